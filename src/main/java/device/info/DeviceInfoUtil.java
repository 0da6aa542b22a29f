/*
 * Static facade over the current DeviceInfoProvider. Every method after getDeviceInfo, except
 * getContext, fetches the provider from DeviceInfoFactory on each call and catches any Throwable,
 * so those queries never throw. On failure, strings become empty, the extra null, booleans false
 * and the level LOW. The score becomes Integer.MAX_VALUE, and cpu cores and memory level become
 * -1. reInitClientIdOnce is the only method that logs its failure.
 */
package device.info;

import com.alipay.mobile.common.netsdkextdependapi.deviceinfo.DeviceLevelEnum;

import logging.LogUtil;

/**
 * 设备信息工具
 */
public final class DeviceInfoUtil {

    /**
     * 获取实现DeviceInfoProvider的对象，以便获得设备信息
     */
    public static final DeviceInfoProvider getDeviceInfo() {
        // There is no caching: the factory is consulted on every call, so whatever provider it
        // holds at that moment is used. This method does not catch, so a failure here reaches
        // direct callers and is absorbed only by the wrappers below.
        return DeviceInfoFactory.getInstance().getProvider();
    }

    /**
     * 获取设备等级，异常时返回低配机
     */
    public static final DeviceLevelEnum getDeviceLevel() {
        try {
            // Falls back to LOW on any error, while the default provider itself reports HIGH.
            return getDeviceInfo().getDeviceLevel();
        } catch (Throwable e) {
            return DeviceLevelEnum.LOW;
        }
    }

    /**
     * 是否是低内存设备
     */
    public static final boolean isLowMemory() {
        try {
            return getDeviceInfo().hasLowMemory();
        } catch (Throwable e) {
            // ignore
        }
        return false;
    }

    /**
     * 是否需要重新初始化 clientId
     */
    public static boolean reInitClientIdOnce() {
        try {
            // Errors are logged and answered with false, so a failed query never asks for
            // reinitialization.
            return getDeviceInfo().needReInitClientId();
        } catch (Throwable e) {
            LogUtil.error("DeviceInfoUtil","onceReInitClientId exception = "+e.toString());
        }
        return false;
    }

    /**
     * reinit clientId
     */
    public static void reinitClientId() {
        try {
            // Errors are swallowed; the caller gets no signal that the reset failed.
            getDeviceInfo().resetClientId();
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * 刷新设备
     */
    public static void refreshDeviceInfo() {
        try {
            // As with reinitClientId, a failed refresh is silent.
            getDeviceInfo().refreshDevice();
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * 获取设备类型
     */
    public static final String getDeviceType() {
        try {
            return getDeviceInfo().getDeviceType();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取设备厂商名
     */
    public static String getManufacturer() {
        try {
            return getDeviceInfo().getManufacturer();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取品牌信息
     */
    public static final String getBrand() {
        try {
            return getDeviceInfo().getBrand();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取为客户端Id
     */
    public static final String getClientId() {
        try {
            return getDeviceInfo().getClientId();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取设备标识
     */
    public static final String getDeviceId() {
        try {
            // AftsCdnConfig passes this id to MiscUtils.isGrayOn, so a provider error becomes an
            // empty id there rather than an exception.
            return getDeviceInfo().getDeviceId();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取拓展对象
     */
    public static Object getExtra() {
        try {
            return getDeviceInfo().getExtra();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 获取性能评分
     */
    public static final int getDevicePerformanceScore() {
        try {
            // Matches the default provider's score, so a failure and the default provider give the
            // same maximal value.
            return getDeviceInfo().getDevicePerformanceScore();
        } catch (Throwable e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * 获取Imei
     */
    public static String getImei() {
        try {
            return getDeviceInfo().getImei();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取Imsi
     */
    public static String getImsi() {
        try {
            return getDeviceInfo().getImsi();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取纬度
     */
    public static final String getLatitude() {
        try {
            return getDeviceInfo().getLatitude();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取经度
     */
    public static final String getLongitude() {
        try {
            return getDeviceInfo().getLongitude();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        try {
            return getDeviceInfo().getModel();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取SDK版本
     */
    public static String getSdkVersion() {
        try {
            return getDeviceInfo().getSdkVersion();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取系统版本
     */
    public static String getOsVersion() {
        try {
            return getDeviceInfo().getOsVersion();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 系统厂商机型版本信息
     */
    public static final String getRomVersion() {
        try {
            return getDeviceInfo().getRomVersion();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * cpu核数
     */
    public static final int getCpuCores() {
        try {
            // -1 marks a failure; the default provider reports 0.
            return getDeviceInfo().getCpuCores();
        } catch (Throwable e) {
            return -1;
        }
    }


    /**
     * 获取ua信息
     */
    public static final String getUserAgent() {
        try {
            return getDeviceInfo().getUserAgent();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取sim卡运营商
     */
    public static String getSimOperator() {
        try {
            return getDeviceInfo().getSimOperator();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 是否为低端机
     *
     * @return 低端机返回true
     */
    public static final boolean isLowEndDevice() {
        try {
            return getDeviceInfo().isLowEndDevice();
        } catch (Throwable e) {
            // ignore
        }
        return false;
    }

    /**
     * 是ROOT了么？
     *
     * @return true 是root过的 false 没root过
     */
    public static final boolean isRooted() {
        try {
            return getDeviceInfo().isRooted();
        } catch (Throwable e) {
            // ignore
        }
        return false;
    }

    /**
     * 获取内存级别
     *
     * @return 内存级别，异常时返回-1
     */
    public static final int getMemoryLevel() {
        try {
            // -1 on failure, where the default provider reports 0.
            return getDeviceInfo().getMemoryLevel();
        } catch (Throwable e) {
            // ignore
        }
        return -1;
    }

    public static String getWifiMac() {
        try {
            return getDeviceInfo().getWifiMac();
        } catch (Throwable e) {
            // ignore
        }
        return "";
    }

    /** The application context (the transport's config checks take it). */
    public static android.content.Context getContext() {
        // Not routed through the provider and not wrapped, so an exception from TransportEnvUtil
        // reaches the caller.
        return com.alipay.mobile.common.transport.utils.TransportEnvUtil.getContext();
    }
}
