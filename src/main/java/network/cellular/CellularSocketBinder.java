/*
 * Binds already-open socket descriptors to the device's cellular network so that chosen hosts can
 * connect over cellular. Callers pass a host, a raw fd and an attempt index, and the make* methods
 * run the matching bind* method on TransportExecutor. Early attempts only request a cellular
 * network from ConnectivityManager, either at once or after a delay, and CellularNetworkCallback
 * stores the granted Network. Later attempts bind the fd to that stored Network. A periodic task
 * from scheduleUnregisterCheck decrements the shared count of bound sockets and releases the
 * request once the count reaches zero.
 */
package network.cellular;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import config.CookieCleaner;
import process.ProcessUtil;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.TransportExecutor;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.FileDescriptor;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Socket走蜂窝网络管理
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product=":android-phone-mobilesdk-transport")
public class CellularSocketBinder {

    /**
     * Tag passed to every LogCatUtil call in this class, including the calls made from the inner
     * callback.
     */
    public static final String LOG_TAG = "c";

    /**
     * Lazily created singleton, volatile so that an instance built inside the synchronized block
     * in getInstance is fully visible to threads taking the unlocked fast path.
     */
    public static volatile CellularSocketBinder INSTANCE = null;


    /**
     * One callback object is reused for every requestNetwork and unregisterNetworkCallback call,
     * because ConnectivityManager matches an unregistration to the same instance that was
     * registered.
     */
    public CellularNetworkCallback networkCallback = null;
    /**
     * Network last reported by onAvailable, set back to null by onLost, onUnavailable,
     * unregisterNetworkCallback and resetCellularNetworkParams. It is written on the callback
     * thread and read by the bind methods.
     */
    public Network cellularNetwork = null;
    /**
     * True from just before requestNetwork until unregister or reset. It stops the register
     * methods from requesting twice and lets unregister skip when nothing was requested.
     */
    public boolean callbackRegistered = false;

    /**
     * Time in milliseconds of the last logged link change. It starts at 0, so the first change is
     * always logged.
     */
    public long lastLinkChangeTime = 0L;

    //当前已走蜂窝通道连接数
    public int connCountOnCellular = 0;

    public ConnectivityManager connectivityManager;

    /**
     * Descriptor duplicate that bindSocketUnderCellularWithOptions keeps open after a bind. At
     * most one is held, because the previous one is closed before each new bind and on reset.
     */
    public ParcelFileDescriptor boundFd;

    public CellularSocketBinder() {
        // Needs TransportEnvUtil.getContext() to return a context at the moment the instance is
        // constructed.
        connectivityManager = (ConnectivityManager) TransportEnvUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = new CellularNetworkCallback();
    }

