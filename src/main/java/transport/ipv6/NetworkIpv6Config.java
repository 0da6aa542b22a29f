/*
 * Reads IPv6-related switches from ConfigManager and can write one of them back. Each gray-switch
 * check fetches a config string and passes it, along with the app context, to MiscUtils.isGrayOn.
 * If that throws, the Throwable is logged under TAG and the check answers false, except
 * isAllowOneV6Address, which answers true. isCdnIpv6Url matches a URL against a configured prefix
 * list, and the stack checks read IpStackUtil. setIpv6Enabled stores, uploads and announces the
 * main-link flag that isMainlinkIpv6Enabled reads.
 */
package transport.ipv6;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.utils.IpStackUtil;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.common.transport.utils.SharedSwitchUtil;

import device.info.DeviceInfoUtil;

import app.dtn.config.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-mobilesdk-transport", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class NetworkIpv6Config {

    public static final String TAG = "a";

    public static int ipv6Mode;
    public static int maxRetries = 3;

    /***
     * 是否支持ipv6
     */
    public static boolean isIpv6Enabled() {
        try {
            String value = ConfigManager.getInstance().getConfigValue(TransportConfigureItem.USE_IPV6);
            return MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), value);
        } catch (Throwable e) {
            LogCatUtil.error(TAG, "isEnableIPv6 ex:" + e.toString());
            return false;
        }
    }

    /***
     * 通用CDN域名支持ipv6
     */
    public static boolean isCommonCdnIpv6Enabled() {
        // Starts false, so a failure in the config lookup or the gray check leaves the common-CDN
        // switch off.
        boolean isCommonCdnIPv6Enabled = false;
        try {
            String value = ConfigManager.getInstance().getConfigValue(TransportConfigureItem.COMMON_CDN_USE_IPV6);
            isCommonCdnIPv6Enabled = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), value);
        } catch (Throwable e) {
            LogCatUtil.error(TAG, "enableCommonCDNIPv6 ex:" + e.toString());
        }

        return isCommonCdnIPv6Enabled;
    }

    /***
     * 是否支持ipv6 CDN域名
     */
    public static boolean isCdnIpv6Enabled() {
        // Starts false for the same reason, so a failure turns CDN IPv6 off.
        boolean isCDNIPv6Enabled = false;
        try {
            String value = ConfigManager.getInstance().getConfigValue(TransportConfigureItem.CDN_USE_IPV6);
            isCDNIPv6Enabled = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), value);
        } catch (Throwable e) {
            LogCatUtil.error(TAG, "enableCDNIPv6 ex:" + e.toString());
        }

        return isCDNIPv6Enabled;
    }

    /***
     * 判断给定url 是否使用ipv6 CDN 支持，只和configkey有关系
     */
    public static boolean isCdnIpv6Url(String url) {
        String cdnIpv6Urls = ConfigManager.getInstance().getConfigValue(TransportConfigureItem.CDN_IPV6_URL_LIST);
        // An empty URL or an empty list gives false at once. Otherwise the list is split on commas
        // and only prefixes are compared: with list "p1,p2", URL "p2/x" matches the second part
        // and returns true, while "x/p2" matches neither part and returns false.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cdnIpv6Urls)) {
            String[] urlArys = cdnIpv6Urls.split(",");
            for (String urlAry : urlArys) {
                if (url.startsWith(urlAry)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Compares the same IpStackUtil.getIpStack() value as isNetworkStackExactlyTwo, but with >= instead of ==.
     */
    public static boolean isNetworkStackAtLeastTwo() {
        return IpStackUtil.getIpStack() >= 2;
    }

    /**
     * Only the exact value 2 passes, so a stack value of 3 gives false here but true from
     * isNetworkStackAtLeastTwo.
     */
    public static boolean isNetworkStackExactlyTwo() {
        return IpStackUtil.getIpStack() == 2;
    }

    public static boolean isAllowIPv6InVpn() {
        try {
            String value = ConfigManager.getInstance().getConfigValue(TransportConfigureItem.ALLOW_IPv6_IN_VPN);
            return MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), value);
        } catch (Throwable e) {
            LogCatUtil.error(TAG, "allowIPv6InVpn ex:" + e.toString());
            return false;
        }
    }

    public static boolean isAllowOneV6Address() {
        // Starts true, so a failure in the config lookup or the gray check leaves single-address
        // use allowed. Every other switch in this class defaults to false.
        boolean isAllow = true;
        try {
            String config = ConfigManager.getInstance().getConfigValue(TransportConfigureItem.ALLOW_ONE_V6ADDRESS);
            isAllow = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), config);
        } catch (Throwable e) {
            LogCatUtil.error(TAG, "allowOneV6Address ex= " + e.toString());

        }
        return isAllow;
    }

    public static boolean isMainlinkIpv6Enabled() {
        try {
            String enableIPv6MainLink =
                    ConfigManager.getInstance().getConfigValue(TransportConfigureItem.MAINLINK_ALLOW_IPV6);
            return MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), enableIPv6MainLink);
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, "isEnableIPv6MainLink ex:" + throwable.toString());
            return false;
        }
    }

    /***
     * 设置ipv6模式
     */
    public static void setIpv6Enabled(boolean value) {
        try {
            // Enabling writes "64" and disabling writes "0". The same string goes into the local
            // config and the upload map under MAINLINK_ALLOW_IPV6, which is the key
            // isMainlinkIpv6Enabled reads.
            String putValue = "0";
            if (value) {
                putValue = "64";
            }

            // The local write comes first, then the upload under the "android_network_core" group,
            // then SharedSwitchUtil.notifyConfigChanged. A Throwable at any step is logged and the
            // remaining steps are skipped.
            ConfigManager.getInstance().putConfig(TransportConfigureItem.MAINLINK_ALLOW_IPV6, putValue);
            Map<String, String> kvMap = new HashMap<>();
            kvMap.put(TransportConfigureItem.MAINLINK_ALLOW_IPV6.getConfigName(), putValue);
            ConfigManager.getInstance().uploadConfigs(TransportEnvUtil.getContext(), kvMap, "android_network_core");
            SharedSwitchUtil.notifyConfigChanged();

            LogCatUtil.debug(TAG, "setEnableIPv6 value= " + value);
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, "setEnableIPv6 ex= " + throwable.toString());
        }
    }

    public static boolean isShortV6ConnTimeout() {
        try {
            String shortV6ConnTimeout =
                    ConfigManager.getInstance().getConfigValue(TransportConfigureItem.HC_SHORT_V6_CONN_TIMEOUT);
            return MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), shortV6ConnTimeout);
        } catch (Throwable throwable) {
            // The catch only logs, so control falls through to the shared return false below.
            LogCatUtil.error(TAG, "shortV6ConnTimeout ex= " + throwable.toString());
        }
        return false;
    }
}
