// Stands in for the mPaaS transport's NetworkUtils: network state from
// ConnectivityManager/WifiManager, as type codes 0 none, 1 2G, 2 3G, 3 WiFi, 4 4G, 5 5G.
package com.alipay.mobile.common.transport.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    /** The active network, or null when there is none or it cannot be read. */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            LogCatUtil.warn("NetworkUtils", "getActiveNetworkInfo: " + e);
            return null;
        }
    }

    /** Whether a network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = context == null ? null : getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /** Whether the active network is cellular. */
    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = context == null ? null : getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static int getNetworkType(Context context) {
        return getNetworkType(getActiveNetworkInfo(context));
    }

    public static int getNetworkType(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 3;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return toNetworkType(info.getSubtype());
        }
        return 0;
    }

    /** Telephony network type to the type code. */
    public static int toNetworkType(int telephonyType) {
        switch (telephonyType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 1;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 0;
            default:
                return 2;
        }
    }

    private static WifiInfo wifiInfo() {
        WifiManager wm = (WifiManager) TransportEnvUtil.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    public static String getWifiSSID() {
        WifiInfo info = wifiInfo();
        return info == null ? null : info.getSSID();
    }

    public static String getWifiBSSID() {
        WifiInfo info = wifiInfo();
        return info == null ? null : info.getBSSID();
    }
}
