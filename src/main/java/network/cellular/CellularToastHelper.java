/*
 * Supplies two helpers for the cellular binder: a precheck that decides whether an option-aware
 * bind may proceed, and a throttle that records a timestamp at most once per 24 hours while the
 * app is in the foreground. The precheck runs synchronously and returns a boolean. The throttle
 * runs on TransportExecutor and keeps its only state, the last timestamp, in TransportPrefs.
 */
package network.cellular;

import android.content.Context;

import config.CookieCleaner;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.TransportPrefs;
import com.alipay.mobile.common.transport.utils.TransportExecutor;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.TimeUnit;

/**
 * Toast相关处理
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product=":android-phone-mobilesdk-transport")
public class CellularToastHelper {


    /**
     * Lazy singleton built with double-checked locking in getInstance, volatile for safe
     * publication.
     */
    public static volatile CellularToastHelper INSTANCE = null;

    public CellularToastHelper() {

    }

    public static CellularToastHelper getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }

        synchronized (CellularToastHelper.class) {
            if (INSTANCE != null) {
                return INSTANCE;
            }

            INSTANCE = new CellularToastHelper();

            return INSTANCE;
        }

    }


    /**
     * Checks run in this order: global switch, fd sign, network condition, then
     * outSetBindCellular, which bypasses the per-host allowance. With bindCellularOnCellular set
     * and the device on a mobile network, the isNetworkAvailable check is skipped. Example:
     * bindCellularOnCellular false, network available, outSet false and host not allowed gives
     * false. Any exception also gives false.
     */
    public boolean checkCellularBindPrecheck(String host, int fd, int index,
                                              boolean bindCellularOnCellular, boolean bindCellularOnPortalWifi, boolean outSetBindCellular)  {
        try {
            if (!CookieCleaner.isBindCellularEnabled()) {
                LogCatUtil.info("APNMonitorHelper", "bind cellular switch off");
                return false;
            }

            if (fd < 0) {
                LogCatUtil.info("APNMonitorHelper", "invalid fd = " + fd);
                return false;
            }

            //如果当前不是WIFI状态，直接返回false
            if (bindCellularOnCellular && NetworkUtils.isMobileNetwork(TransportEnvUtil.getContext())) {
                LogCatUtil.info("APNMonitorHelper", "current cellular and allow bind cellular,host= " + host);
            } else if (!NetworkUtils.isNetworkAvailable(TransportEnvUtil.getContext())) {
                LogCatUtil.info("APNMonitorHelper", "current not WIFI, ignore bind cellular,host= " + host);
                return false;
            }

            if (outSetBindCellular) {
                LogCatUtil.info("APNMonitorHelper", "outSetBindCellular true");
                return true;
            }

            if (!CookieCleaner.isBindCellularAllowed(host)) {
                LogCatUtil.info("APNMonitorHelper", "host= " + host + ",not allow bind cellular");
                return false;
            }

            return true;
        } catch (Throwable e) {
            LogCatUtil.error("APNMonitorHelper", "makeSocketUnderCellularPreCheck ex= " + e.toString());
        }
        return false;
    }


    public void showCellularToastIfDue() {
        try {
            // Returns at once. The checks and the timestamp write run on TransportExecutor, so the
            // caller does not wait for preference reads.
            TransportExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!CookieCleaner.isCellularToastEnabled()) {
                        return;
                    }

                    Context mContext = TransportEnvUtil.getContext();
                    if (mContext == null) {
                        LogCatUtil.warn("APNMonitorHelper", "mContext is null");
                        return;
                    }

                    //如果APP是在后台，不Toast
                    if (!MiscUtils.isAppForeground(mContext)) {
                        return;
                    }
                    //获取最近一次Toast时间
                    long lastshow = getLastToastTime();
                    // Example: a stamp 20 hours old returns here, while one 25 hours old reaches
                    // showToast, which stores the current time and starts a new 24-hour window.
                    if ((System.currentTimeMillis() - lastshow) < TimeUnit.HOURS.toMillis(24)) {
                        LogCatUtil.debug("APNMonitorHelper", "curTime - lastshow < 24h, lastshow = " + lastshow);
                        return;
                    }
                    showToast();
                }
            });

        } catch (Throwable e) {
            LogCatUtil.error("APNMonitorHelper", "tryShowToast ex= " + e.toString());
        }
    }

    private void showToast() {
        recordToastTime();
    }

    /**
     * Reads the stamp that recordToastTime writes under the cellular_toast_last_time key.
     */
    public static long getLastToastTime() {
        return TransportPrefs.getLong(TransportEnvUtil.getContext(), "cellular_toast_last_time");
    }

    public static void recordToastTime() {
        TransportPrefs.putLong(TransportEnvUtil.getContext(), "cellular_toast_last_time", System.currentTimeMillis());
    }
}
