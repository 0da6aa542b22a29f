/*
 * Singleton factory for the DeviceInfoProvider that DeviceInfoUtil reads through getProvider,
 * which is inherited from AbstractProvider.
 */
package device.info;

import provider.AbstractProvider;
import provider.AppLogger;
import provider.LibraryConfig;

/**
 * 设备信息模块
 *
 */
public class DeviceInfoFactory extends AbstractProvider<DeviceInfoProvider> {
    public static volatile DeviceInfoFactory instance;

    public static final DeviceInfoFactory getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (DeviceInfoFactory.class) {
            if (instance != null) {
                return instance;
            }
            instance = new DeviceInfoFactory();
            return instance;
        }
    }

    @Override
    public DeviceInfoProvider createDefault() {
        return new DefaultDeviceInfoProvider();
    }

    @Override
    public DeviceInfoProvider createFromConfig() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Instantiates the class named by LibraryConfig.deviceInfoImpl as a DeviceInfoProvider. A
        // missing, inaccessible or non-instantiable class surfaces as the declared checked
        // exceptions; createDefault supplies the empty provider.
        return AppLogger.createInstance(LibraryConfig.deviceInfoImpl, DeviceInfoProvider.class);
    }
}
