/*
 * Holds two CDN routing settings, an MDN converge group and a high-availability group, parsed from
 * the JSON stored under the key afts_cdn. ConfigChangedEventManager delivers new values through
 * onConfigChanged, which replaces the public fields only after the whole document has parsed.
 * checkMdnConvergeSwitch and checkHighAvailSwitch then decide for each URL whether a route
 * applies. They strip the scheme, match host-prefix keys, and pass the device id with a configured
 * value to MiscUtils.isGrayOn. The getters hand the current target hosts and the scws number to
 * callers.
 */
package app.dtn.config;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import device.info.DeviceInfoUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class AftsCdnConfig implements ConfigChangeListener {

    /**
     * Passed with the device id to MiscUtils.isGrayOn; a false result makes checkMdnConvergeSwitch
     * return false before any host is examined.
     */
    public String mdnConvergeSwitch = "0";

    public String mdnConvergeTargetHost = "mdn.alipayobjects.com";

    /**
     * Keys are URL prefixes compared against the URL with its scheme removed; values are
     * per-prefix arguments to MiscUtils.isGrayOn. The whole map is replaced on each successful
     * parse and never mutated in place.
     */
    public Map<String, String> mdnConvergeHosts = new HashMap<>();

    public String highAvailSwitch = "0";

    /**
     * Taken from high_avail.scws; it stays 10 until a config parses, and is read here only through
     * getHighAvailScws.
     */
    public int highAvailScws = 10;

    public String highAvailTargetHost = "mass.alipay.com";

    /**
     * Only the keys are compared with the biz argument of checkHighAvailSwitch.
     */
    public Map<String, String> highAvailBizs = new HashMap<>();

    /**
     * Same shape as mdnConvergeHosts (URL prefix to gray value), consulted only after the biz has
     * matched.
     */
    public Map<String, String> highAvailHosts = new HashMap<>();

    /**
     * Created lazily by getInstance with double-checked locking; volatile so a thread that sees it
     * non-null also sees a fully constructed object.
     */
    public static volatile AftsCdnConfig instance;

    public static AftsCdnConfig getInstance() {
        if (instance == null) {
            synchronized (AftsCdnConfig.class) {
                if (instance == null) {
                    instance = new AftsCdnConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public void onConfigChanged(String key, String value) {
        // Rejects keys other than afts_cdn, which is also what getKey returns, so a misrouted
        // value cannot overwrite this config.
        if (!TextUtils.equals("afts_cdn", key)) {
            LogCatUtil.error("AftsCdnConfigChangedListener", "wrong config key, expect key:afts_cdn, real key: " + key);
            return;
        }
        // An empty value, which full refreshes in ConfigChangedEventManager pass on, leaves the
        // current settings in place.
        if (TextUtils.isEmpty(value)) {
            LogCatUtil.warn("AftsCdnConfigChangedListener", "Key:" + key + ", value is empty");
            return;
        }
        // Expected shape: {mdn_converge:{switch, target_host, hosts:{prefix:gray}},
        // high_avail:{switch, scws, target_host, bizs:{...}, hosts:{prefix:gray}}}. Every lookup
        // uses a throwing getter, so a missing or mistyped member aborts the parse.
        try {
            JSONObject jsonObject = new JSONObject(value);
            JSONObject mdnObject = jsonObject.getJSONObject("mdn_converge");
            String mdnSwitch = mdnObject.getString("switch");
            String mdnTargetHost = mdnObject.getString("target_host");
            JSONObject hostObject = mdnObject.getJSONObject("hosts");
            Iterator<String> hostKeys = hostObject.keys();
            Map<String, String> hosts = new HashMap<>();
            while (hostKeys.hasNext()) {
                String hostKey = hostKeys.next();
                String hostValue = hostObject.getString(hostKey);
                hosts.put(hostKey, hostValue);
            }

            JSONObject adnObject = jsonObject.getJSONObject("high_avail");
            String adnSwitch = adnObject.getString("switch");
            int scws = adnObject.getInt("scws");
            String adnTargetHost = adnObject.getString("target_host");
            JSONObject bizObject = adnObject.getJSONObject("bizs");
            Iterator<String> bizKeys = bizObject.keys();
            Map<String, String> bizs = new HashMap<>();
            while (bizKeys.hasNext()) {
                String bizKey = bizKeys.next();
                String bizValue = bizObject.getString(bizKey);
                bizs.put(bizKey, bizValue);
            }
            hostObject = adnObject.getJSONObject("hosts");
            hostKeys = hostObject.keys();
            Map<String, String> adnHosts = new HashMap<>();
            while (hostKeys.hasNext()) {
                String hostKey = hostKeys.next();
                String hostValue = hostObject.getString(hostKey);
                adnHosts.put(hostKey, hostValue);
            }

            // Fields are assigned only after every member has parsed into locals. A bad document,
            // for example one lacking high_avail.scws, is logged in the catch and leaves all eight
            // old values untouched rather than a half-updated mix.
            mdnConvergeSwitch = mdnSwitch;
            mdnConvergeTargetHost = mdnTargetHost;
            mdnConvergeHosts = hosts;

            highAvailSwitch = adnSwitch;
            highAvailScws = scws;
            highAvailTargetHost = adnTargetHost;
            highAvailBizs = bizs;
            highAvailHosts = adnHosts;
        } catch (Throwable e) {
            LogCatUtil.error("AftsCdnConfigChangedListener", "parse config failed, key: " + key + ", value:" + value, e);
        }
    }

    public boolean checkHighAvailSwitch(String biz, String url) {
        try {
            // Both arguments are required; each early exit and any thrown error yield false, so
            // false is the answer whenever routing cannot be confirmed.
            if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(url)) {
                LogCatUtil.error("AftsCdnConfigChangedListener", "biz or url is empty");
                return false;
            }
            // Group gate: the switch is checked against the device id before any biz or host.
            if (!MiscUtils.isGrayOn(DeviceInfoUtil.getDeviceId(), highAvailSwitch)) {
                LogCatUtil.info("AftsCdnConfigChangedListener", "high avail switch is off, " + highAvailSwitch);
                return false;
            }
            if (TextUtils.isEmpty(highAvailTargetHost)) {
                LogCatUtil.info("AftsCdnConfigChangedListener", "high avail target host is empty");
                return false;
            }
            // Linear scan of the biz keys for an exact match; the URL is examined only on a match.
            // Biz "x" with bizs {x:...} proceeds, while "X" does not, since TextUtils.equals is
            // case-sensitive.
            for (Map.Entry<String, String> entry : highAvailBizs.entrySet()) {
                if (TextUtils.equals(biz, entry.getKey())) {
                    int index = url.indexOf("://");
                    String targetUrl;
                    if (index < 0) {
                        targetUrl = url;
                    } else {
                        targetUrl = url.substring(index + 3);
                    }
                    for (Map.Entry<String, String> innerEntry : highAvailHosts.entrySet()) {
                        // Empty prefixes are skipped because every string starts with the empty
                        // string and would otherwise match any URL.
                        if (TextUtils.isEmpty(innerEntry.getKey())) {
                            continue;
                        }
                        // This is a prefix match, not host equality: key a.b matches a.b/c and
                        // also a.bc/d. Both the prefix and its own gray value must pass. The first
                        // passing entry returns true, in HashMap iteration order.
                        if (targetUrl.startsWith(innerEntry.getKey())
                                && MiscUtils.isGrayOn(DeviceInfoUtil.getDeviceId(), innerEntry.getValue())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            LogCatUtil.error("AftsCdnConfigChangedListener", "checkHighAvailSwitch failed, error msg: " + throwable.toString(), throwable);
        }
        return false;
    }

    public boolean checkMdnConvergeSwitch(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                LogCatUtil.error("AftsCdnConfigChangedListener", "url is empty");
                return false;
            }
            // Same group gate as the high-avail check but with no biz filter: any URL whose prefix
            // entry passes is routed.
            if (!MiscUtils.isGrayOn(DeviceInfoUtil.getDeviceId(), mdnConvergeSwitch)) {
                LogCatUtil.info("AftsCdnConfigChangedListener", "mdn converge switch is off, " + mdnConvergeSwitch);
                return false;
            }
            if (TextUtils.isEmpty(mdnConvergeTargetHost)) {
                LogCatUtil.error("AftsCdnConfigChangedListener", "mdn converge target host is empty");
                return false;
            }
            int index = url.indexOf("://");
            String targetUrl;
            if (index < 0) {
                targetUrl = url;
            } else {
                targetUrl = url.substring(index + 3);
            }
            // Same prefix matching as in checkHighAvailSwitch, over mdnConvergeHosts; an empty map
            // gives false.
            for (Map.Entry<String, String> entry : mdnConvergeHosts.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                if (targetUrl.startsWith(entry.getKey()) && MiscUtils.isGrayOn(DeviceInfoUtil.getDeviceId(), entry.getValue())) {
                    return true;
                }
            }
        } catch (Throwable throwable) {
            LogCatUtil.error("AftsCdnConfigChangedListener", "checkMdnConvergeSwitch failed, error msg: " + throwable.toString(), throwable);
        }
        return false;
    }

    public String getHighAvailTargetHost() {
        return highAvailTargetHost;
    }

    public String getMdnConvergeTargetHost() {
        return mdnConvergeTargetHost;
    }

    public int getHighAvailScws() {
        return highAvailScws;
    }

    @Override
    public String getKey() {
        // The manager uses this key to read this listener's value from storage, from ConfigReader
        // and from broadcast extras; it must match the check in onConfigChanged.
        return "afts_cdn";
    }
}