    /**
     * Double-checked locking: the first null check skips the lock on the common path, and the
     * second check inside the lock stops two racing threads from each building an instance.
     */
    public static CellularSocketBinder getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }

        synchronized (CellularSocketBinder.class) {
            if (INSTANCE != null) {
                return INSTANCE;
            }

            INSTANCE = new CellularSocketBinder();

            return INSTANCE;
        }

    }


    /**
     * 向host绑定蜂窝通道
     */
    public int makeSocketUnderCellular(final String host, final int fd, final int index) {
        Integer ret = -1;
        try {
            // The caller is blocked for at most 4 seconds. A timeout, interruption or exception
            // from the task is caught below and yields -1. Future.get timing out does not cancel
            // the task, so the bind may still finish after -1 is returned.
            Future<Integer> future = TransportExecutor.submit(new Callable<Integer>() {
                @Override
                public Integer call() {
                    return bindSocketUnderCellular(host, fd, index);
                }
            });
            ret = future.get(4, TimeUnit.SECONDS);
        } catch (Throwable e) {
            LogCatUtil.error(LOG_TAG, "makeSocketUnderCellular ex", e);
        }

        return ret;
    }
    /**
     * 向host绑定蜂窝通道
     */
    public int makeSocketUnderCellularWithOptions(final String host, final int fd, final int index,
                                         final boolean bindCellularOnCellular, final boolean bindCellularOnPortalWifi, final boolean outSet) {
        Integer ret = -1;
        try {
            // Same 4-second wait and -1 fallback as makeSocketUnderCellular, wrapped around the
            // option-aware bind.
            Future<Integer> future = TransportExecutor.submit(new Callable<Integer>() {
                @Override
                public Integer call() {
                    return bindSocketUnderCellularWithOptions(host, fd, index, bindCellularOnCellular, bindCellularOnPortalWifi, outSet);
                }
            });
            ret = future.get(4, TimeUnit.SECONDS);
        } catch (Throwable e) {
            LogCatUtil.error(LOG_TAG, "makeSocketUnderCellular ex", e);
        }

        return ret;
    }

    /**
     * Returns 0 only when the fd was bound to the stored cellular network. Every rejected gate,
     * every registration-only attempt and every bind failure returns -1. The gates run in this
     * order: global switch, push process, network availability, app foreground, fd sign, then the
     * per-host allowance from CookieCleaner.
     */
    public final int bindSocketUnderCellular(final String host, int fd, int index) {
        int ret = -1;

        if (!CookieCleaner.isBindCellularEnabled()) {
            LogCatUtil.info(LOG_TAG, "bind cellular switch off");
            return -1;
        }

        if (!MiscUtils.isPushProcess(TransportEnvUtil.getContext())) {
            LogCatUtil.info(LOG_TAG, "not push process, makeSocketUnderCellular return -1,process= " + ProcessUtil.getProcessName());
            return -1;
        }

        //如果当前不是WIFI状态，直接返回-1
        if (!NetworkUtils.isNetworkAvailable(TransportEnvUtil.getContext())) {
            LogCatUtil.info(LOG_TAG, "current not WIFI, ignore bind cellular");
            return -1;
        }

        //如果APP不在前台，直接返回
        if (!MiscUtils.isAppForeground(TransportEnvUtil.getContext())) {
            LogCatUtil.info(LOG_TAG, "current not at front desk, ignore bind cellular");
            return -1;
        }

        if (fd < 0) {
            LogCatUtil.info(LOG_TAG, "invaild fd = " + fd);
            return -1;
        }

        //判断该host是否允许蜂窝重试
        if (!CookieCleaner.isBindCellularAllowed(host)) {
            LogCatUtil.info(LOG_TAG, "host= " + host + ",not allow bind cellular");
            return -1;
        }


        LogCatUtil.info(LOG_TAG, "makeSocketUnderCellular,host= " + host + ",fd= " + fd + ",index= " + index);

        // The index tells which attempt this is for the host. With delayed registration on, any
        // positive index binds, while index 0 or below schedules a registration and returns.
        // Example: index 0 clears the host's entry, and 3200 ms later a registration runs unless
        // the host has been marked connected in the meantime.
        if (CookieCleaner.isDelayRegisterEnabled()) {
            if (index > 0) { //直接进行绑定

            } else {
                // Removing the entry first means that only a connection recorded during the 3200
                // ms window can cancel the registration, not one left over from an earlier
                // attempt.
                ConnectInfoManager.getInstance().removeConnectInfo(host);
                TransportExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        //如果当前已经连接成功了，则不注册网络回调
                        if (ConnectInfoManager.getInstance().isConnected(host)) {
                            LogCatUtil.info(LOG_TAG, "host= " + host + " already connected, need not register");
                            return;
                        }

                        registerNetworkCallback();
                    }
                }, 3200L, TimeUnit.MILLISECONDS);
                return -1;
            }
        } else {
            // Without delayed registration, index 0 or below does nothing, index 1 requests the
            // network and returns -1, and index 2 or more binds. So binding needs an earlier
            // index-1 attempt followed by an onAvailable.
            if (index <= 0) {
                return -1;
            } else if (index == 1) { //注册网络回调
                registerNetworkCallback();
                return -1; //注册网络回调时，直接返回-1
            }
        }

        // Also null until onAvailable has stored a network, so an attempt made before the request
        // is granted falls through to -1.
        Network scNetwork = getInstance().getCellularNetwork();

        if (scNetwork != null) {
            try {
                // fromFd wraps a duplicate of the caller's descriptor. Binding acts on the socket
                // underneath, so closing the duplicate in the finally block leaves the caller's fd
                // open and still bound.
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.fromFd(fd);
                FileDescriptor descriptor = parcelFileDescriptor.getFileDescriptor();
                try {
                    scNetwork.bindSocket(descriptor);
                } finally {
                    parcelFileDescriptor.close();
                }
                ret = 0;

                //socket 绑定成功后，计数器+1
                synchronized (this) {
                    // Incremented under the instance lock, which unregisterNetworkCallback also
                    // holds while decrementing. There is one increment per successful bind.
                    connCountOnCellular++;
                }

                //判断是否需要Toast告知用户蜂窝额度
                CellularToastHelper.getInstance().showCellularToastIfDue();

                LogCatUtil.info(LOG_TAG, "cellularNetwork bindSocket success,connCountOnCellular= " + connCountOnCellular);

            } catch (Throwable e) {
                // Failures from fromFd, bindSocket or close all land here and leave ret at -1. If
                // close throws after a successful bind, -1 is still returned and the count is not
                // incremented.
                LogCatUtil.error(LOG_TAG, "makeSocketUnderCellular ex=" + e.toString());
            }

        } else {
            LogCatUtil.info(LOG_TAG, "cellularNetwork is null");
        }

        return ret;
    }
    /**
     * Option-aware variant: the prechecks come from CellularToastHelper.checkCellularBindPrecheck,
     * registration uses a 10-second request, and the bound descriptor is kept in boundFd instead
     * of being closed. outSet or bindCellularOnPortalWifi make a first attempt register at once
     * and then try to bind right away.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final int bindSocketUnderCellularWithOptions(final String host, int fd, int index,
                                                   boolean bindCellularOnCellular, boolean bindCellularOnPortalWifi, boolean outSet) {
        int ret = -1;

        if (!CellularToastHelper.getInstance().checkCellularBindPrecheck(host, fd, index, bindCellularOnCellular, bindCellularOnPortalWifi, outSet)) {
            return -1;
        }

        LogCatUtil.info(LOG_TAG, "makeSocketUnderCellular,host= " + host + ",fd= " + fd + ",index= " + index
                + ",bindCellularOnCellular= " + bindCellularOnCellular + ",bindCellularOnPortalWifi= " + bindCellularOnPortalWifi
                + ",outSet= " + outSet);

            // The delayed-registration switch is not consulted here, so any positive index always
            // binds.
            if (index > 0) { //直接进行绑定

            } else {
                // Portal-WiFi or outSet attempts register immediately and then fall through to the
                // bind below without returning. So index 0 binds at once if an earlier request
                // already stored a network.
                if (bindCellularOnPortalWifi || outSet) {
                    LogCatUtil.info(LOG_TAG, "try registerNetworkCallback on portal wifi");
                    registerNetworkCallbackWithFlag(bindCellularOnCellular);
                } else {
                    // Other first attempts clear the host entry and return -1 now. After 1200 ms
                    // they register, unless the host has connected in that time.
                    ConnectInfoManager.getInstance().removeConnectInfo(host);
                    TransportExecutor.schedule(new Runnable() {
                        @Override
                        public void run() {
                            //如果当前已经连接成功了，则不注册网络回调
                            if (ConnectInfoManager.getInstance().isConnected(host)) {
                                LogCatUtil.info(LOG_TAG, "host= " + host + " already connected, need not register, fd:" + fd);
                                return;
                            }

                            registerNetworkCallbackWithFlag(bindCellularOnCellular);
                        }
                    }, 1200L, TimeUnit.MILLISECONDS);
                    return -1;
                }
            }

        // With bindCellularOnCellular the stored network is used directly, skipping the
        // isNetworkAvailable gate in getCellularNetwork. Otherwise that gate applies.
        Network scNetwork = bindCellularOnCellular ? getInstance().cellularNetwork : getInstance().getCellularNetwork();

        if (scNetwork != null) {
            try {
                // The previously held duplicate is closed before it is replaced. If that close
                // throws, control jumps to the catch and triggers a full reset.
                if (boundFd != null) {
                    boundFd.close();
                }
                boundFd = ParcelFileDescriptor.fromFd(fd);
                FileDescriptor descriptor = boundFd.getFileDescriptor();
                scNetwork.bindSocket(descriptor);
                ret = 0;

                //socket 绑定成功后，计数器+1
                synchronized (this) {
                    connCountOnCellular++;
                }

                //判断是否需要Toast告知用户蜂窝额度
                CellularToastHelper.getInstance().showCellularToastIfDue();

                LogCatUtil.info(LOG_TAG, "cellularNetwork bindSocket success,connCountOnCellular= " + connCountOnCellular + ", fd:" + fd);

            } catch (Throwable e) {
                LogCatUtil.error(LOG_TAG, "makeSocketUnderCellular ex=" + e.toString());
                // A failed bind drops the request, the stored network, the count and the held
                // descriptor, so the next first attempt can register again from a clean state.
                resetCellularNetworkParams();
            }

        } else {
            LogCatUtil.info(LOG_TAG, "cellularNetwork is null");
        }

        return ret;
    }
    /**
     * Unregisters the callback if it is still registered, then clears the flag.
     */
    public final void resetCellularNetworkParams() {
        try {
            if (callbackRegistered && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        } catch (Throwable e) {
            LogCatUtil.error(LOG_TAG, "resetCellularNetworkParams ex=" + e.toString());
        }
        // The fields are cleared even when unregistering throws. The count is zeroed rather than
        // decremented.
        cellularNetwork = null;
        callbackRegistered = false;
        connCountOnCellular = 0;
        try {
            // boundFd is set to null only when close succeeds. On failure the reference is kept,
            // and the next bind tries closing it again.
            if (boundFd != null) {
                boundFd.close();
                boundFd = null;
            }
        } catch (Throwable e) {
            LogCatUtil.error(LOG_TAG, "resetCellularNetworkParams ex=" + e.toString());
        }
    }

    /**
     * 检测判断是否可以收回网络回调链路
     */
    public void scheduleUnregisterCheck() {
        try {
            // The first run comes 3 minutes after this call and then every 3 minutes, and each
            // call schedules one more task. Each run decrements connCountOnCellular once while a
            // request is registered. Example: with two bound sockets, the first run leaves 1 and
            // the second run, about 6 minutes in, reaches 0 and unregisters.
            TransportExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    CellularSocketBinder.this.unregisterNetworkCallback();
                }
            }, 3L, 3L, TimeUnit.MINUTES);
        } catch (Throwable e) {
            LogCatUtil.error(LOG_TAG, "checkUnregisterNetworkCallback ex=" + e.toString());
        }
    }

    /**
     * Returns the stored network only while NetworkUtils.isNetworkAvailable passes, and null otherwise. When it returns
     * null, callers return -1 without binding.
     */
    public Network getCellularNetwork() {
        Network cnetwork = null;
        if (NetworkUtils.isNetworkAvailable(TransportEnvUtil.getContext())) {
            return cellularNetwork;
        }

        return cnetwork;
    }

    /**
     * 注册网络回调
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void registerNetworkCallback() {
        // Gates in order: app process, global switch, push process, API level O or later, and not
        // already registered. Any exception, including one rethrown from requestNetwork, is caught
        // and logged.
        try {
            if (!MiscUtils.isInAppProcess(TransportEnvUtil.getContext())) {
                return;
            }

            if (!CookieCleaner.isBindCellularEnabled()) {
                LogCatUtil.info(LOG_TAG, "bind cellular off, ignore registerNetworkCallback");
                return;
            }

            if (!MiscUtils.isPushProcess(TransportEnvUtil.getContext())) {
                LogCatUtil.info(LOG_TAG, "not push process, ignore registerNetworkCallback,process= " + ProcessUtil.getProcessName());
                return;
            }

            // 只有安卓版本在>=Android 8.0才支持
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            if (callbackRegistered) {
                LogCatUtil.info(LOG_TAG, "already registerNetworkCallback,ignore");
                return;
            }

            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();

            if (networkCallback != null) {
                LogCatUtil.info(LOG_TAG, "registerNetworkCallback,apNetworkCallback= " + networkCallback.hashCode());
                // The flag is set before requestNetwork and cleared if that call throws. A failed
                // request therefore leaves the flag false so a later call can retry, while a
                // successful one blocks a second request on the same callback.
                callbackRegistered = true;
                try {
                    // No timeout is given, so the request stays pending until it is unregistered,
                    // and onAvailable delivers the network asynchronously.
                    connectivityManager.requestNetwork(request, networkCallback);
                } catch (RuntimeException e) {
                    callbackRegistered = false;
                    throw e;
                }
            }

        } catch (Throwable e) {
            LogCatUtil.error(LOG_TAG, "registerNetworkCallback ex= " + e.toString());
        }

    }
    /**
     * 注册网络回调
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void registerNetworkCallbackWithFlag(boolean bindCellularOnCellular) {
        try {
            if (!MiscUtils.isInAppProcess(TransportEnvUtil.getContext())) {
                return;
            }

            if (!CookieCleaner.isBindCellularEnabled()) {
                LogCatUtil.info(LOG_TAG, "bind cellular off, ignore registerNetworkCallback");
                return;
            }

            // When bindCellularOnCellular is true, the NetworkUtils.isNetworkAvailable condition is skipped. Unlike
            // registerNetworkCallback, this method has no MiscUtils.isPushProcess check.
            if (!bindCellularOnCellular && !NetworkUtils.isNetworkAvailable(TransportEnvUtil.getContext())) {
                LogCatUtil.info(LOG_TAG, "current not WIFI, ignore registerNetworkCallback");
                return;
            }

            // 只有安卓版本在>=Android 8.0才支持
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                LogCatUtil.info(LOG_TAG, "SDK_INT=" + Build.VERSION.SDK_INT + ",ignore registerNetworkCallback");
                return;
            }

            if (callbackRegistered) {
                return;
            }

            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();

            if (networkCallback != null) {
                LogCatUtil.info(LOG_TAG, "registerNetworkCallback,apNetworkCallback= " + networkCallback.hashCode());
                callbackRegistered = true;
                try {
                    // With the 10000 ms timeout, onUnavailable is called if no cellular network is
                    // granted within 10 seconds, which clears cellularNetwork.
                    connectivityManager.requestNetwork(request,networkCallback,10000);
                } catch (RuntimeException e) {
                    callbackRegistered = false;
                    throw e;
                }
            }

        } catch (Throwable e) {
            LogCatUtil.error(LOG_TAG, "registerNetworkCallback ex= " + e.toString());
        }

    }

    /**
     * 注销网络回调
     */
    public void unregisterNetworkCallback() {
        // Same process, switch and API-level gates as registerNetworkCallback. Returns without
        // touching the count when no request is registered.
        try {
            if (!MiscUtils.isInAppProcess(TransportEnvUtil.getContext())) {
                return;
            }

            if (!CookieCleaner.isBindCellularEnabled()) {
                LogCatUtil.info(LOG_TAG, "bind cellular off, ignore unregisterNetworkCallback");
                return;
            }

            if (!MiscUtils.isPushProcess(TransportEnvUtil.getContext())) {
                LogCatUtil.info(LOG_TAG, "not push process, ignore unregisterNetworkCallback,process= " + ProcessUtil.getProcessName());
                return;
            }

            // 只有安卓版本在>=Android 8.0才支持
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            if (!callbackRegistered) {
                LogCatUtil.info(LOG_TAG, "has not registerNetworkCallback,ignore unregister");
                return;
            }

            if (networkCallback != null) {
                // The decrement and the possible unregister run under the instance lock that the
                // bind increments also use. The count goes below zero when checks outnumber binds,
                // and any value at or below zero unregisters.
                synchronized (this) {
                    connCountOnCellular--;
                    LogCatUtil.info(LOG_TAG, "try unregister,connCountOnCellular= " + connCountOnCellular);
                    //仍有连接走蜂窝通道时，不注销
                    if (connCountOnCellular > 0) {
                        return;
                    }
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    callbackRegistered = false;
                    // Clearing the stored network makes later binds return -1 until a new
                    // registration's onAvailable arrives.
                    cellularNetwork = null;
                    LogCatUtil.info(LOG_TAG, "unregisterNetworkCallback,apNetworkCallback= " + networkCallback.hashCode());
                }
            }

        } catch (Throwable e) {
            LogCatUtil.error(LOG_TAG, "unregisterNetworkCallback ex= " + e.toString());
        }

    }

    /**
     * 网络回调
     */
    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product=":android-phone-mobilesdk-transport")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public class CellularNetworkCallback extends ConnectivityManager.NetworkCallback {

        /**
         * Runs on the ConnectivityManager callback thread. The stored Network is the one that
         * later binds use.
         */
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);

            cellularNetwork = network;
            LogCatUtil.info(LOG_TAG,"onAvailable,network = " + network.toString());
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);

            long currentTs = System.currentTimeMillis();
            // Logs only when more than 30 s have passed since the last logged change. Example:
            // changes at 0 s, 10 s and 31 s log the first and the third, because the interval is
            // measured from the last logged change.
            long intervalTs = currentTs - lastLinkChangeTime;
            if (intervalTs > TimeUnit.SECONDS.toMillis(30)) {
                lastLinkChangeTime = currentTs;
                LogCatUtil.info(LOG_TAG,"onLinkPropertiesChanged network = " + network.toString() + ",linkProperties= " + linkProperties.toString());
            }

        }

        /**
         * Only logs; the network stays stored until onLost.
         */
        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);

            LogCatUtil.info(LOG_TAG,"onLosing,network = " + network.toString() + ",maxMsToLive= " + maxMsToLive);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);


            // Cleared whichever network is passed in, so binds return -1 until onAvailable fires
            // again.
            cellularNetwork = null;

            LogCatUtil.info(LOG_TAG,"onLost,network = " + network.toString());
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();


            // Reached when the 10-second request from registerNetworkCallbackWithFlag expires
            // unmet. The registration flag is left as it is.
            cellularNetwork = null;

            LogCatUtil.info(LOG_TAG,"onUnavailable");
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
        }
    }

}
