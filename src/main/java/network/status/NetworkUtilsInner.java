/*
 * Static helpers that read network, telephony, settings and battery state, several of them behind
 * time-based caches kept in public static fields. queryNetworkType maps the active network's
 * transports to a type code, and getNetworkTypeSoft2 caches that code for two seconds.
 * getNetworkTypeSoft caches NetworkUtils.getNetworkType the same way, and getBandwidth caches the
 * link bandwidth string for twenty seconds. The remaining methods each query one system setting or
 * service per call. Every method catches Throwable and returns a fixed fallback value instead of
 * throwing.
 */
package network.status;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class NetworkUtilsInner extends NetworkUtils {
    /**
     * Cache for getNetworkTypeSoft; -1 until the first refresh.
     */
    public static int cachedNetworkType = -1;
    /**
     * Starts at 0, so the first call after start-up is always outside the 2000 ms window and
     * refreshes.
     */
    public static long lastTypeCheckTime = 0;
    /**
     * Cache for getNetworkTypeSoft2, filled from queryNetworkType.
     */
    public static int cachedNetworkTypeSoft2 = -1;
    public static long lastSoftCheckTime = 0;
    /**
     * Last result of getBandwidth, in the form upstream_downstream in kilobits per second.
     */
    public static String cachedBandwidth = "";
    public static long lastBandwidthTime = 0;

    /**
     * From android 6 get network type by activeNetwork
     *
     * @param context
     * @return -1 below android 6, 3 for WiFi, the mapped cellular type, otherwise 0
     */
    public static int queryNetworkType(Context context) {
        // getActiveNetwork and getNetworkCapabilities used below need API 23, so older devices get
        // -1 before any query.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // android os version
            LogCatUtil.warn("NetworkUtilsInner", "getNetworkTypeEnhanced2 android os version:" + Build.VERSION.SDK_INT + ", below " + Build.VERSION_CODES.M);
            return -1;
        }
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mgr == null) {
                LogCatUtil.warn("NetworkUtilsInner", "getNetworkTypeEnhanced2 ConnectivityManager is null");
                return 0;
            }
            Network activeNetwork = mgr.getActiveNetwork();
            if (activeNetwork == null) {
                LogCatUtil.warn("NetworkUtilsInner", "getNetworkTypeEnhanced2 activeNetwork is null");
                return 0;
            }
            NetworkCapabilities networkCapabilities = mgr.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                LogCatUtil.warn("NetworkUtilsInner", "getNetworkTypeEnhanced2 NetworkCapabilities is null");
                return 0;
            }
            // WiFi is tested first, so a network reporting both WiFi and cellular transports
            // yields 3.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return 3;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm == null) {
                    LogCatUtil.warn("NetworkUtilsInner", "getNetworkTypeEnhanced2 telephonyManager is null");
                    return 0;
                }
                int netType = tm.getNetworkType();
                // The cellular result is the TelephonyManager type passed through NetworkUtils.toNetworkType.
                return NetworkUtils.toNetworkType(netType);
            } else {
                LogCatUtil.info("NetworkUtilsInner", "getNetworkTypeEnhanced2 not has a WiFi or Cellular transport");
                return 0;
            }
        } catch (Throwable err){
            LogCatUtil.warn("NetworkUtilsInner", "getNetworkTypeEnhanced2 exception", err);
            return 0;
        }
    }

    public static String getBandwidth(){
        try{
            // Below API 31 the method returns an empty string without touching the cache.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return "";

            long time = System.currentTimeMillis();
            // Within 20 seconds of the last attempt the cached string is returned; a call at 30000
            // ms after one at 15000 ms returns the cache, and one at 36000 ms queries again.
            if(time - lastBandwidthTime < TimeUnit.SECONDS.toMillis(20)){
                return cachedBandwidth;
            }
            // The timestamp is written before the query, so a call that returns early or throws
            // still starts a new 20 second window during which the older cachedBandwidth is
            // served.
            lastBandwidthTime = time;

            ConnectivityManager mgr = (ConnectivityManager)TransportEnvUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network net = mgr.getActiveNetwork();
            if(net == null) return "";
            NetworkCapabilities caps = mgr.getNetworkCapabilities(net);
            // For 5000 kbps up and 20000 kbps down this stores "5000_20000".
            cachedBandwidth = caps.getLinkUpstreamBandwidthKbps() + "_" + caps.getLinkDownstreamBandwidthKbps();
            return cachedBandwidth;
        }
        catch (Throwable e){
            LogCatUtil.error("NetworkUtilsInner", "getBandWidth ex= " + e.toString());
            return "";
        }
    }

    @Deprecated
    public static int getNetworkTypeSoft(Context context){
        try{
            long time = System.currentTimeMillis();
            // Refreshes only when more than 2000 ms have passed; at exactly 2000 ms the cached
            // value is still returned.
            if(time - lastTypeCheckTime > 2000){
                cachedNetworkType = NetworkUtils.getNetworkType(context);
                lastTypeCheckTime = time;
            }
            return cachedNetworkType;
        }
        catch (Throwable e){
            LogCatUtil.error("NetworkUtilsInner", "getNetworkTypeSoft ex=" + e.toString());
            return -1;
        }
    }

    /**
     * From android 6 get the network type with a cache strategy(2 seconds)
     * @param context
     */
    public static int getNetworkTypeSoft2(Context context) {
        try {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // android os version
                LogCatUtil.warn("NetworkUtilsInner", "getNetworkTypeSoft2 android os version:" + Build.VERSION.SDK_INT + ", below " + Build.VERSION_CODES.M);
                return -1;
            }
            long time = System.currentTimeMillis();
            // A query at 10000 ms is reused for calls at 11500 and 12000 ms and repeated at 12001
            // ms; the version check above runs before the cache, so old devices never store a
            // value.
            if (time - lastSoftCheckTime > 2000) {  // 2s
                cachedNetworkTypeSoft2 = queryNetworkType(context);
                lastSoftCheckTime = time;
            }
            return cachedNetworkTypeSoft2;
        } catch (Throwable e) {
            LogCatUtil.warn("NetworkUtilsInner", "getNetworkTypeSoft2 exception", e);
            return -1;
        }
    }

    public static boolean isAirplaneModeOn() {
        try {
            // Reads the airplane-mode key through Settings.System with a default of 0, so a
            // missing value counts as off.
            int airplaneMode = Settings.System.getInt(
                    TransportEnvUtil.getContext().getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0);
            return airplaneMode != 0;
        } catch (Throwable e) {
            LogCatUtil.error("NetworkUtilsInner", "isAirplaneModeOn ex=" + e.toString());
            return false;
        }
    }

    public static boolean isDataEnabled() {
        try {
            // Below API 26, and whenever the TelephonyManager is missing or a call throws, data is
            // reported as enabled.
            if (Build.VERSION.SDK_INT < 26) {
                return true;
            }
            TelephonyManager tel = (TelephonyManager) TransportEnvUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if(tel == null) {
                LogCatUtil.debug("NetworkUtilsInner", "isDataEnabled, tel == null");
                return true;
            }
            return tel.isDataEnabled();

        } catch (Throwable err) {
            LogCatUtil.error("NetworkUtilsInner", "isDataEnabled ex=" + err.toString());
            return true;
        }
    }

    public static int isMultiSimSupported() {
        try {
            if (Build.VERSION.SDK_INT < 29) {
                return 1;
            }
            TelephonyManager tel = (TelephonyManager) TransportEnvUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if(tel == null) {
                LogCatUtil.debug("NetworkUtilsInner", "isMultiSimSupported, tel == null");
                return 1;
            }
            LogCatUtil.debug("NetworkUtilsInner", "isMultiSimSupported=" + tel.isMultiSimSupported());

        } catch (Throwable err) {
            LogCatUtil.error("NetworkUtilsInner", "isMultiSimSupported ex=" + err.toString());
        }
        return 1;
    }

    public static boolean isNetworkRoaming() {
        try {
            // A missing TelephonyManager reports roaming as true, while a thrown error reports
            // false.
            TelephonyManager tel = (TelephonyManager) TransportEnvUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if(tel == null) {
                LogCatUtil.debug("NetworkUtilsInner", "isNetworkRoaming, tel == null");
                return true;
            }
            return tel.isNetworkRoaming();

        } catch (Throwable err) {
            LogCatUtil.error("NetworkUtilsInner", "isNetworkRoaming ex=" + err.toString());
            return false;
        }
    }

    public static boolean isBatteryCharging() {
        // Status 1 is both the initial value and the default extra, so an Intent without a status
        // counts as not charging.
        int status = 1;    // default: Unknown
        try {
            Context context = TransportEnvUtil.getContext();
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // A null receiver registers nothing and returns the last sticky ACTION_BATTERY_CHANGED
            // Intent; a null result throws on the next line and yields false.
            Intent batteryStatus = context.registerReceiver(null, ifilter);

            status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, 1);
        } catch (Throwable e) {
            LogCatUtil.error("NetworkUtilsInner", "isBatteryCharging ex= " + e.toString());
            return false;
        }
        // Only CHARGING and FULL count as charging, so DISCHARGING and NOT_CHARGING give false.
        return status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
