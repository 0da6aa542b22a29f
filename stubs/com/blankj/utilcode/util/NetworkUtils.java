// Stand-in for utilcode's NetworkUtils on ConnectivityManager.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import java.util.HashMap;
import java.util.Map;

public class NetworkUtils {
    public enum NetworkType { NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    private static final Map<OnNetworkStatusChangedListener, ConnectivityManager.NetworkCallback> CALLBACKS = new HashMap<>();

    private static ConnectivityManager cm() {
        return (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkType type(NetworkCapabilities caps) {
        if (caps == null) return NetworkType.NETWORK_NO;
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return NetworkType.NETWORK_ETHERNET;
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NetworkType.NETWORK_WIFI;
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NetworkType.NETWORK_4G;
        return NetworkType.NETWORK_UNKNOWN;
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = cm();
        return cm != null && type(cm.getNetworkCapabilities(cm.getActiveNetwork())) == NetworkType.NETWORK_WIFI;
    }

    public static synchronized void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if (listener == null || CALLBACKS.containsKey(listener) || cm() == null) return;
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                ThreadUtils.runOnUiThread(() -> listener.onConnected(type(cm().getNetworkCapabilities(network))));
            }

            @Override
            public void onLost(Network network) {
                ThreadUtils.runOnUiThread(listener::onDisconnected);
            }
        };
        CALLBACKS.put(listener, callback);
        cm().registerDefaultNetworkCallback(callback);
    }

    public static synchronized boolean isRegisteredNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        return CALLBACKS.containsKey(listener);
    }

    public static synchronized void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        ConnectivityManager.NetworkCallback callback = CALLBACKS.remove(listener);
        if (callback != null) cm().unregisterNetworkCallback(callback);
    }
}
