/*
 * Fallback DeviceInfoProvider returned by DeviceInfoFactory.createDefault. It reports no device
 * data: empty strings, a null extra, false flags, zero counts, the HIGH level and a maximal
 * performance score. Its refresh and reset calls do nothing.
 */
package device.info;

import com.alipay.mobile.common.netsdkextdependapi.deviceinfo.DeviceLevelEnum;

public class DefaultDeviceInfoProvider implements DeviceInfoProvider {
    @Override
    public String getBrand() {
        return "";
    }

    @Override
    public String getModel() {
        return "";
    }

    @Override
    public String getManufacturer() {
        return "";
    }

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public String getClientId() {
        return "";
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public int getDevicePerformanceScore() {
        // Same value DeviceInfoUtil returns when the provider throws, so callers cannot tell the
        // two cases apart by score.
        return Integer.MAX_VALUE;
    }

    @Override
    public String getImei() {
        return "";
    }

    @Override
    public String getImsi() {
        return "";
    }

    @Override
    public String getLatitude() {
        return "";
    }

    @Override
    public String getLongitude() {
        return "";
    }

    @Override
    public String getOsVersion() {
        return "";
    }

    @Override
    public String getRomVersion() {
        return "";
    }

    @Override
    public String getUserAgent() {
        return "";
    }

    @Override
    public String getDeviceType() {
        return "";
    }

    @Override
    public void refreshDevice() {
    }

    @Override
    public boolean isLowEndDevice() {
        return false;
    }

    @Override
    public boolean isRooted() {
        return false;
    }

    @Override
    public DeviceLevelEnum getDeviceLevel() {
        // DeviceInfoUtil falls back to LOW only on an exception; while this default provider is
        // active, the level reads HIGH.
        return DeviceLevelEnum.HIGH;
    }

    @Override
    public int getCpuCores() {
        // Zero here, against -1 from DeviceInfoUtil on an exception, lets a caller tell the
        // default provider from a failure.
        return 0;
    }

    @Override
    public String getSimOperator() {
        return "";
    }

    @Override
    public String getWifiMac() {
        return "";
    }

    @Override
    public boolean hasLowMemory() {
        return false;
    }

    @Override
    public int getMemoryLevel() {
        return 0;
    }

    @Override
    public boolean needReInitClientId() {
        return false;
    }

    @Override
    public void resetClientId() {
    }
}
