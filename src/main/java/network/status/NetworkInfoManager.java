/*
 * Caches a snapshot of the active network for the process in one NetworkState held by a singleton.
 * updateNetworkInfo clears the snapshot and stores the active NetworkInfo. For type 3 it then
 * stores the WifiInfo from ApWifiManager; for any other non-zero type it fills an ApInfo with the
 * SSID and BSSID from NetworkUtils. NetworkState answers getNetworkType, getSsidPair and getSsid
 * from those fields, and getSsid caches the SSID it finds.
 */
package network.status;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Caches the current network info and access point details.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class NetworkInfoManager {
    public static volatile NetworkInfoManager instance = null;
    /**
     * Created on first use by getState; readers should go through getState rather than this field.
     */
    public NetworkState state = null;
    
    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
    public class ApInfo {
        public String bssid = "";
        public String ssid = "";
        
        public void reset() {
            ssid = "";
            bssid = "";
        }
    }
    
    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
    public class NetworkState {
        public NetworkInfo networkInfo = null;
        public WifiInfo wifiInfo = null;
        public ApInfo apInfo = null;
        public String ssid = "";
        
        /**
         * Keeps the ApInfo object but blanks its strings, so an ApInfo reference held elsewhere
         * also reads empty after a reset.
         */
        public void reset() {
            networkInfo = null;
            wifiInfo = null;
            if(apInfo != null) {
                apInfo.reset();
            }
            ssid = "";
        }
        
        /**
         * Returns 0 when no NetworkInfo has been stored, the same value updateNetworkInfo treats
         * as no network.
         */
        public int getNetworkType() {
            if (networkInfo != null) {
                return NetworkUtils.getNetworkType(networkInfo);
            }
            
            return 0;
        }
        
        /**
         * Returns a pair only when the type is neither 0 nor 3 and both ApInfo strings are
         * non-empty; for example, ssid "A" with an empty bssid gives null.
         */
        public final Pair<String, String> getSsidPair() {
            if(getNetworkType() == 0) {
                return null;
            }
            
            try {
                int networkType = getNetworkType();
                if (networkType == 0 || networkType == 3) {
                    return null;
                }
                
                if (apInfo != null && !TextUtils.isEmpty(apInfo.ssid) && !TextUtils.isEmpty(apInfo.bssid)) {
                    return new Pair<String, String>(apInfo.ssid, apInfo.bssid);
                }
            } catch(Throwable e) {
                LogCatUtil.error("APNetworkInfoManager", "getNetworkXSSID Exception = " + e.toString(), e);
            }
            return null;
        }
        
        /**
         * A non-empty cached ssid skips the lookup; otherwise the pair's first element is cached,
         * so the SSID stays fixed until reset clears it.
         */
        public String getSsid() {
            try {
                if (!TextUtils.isEmpty(ssid)) {
                    return ssid;
                }

                Pair<String, String> ssidPair = getSsidPair();
                if (ssidPair == null) {
                    return "";
                }

                ssid = ssidPair.first;
                return ssidPair.first;
            } catch (Throwable e) {
                LogCatUtil.error("APNetworkInfoManager", "getNetworkSSID ex= " + e.toString());
                return "";
            }
        }
    }
    
    /**
     * Same double-checked locking on the class as getState.
     */
    public static NetworkInfoManager getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (NetworkInfoManager.class) {
            if (instance != null) {
                return instance;
            }

            instance = new NetworkInfoManager();
        }

        return instance;
    }
    
    public void updateNetworkInfo(Context context) {
        if (context == null) {
            return;
        }
        
        try {
            // Clearing first means every early return below leaves a blank snapshot rather than
            // values from the previous network.
            getState().reset();
            
            NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(context);
            if (networkInfo == null) {
                return;
            }

            getState().networkInfo = networkInfo;
            
            int networkType = NetworkUtils.getNetworkType(networkInfo);
            if (networkType == 0) {
                return;
            }
            
            if (networkType == 3) {
                // Type 3 keeps only the WifiInfo, which may be null, and leaves apInfo unset;
                // getSsidPair returns null for this type in any case.
                getState().wifiInfo = ApWifiManager.getInstance().getWifiInfo();
                return;
            }
            
            ApInfo info = new ApInfo();
            // A null result is stored as an empty string, which getSsidPair treats as missing.
            String ssid = NetworkUtils.getWifiSSID();
            info.ssid = ssid == null ? "" : ssid;
            info.bssid = NetworkUtils.getWifiBSSID();
            getState().apInfo = info;
        } catch (Throwable e) {
            LogCatUtil.error("APNetworkInfoManager", "fullAPNetworkInfos. Exception = " + e.toString(), e);
        }
    }

    public NetworkState getState() {
        if (state != null) {
            return state;
        }

        // Locks on the class object, the same monitor that getInstance uses.
        synchronized (NetworkInfoManager.class) {
            if (state != null) {
                return state;
            }

            state = new NetworkState();
        }

        return state;
    }

    public int getNetworkType() {
        return getState().getNetworkType();
    }
}
