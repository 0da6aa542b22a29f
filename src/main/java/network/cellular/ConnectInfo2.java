/*
 * Plain mutable record of one host's connection state, with public fields set by the constructor;
 * ConnectInfoManager reads only its connected flag.
 */
package network.cellular;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 连接信息
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product=":android-phone-mobilesdk-transport")
public class ConnectInfo2 {

    public String host;
    public boolean connected;
    public String address;
    public String detail;

    public ConnectInfo2(String host, boolean connected, String address, String detail) {
        this.host = host;
        this.connected = connected;
        this.address = address;
        this.detail = detail;
    }
}
