/*
 * Holds one process-wide instance that requests a peer Wi-Fi network and reads the current Wi-Fi
 * connection details. connectToWifi builds a request for a Wi-Fi network matched by SSID prefix
 * and WPA2 passphrase, with the internet capability removed. It registers a callback that binds
 * the whole process to that network once it becomes available. At most one callback is tracked in
 * networkCallback: a new request first unregisters the previous one, and the tracked callback
 * unregisters itself when the network is unavailable or lost. getWifiInfo does not depend on that
 * flow and returns null whenever any of its preconditions fails.
 */
package network.status;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.PatternMatcher;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import transport.config.TransportConfig;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class ApWifiManager {
    
    /**
     * Lazily created by getInstance; volatile so the unlocked first check sees a fully constructed
     * object.
     */
    public static volatile ApWifiManager instance = null;

    /**
     * The callback currently registered with the ConnectivityManager, or null; written only while
     * this object's monitor is held.
     */
    private ConnectivityManager.NetworkCallback networkCallback = null;

    /**
     * Unregisters the callback only when it is still the tracked one, so a late onLost or
     * onUnavailable from a replaced request cannot drop a newer registration. The field is cleared
     * before unregistering, and an IllegalArgumentException for a callback that is no longer
     * registered is only logged.
     */
    private synchronized void releaseNetworkCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback callback) {
        if (callback == null || callback != networkCallback) {
            return;
        }
        networkCallback = null;
        try {
            connectivityManager.unregisterNetworkCallback(callback);
        } catch (IllegalArgumentException e) {
            LogCatUtil.debug("APWifiManager", "unregisterNetworkCallback ex= " + e.toString());
        }
    }
    
    /**
     * Double-checked locking on the class: the second check inside the lock stops two threads that
     * both saw null from creating two instances.
     */
    public static ApWifiManager getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (ApWifiManager.class) {
            if (instance != null) {
                return instance;
            }

            instance = new ApWifiManager();
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.Q)
    public void connectToWifi(String ssid, String password) {
        ConnectivityManager connectivityManager = (ConnectivityManager) TransportEnvUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // PATTERN_PREFIX means an ssid of "Cam" matches an access point named "Cam-01" as well as
        // one named "Cam".
        WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                .setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_PREFIX))
                .setWpa2Passphrase(password)
                .build();
        // Removing NET_CAPABILITY_INTERNET lets the request match an access point that offers no
        // internet route.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build();


        // Drops the previous request before a new one is made; passing the field itself always
        // satisfies the identity check in releaseNetworkCallback.
        releaseNetworkCallback(connectivityManager, networkCallback);
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback(){
            @Override
            public void onAvailable(Network network) {
               // Binding routes the process's later sockets through this network; the boolean
               // result is only logged.
               boolean bRet = connectivityManager.bindProcessToNetwork(network);
               LogCatUtil.debug("APWifiManager", "onAvailable,network= " + network.toString() + ",result= " + bRet);

            }

            @Override
            public void onUnavailable() {
                LogCatUtil.debug("APWifiManager","onUnavailable");
                releaseNetworkCallback(connectivityManager, this);
            }

            @Override
            public void onLosing(@NonNull Network network, int maxMsToLive) {
                LogCatUtil.debug("APWifiManager", "onLosing,network= " + network.toString());
            }

            @Override
            public void onLost(@NonNull Network network) {
                LogCatUtil.debug( "APWifiManager","onLost,network= " + network.toString());
                releaseNetworkCallback(connectivityManager, this);
            }
        };
        // Holding the same monitor as releaseNetworkCallback means a callback that fires before
        // requestNetwork returns waits until networkCallback already holds it, so its own release
        // matches.
        synchronized (this) {
            networkCallback = callback;
            connectivityManager.requestNetwork(request, callback);
        }
    }
    
    /**
     * No context, a false NetworkUtils.isNetworkAvailable(context), the config switch, a missing WifiManager, a missing
     * fine location permission or any exception each give null, so callers must handle null.
     */
    public WifiInfo getWifiInfo() {
        try {
            Context context = TransportEnvUtil.getContext();
            if (context == null) {
                return null;
            }

            if (!NetworkUtils.isNetworkAvailable(context)) {
                return null;
            }
            
            if (TransportConfig.isWifiInfoDisabled()) {
                return null;
            }
            
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                LogCatUtil.debug("APWifiManager", "getWifiInfo wifiManager is null");
                return null;
            }

            if (ContextCompat.checkSelfPermission(TransportEnvUtil.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                return wifiManager.getConnectionInfo();
            }

            LogCatUtil.info("APWifiManager", "getWifiInfo no permission");
            return null;
        } catch (Throwable e) {
            LogCatUtil.error("APWifiManager", "getWifiInfo ex= " + e.toString());
            return null;
        }
    }
}
