/*
 * Keeps the config listeners of every app process in step with remote config. In the main process
 * a local broadcast triggers refreshAllConfig, which reads each listener's key from ConfigReader
 * on the transport executor. It delivers each value, saves the values to shared switches, and
 * rebroadcasts them under CONFIG_BROADCAST_ACTION. Other processes register ConfigChangeReceiver,
 * which replays those intent extras into their own listeners. init must run first: it registers
 * the listeners, then loadConfigFromStorage applies the last saved values, fetching missing ones
 * only in the main process.
 */
package app.dtn.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.TransportExecutor;
import com.alipay.mobile.common.transport.utils.SharedSwitchUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import remoteconfig.ConfigReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 配置变更回调管理
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class ConfigChangedEventManager {

    /**
     * Action of the cross-process broadcast; each intent extra maps a listener key to its config
     * value.
     */
    private final static String CONFIG_BROADCAST_ACTION = "com.alipay.mobile.common.transport.CONFIG_CHANGE";
    /**
     * Extra added only to broadcasts from full refreshes; it tells receivers to deliver empty
     * values too instead of skipping them.
     */
    private static final String FWK_CONFIG_CHANGE_FULL_REPORT = "FWK_CONFIG_CHANGE_FULL_REPORT";

    public static volatile ConfigChangedEventManager instance;

    /**
     * Null until registerListeners runs; loadConfigFromStorage, refreshAllConfig and
     * ConfigChangeReceiver all iterate it, so they depend on init having run.
     */
    public List<ConfigChangeListener> listeners;

    public boolean initialized = false;


    public static ConfigChangedEventManager getInstance() {
        if (instance == null) {
            synchronized (ConfigChangedEventManager.class) {
                if (instance == null) {
                    instance = new ConfigChangedEventManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册配置变更回调
     */
    public final void registerListeners() {
        // Each call appends the four singletons again, so a second call would deliver every change
        // twice; the initialized flag in init keeps this to one call.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(AftsCdnConfig.getInstance());
        listeners.add(DtnConfigListener2.getInstance());
        listeners.add(NetworkConfig.getInstance());
        listeners.add(StreamRpcConfigListener.getInstance());
    }

    /**
     * 使用 LocalBroadcast 处理 com.alipay.mobile.client.CONFIG_CHANGE
     */
    public final void registerLocalReceiver(Context context) {
        // Main-process hook. LocalBroadcastManager delivers on the main thread, which is why
        // refreshAllConfig moves the work to the executor.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context localContext, Intent intent) {
                if (intent == null || !TextUtils.equals("com.alipay.mobile.client.CONFIG_CHANGE", intent.getAction())) {
                    return;
                }
                // 全量刷新所有配置
                ConfigChangedEventManager.this.refreshAllConfig(localContext);
            }
        }, new IntentFilter("com.alipay.mobile.client.CONFIG_CHANGE"));
    }

    /**
     * 从本地读取一次上次保存的配置
     */
    public final void loadConfigFromStorage(Context context) {
        List<ConfigChangeListener> loadListeners = new ArrayList<>();
        for (ConfigChangeListener listener : listeners) {
            // Value from local storage, looked up by the listener's getKey.
            String configValue = SharedSwitchUtil.getSharedSwitch(context, listener.getKey());
            // Listeners with nothing stored keep their defaults here and are collected for a fresh
            // read.
            if (TextUtils.isEmpty(configValue)) {
                loadListeners.add(listener);
                continue;
            }
            listener.onConfigChanged(listener.getKey(), configValue);
        }
        // Only the main process fetches from ConfigReader; other processes wait for its broadcast.
        // updateAll is false, so keys that are still empty remotely are skipped rather than
        // delivered as empty.
        if (!loadListeners.isEmpty() && MiscUtils.isMainProcess(context)) {
            updateConfig(context, loadListeners, false);
        }
    }

    /**
     * 初始化配置监听
     */
    public void init(Context context) {
        // Unsynchronized fast path; the second check under the class lock lets only one caller
        // perform registration.
        if (initialized) {
            return;
        }
        synchronized (ConfigChangedEventManager.class) {
            if (initialized) {
                return;
            }
            // Picks the receiver by process: the main process listens for the local trigger, the
            // others for the cross-process broadcast, registered as not exported so broadcasts
            // from other apps are not delivered.
            if (MiscUtils.isMainProcess(context)) {
                registerLocalReceiver(context);
            } else if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(new ConfigChangeReceiver(),
                        new IntentFilter(CONFIG_BROADCAST_ACTION),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                ContextCompat.registerReceiver(context, new ConfigChangeReceiver(),
                        new IntentFilter(CONFIG_BROADCAST_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            // Order matters: the listeners must exist before loadConfigFromStorage iterates them,
            // and initialized is set only after loading.
            registerListeners();
            LogCatUtil.debug("ConfigChangedEventManager", "initializing, load config");
            loadConfigFromStorage(context);
            initialized = true;
        }
    }

    /**
     * 分发配置变更回调
     *
     * @param listenerList 回调监听器集合
     * @param updateAll    是否全量更新
     */
    public static void updateConfig(Context context, List<ConfigChangeListener> listenerList, boolean updateAll) {
        try {
            // Collects only the keys that were delivered, so storage and the broadcast mirror
            // exactly what this process's listeners received.
            Map<String, String> propertyMap = new HashMap<>();
            for (ConfigChangeListener configChangeListener : listenerList) {
                String value = ConfigReader.getConfig(configChangeListener.getKey());
                // Partial updates skip empty values, while full refreshes deliver them anyway. An
                // empty afts_cdn value is skipped when updateAll is false, and passed on (then
                // ignored by AftsCdnConfig) when it is true.
                if (!updateAll && TextUtils.isEmpty(value)) {
                    LogCatUtil.warn("ConfigChangedEventManager", "updateConfig, key: " + configChangeListener.getKey() + ", value is empty");
                    continue;
                }
                configChangeListener.onConfigChanged(configChangeListener.getKey(), value);
                propertyMap.put(configChangeListener.getKey(), value);
            }
            // When every value was skipped, nothing is saved or broadcast.
            if (!propertyMap.isEmpty()) {
                // 本地保存最新的配置
                SharedSwitchUtil.saveSwitches(context, "sdkSharedSwitch", propertyMap);

                // The flag is added after saving, so it reaches other processes in the broadcast
                // but is never stored as a config value.
                if (updateAll) {
                    propertyMap.put(FWK_CONFIG_CHANGE_FULL_REPORT, String.valueOf(true));
                }
                // 发送配置变更广播
                sendConfigChangeBroadcast(context, propertyMap);
            }
        } catch (Throwable e) {
            // An exception thrown inside the loop ends it, so none of this call's values are saved
            // or broadcast; it is only logged.
            LogCatUtil.error("ConfigChangedEventManager", "updateConfig exception", e);
        }
    }

    public final void refreshAllConfig(final Context context) {
        // Runs off the calling thread with the full listener list and updateAll set to true, so
        // every listener receives its current value, even an empty one.
        TransportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                updateConfig(context, listeners, true);
            }
        });
    }

    public static void sendConfigChangeBroadcast(Context context, Map<String, String> map) {
        // An empty map sends nothing.
        if (map.isEmpty()) {
            return;
        }
        Intent intent = new Intent(CONFIG_BROADCAST_ACTION);
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.sendBroadcast(intent);
    }

    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
    public class ConfigChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null || !TextUtils.equals(CONFIG_BROADCAST_ACTION, intent.getAction())) {
                return;
            }
            // Listener callbacks run on the transport executor rather than in onReceive; the final
            // intent is captured for the task.
            TransportExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Extras arrive as strings, so the flag is compared with the text true,
                        // matching String.valueOf(true) on the sending side.
                        boolean fullReport = TextUtils.equals(intent.getStringExtra(FWK_CONFIG_CHANGE_FULL_REPORT), "true");
                        for (ConfigChangeListener configChangeListener : listeners) {
                            String value = intent.getStringExtra(configChangeListener.getKey());
                            // Without the flag, a key absent from the intent yields null and is
                            // skipped; with it, every listener is called, null included.
                            if (!fullReport && TextUtils.isEmpty(value)) {
                                LogCatUtil.warn("ConfigChangedEventManager", "NetConfigChangeReceiver#onReceive, key: " + configChangeListener.getKey() + ", value is empty");
                                continue;
                            }
                            configChangeListener.onConfigChanged(configChangeListener.getKey(), value);
                        }
                    } catch (Throwable e) {
                        LogCatUtil.error("ConfigChangedEventManager", "NetConfigChangeReceiver#onReceive exception", e);
                    }
                }
            });
        }
    }
}
