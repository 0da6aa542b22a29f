package device.info;

import com.alipay.mobile.common.netsdkextdependapi.deviceinfo.DeviceLevelEnum;

/**
 * 设备信息模块服务定义
 */
public interface DeviceInfoProvider {
    /**
     * @return 获取设备的品牌
     */
    String getBrand();

    /**
     * @return 获取设备的型号
     */
    String getModel();

    /**
     * @return 获取设备的厂家
     */
    String getManufacturer();

    /**
     * 获取可扩展的数据
     *
     * @return 可扩展的数据
     */
    Object getExtra();

    /**
     * 获取SDK版本
     *
     * @return SDK版本
     */
    String getSdkVersion();

    /**
     * 获取客户端Id
     *
     * @return 客户端Id
     */
    String getClientId();

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    String getDeviceId();

    /**
     * 获取设备性能评分
     *
     * @return 设备性能评分
     */
    int getDevicePerformanceScore();

    /**
     * 获取设备的Imei
     *
     * @return 设备的Imei
     */
    String getImei();

    /**
     * 获取设备的Imsi
     *
     * @return 设备的Imsi
     */
    String getImsi();

    /**
     * 获取纬度
     *
     * @return 纬度
     */
    String getLatitude();

    String getLongitude();

    /**
     * 获取操作系统版本
     *
     * @return 操作系统版本
     */
    String getOsVersion();

    /**
     * 获取Rom版本
     *
     * @return Rom版本
     */
    String getRomVersion();

    /**
     * 获取UserAgent
     *
     * @return UserAgent
     */
    String getUserAgent();

    /**
     * 获取设备类型
     *
     * @return 设备类型
     */
    String getDeviceType();

    /**
     * 刷新设备
     */
    void refreshDevice();

    /**
     * 是否是低配机
     *
     * @return 默认false，低配机返回true
     */
    boolean isLowEndDevice();

    /**
     * 是否root
     *
     * @return 默认false
     */
    boolean isRooted();

    /**
     * 获取设备等级
     *
     * @return 默认高配机
     */
    DeviceLevelEnum getDeviceLevel();

    /**
     * 获取CPU核心数
     *
     * @return 默认0
     */
    int getCpuCores();

    /**
     * 获取SIM卡的运营商
     *
     * @return 默认“”（空串）
     */
    String getSimOperator();

    /**
     * 获取Wifi的Mac地址
     *
     * @return 默认“”（空串）
     */
    String getWifiMac();

    /**
     * 是否为低内存设备
     */
    boolean hasLowMemory();

    /**
     * 获取内存级别
     */
    int getMemoryLevel();

    boolean needReInitClientId();

    void resetClientId();
}
