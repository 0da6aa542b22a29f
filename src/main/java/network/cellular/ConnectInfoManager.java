/*
 * Keeps the latest ConnectInfo2 for each host in a concurrent map. The cellular binder's delayed
 * registration tasks use it to ask whether a host has connected in the meantime.
 */
package network.cellular;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 连接信息管理
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product=":android-phone-mobilesdk-transport")
public class ConnectInfoManager {

    public static volatile ConnectInfoManager INSTANCE;

    /**
     * ConcurrentHashMap rejects null keys and values. putConnectInfo and removeConnectInfo catch
     * the resulting exception and log it, and isConnected screens out null and empty hosts before
     * the lookup.
     */
    public Map<String, ConnectInfo2> connectInfos;

    public ConnectInfoManager() {
        connectInfos = new ConcurrentHashMap<String, ConnectInfo2>(4);
    }

    public static ConnectInfoManager getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }

        synchronized (ConnectInfoManager.class) {
            if (INSTANCE == null) {
                INSTANCE = new ConnectInfoManager();
            }
        }
        return INSTANCE;
    }

    /**
     * 根据host判断该host是否已经连接成功
     */
    public boolean isConnected(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        ConnectInfo2 connectionInfo = connectInfos.get(host);
        if (connectionInfo == null) {
            return false;
        }

        // A host counts as connected only when an entry exists and its flag is true; a missing
        // entry counts as not connected.
        return connectionInfo.connected;
    }

    public void putConnectInfo(String host, ConnectInfo2 connectInfo) {
        try {
            // Replaces any earlier entry for the same host.
            connectInfos.put(host, connectInfo);
        } catch (Throwable e) {
            LogCatUtil.error("ComplexConnectManager", "putConnectInfo ex= " + e.toString());
        }
    }

    public void removeConnectInfo(String host) {
        try {
            connectInfos.remove(host);
        } catch (Throwable e) {
            LogCatUtil.error("ComplexConnectManager", "removeConnectInfo ex= " + e.toString());
        }
    }
}
