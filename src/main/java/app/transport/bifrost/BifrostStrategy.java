/*
 * Tracks the outcome of loading the bifrost library as a tri-state flag on a lazily created
 * singleton, and decides from that and a gray switch whether loading may be attempted.
 */
package app.transport.bifrost;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import app.dtn.config.ConfigManager;

import device.info.DeviceInfoUtil;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class BifrostStrategy {
    public static volatile BifrostStrategy instance;
    /**
     * Null until setBifrostLoadSuccess records an outcome; each query method below treats null
     * differently.
     */
    public Boolean bifrostLoadSuccess = null;

    /**
     * Evaluates the configured gray switch for this device; any config or evaluation error counts
     * as off.
     */
    public static boolean isGoSystemLoadError() {
        try {
            String switchValue = ConfigManager.getInstance().getStringValue(TransportConfigureItem.GO_SYSTEM_BIFROST_LOAD_ERROR);
            return MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchValue);
        } catch (Throwable e) {
            LogCatUtil.error("bifrost_strategy", "goSystemBifrostLoadError ex= " + e.toString());
            return false;
        }
    }

    public static BifrostStrategy getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (BifrostStrategy.class) {
            if (instance == null) {
                instance = new BifrostStrategy();
            }
        }
        return instance;
    }

    /**
     * With the switch off loading is always allowed; with it on, loading stays allowed until a
     * failure is recorded, after which this returns false.
     */
    public boolean isBifrostLoadEnabled() {
        if (!isGoSystemLoadError()) {
            return true;
        }
        return this.bifrostLoadSuccess == null ? true : this.bifrostLoadSuccess.booleanValue();
    }

    /**
     * Failed and success are both false before any result is recorded, so neither implies the
     * other.
     */
    public boolean isBifrostLoadFailed() {
        return this.bifrostLoadSuccess == null ? false : !this.bifrostLoadSuccess.booleanValue();
    }

    public boolean isBifrostLoadSuccess() {
        return this.bifrostLoadSuccess == null ? false : this.bifrostLoadSuccess.booleanValue();
    }

    public void setBifrostLoadSuccess(boolean success) {
        this.bifrostLoadSuccess = Boolean.valueOf(success);
        LogCatUtil.warn("bifrost_strategy", "setBifrostLoadSuccess result= " + success);
    }
}
