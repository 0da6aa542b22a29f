package com.valvavia.analytics.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.gson.Gson;
import com.valvavia.analytics.android.sdk.data.DbAdapter;
import com.valvavia.analytics.android.sdk.data.DbParams;
import com.valvavia.analytics.android.sdk.data.persistent.PersistentActVisitedList;
import com.valvavia.analytics.android.sdk.data.persistent.PersistentFirstDay;
import com.valvavia.analytics.android.sdk.data.persistent.PersistentFirstStart;
import com.valvavia.analytics.android.sdk.mode.AppBaseBeanV2;
import com.valvavia.analytics.android.sdk.mode.AppCommonBean;
import com.valvavia.analytics.android.sdk.mode.PageviewReportH5Bean;
import com.valvavia.analytics.android.sdk.net.RequestClient;
import com.valvavia.analytics.android.sdk.request.HTTPServer;
import com.valvavia.analytics.android.sdk.request.HttpResponseHandler;
import com.valvavia.analytics.android.sdk.request.PostRequest;
import com.valvavia.analytics.android.sdk.request.ValvaviaResponse;
import com.valvavia.analytics.android.sdk.util.ActivityUtils;
import com.valvavia.analytics.android.sdk.util.SdkUUIDUtils;
import com.valvavia.analytics.android.sdk.util.SendFailCacheUtils;
import com.valvavia.analytics.android.sdk.util.SensorsDataUtils;

import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics SDK's entry: init once with the application context, then track events, page
 * views and heartbeats. Each record is sent to the collector (RequestClient.getIp()); with the
 * cache open, a record whose send fails is kept and sent again after the next successful send.
 * Until init, the shared instance drops what it is given.
 */
public class ValvaviaDataAPI {
    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN
    }

    public interface InstanceProcessor {
        void process(ValvaviaDataAPI sensorsData);
    }

    public interface IdCallback {
        void onId(String id);
    }

    private static final String SDK_VERSION = "1.0.0";
    private static final ValvaviaDataAPI disabled = new ValvaviaDataAPI(null);
    private static ValvaviaDataAPI sInstance;

    private final Context mContext;
    private SensorsDataActivityLifecycleCallbacks mSensorsDataActivityLifecycleCallbacks;
    private final Gson gson = new Gson();
    private String loginId;
    private String businessId;
    private String umid;
    private String pid;
    private String devId;
    private final String appVersion;
    private boolean openCache = false;
    private boolean m_has_send_appstart_manual = false;
    private long m_last_session_id;
    private String lastScreenUrl;
    private int appHeartInterval = 60;

    public static synchronized void init(Context context) {
        if (sInstance != null) {
            return;
        }
        Context app = context.getApplicationContext();
        String url = System.getProperty("analytics.server");
        if (!TextUtils.isEmpty(url)) {
            RequestClient.sBusinessServerUrl = url;
        }
        DbParams.getInstance(app.getPackageName());
        DbAdapter.getInstance(app);
        sInstance = new ValvaviaDataAPI(app);
        if (app instanceof Application) {
            ActivityUtils.register((Application) app);
            sInstance.mSensorsDataActivityLifecycleCallbacks = new SensorsDataActivityLifecycleCallbacks(sInstance,
                    new PersistentFirstStart(app), new PersistentFirstDay(app), app.getPackageName(), app,
                    new PersistentActVisitedList(app));
            ((Application) app).registerActivityLifecycleCallbacks(sInstance.mSensorsDataActivityLifecycleCallbacks);
        }
        if (ConfigurationChecker.checkBasicConfiguration(app)) {
            HeartBeatManagerN.getInstance().start();
        }
    }

    public static ValvaviaDataAPI sharedInstance() {
        ValvaviaDataAPI instance = sInstance;
        return instance != null ? instance : disabled;
    }

    public static ValvaviaDataAPI sharedInstance(Context context) {
        return sharedInstance();
    }

    public static void allInstances(InstanceProcessor processor) {
        if (sInstance != null) {
            processor.process(sInstance);
        }
    }

    private ValvaviaDataAPI(Context context) {
        mContext = context;
        String version = null;
        try {
            version = context == null ? null : context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        appVersion = version;
    }

    // ---- identities and switches ----

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void setBusinessID(String businessId) {
        this.businessId = businessId;
    }

    public void setUMID(String umid) {
        this.umid = umid;
    }

    public void setPID(String pid) {
        this.pid = pid;
    }

    public void setDev_ID(String devId) {
        this.devId = devId;
    }

    public void enableLog(boolean enable) {
        SALog.enableLog = enable;
    }

    public void setDebug(boolean debug) {
        SALog.enableLog = debug;
    }

    public void setOpenCache(boolean openCache) {
        this.openCache = openCache;
    }

    public void getOAID(final IdCallback callback) {
        if (mContext == null) {
            return;
        }
        SdkUUIDUtils.getInstance().getOiad(mContext, new IOAIDGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                callback.onId(oaid);
            }

            @Override
            public void onOAIDGetError(Exception e) {
                callback.onId("");
            }
        });
    }

    public void getUUID(final IdCallback callback) {
        if (mContext == null) {
            return;
        }
        SdkUUIDUtils.getInstance().getUUID(mContext, new IUUIDGetter() {
            @Override
            public void onUUIDGetComplete(String uuid) {
                callback.onId(uuid);
            }
        });
    }

    public boolean isM_has_send_appstart_manual() {
        return m_has_send_appstart_manual;
    }

    public void setM_has_send_appstart_manual(boolean sent) {
        m_has_send_appstart_manual = sent;
    }

    public void setM_last_session_id(long sessionId) {
        m_last_session_id = sessionId;
    }

    // ---- configuration read by the SDK's parts ----

    public int getAppHeartInterval() {
        return appHeartInterval;
    }

    public boolean isAppHeartBackgroundEnable() {
        return false;
    }

    public String getAppHeartTableName() {
        return "sdk_app_heart_001";
    }

    public JSONObject getAppHeartEventProperties() {
        return null;
    }

    public boolean isAppHeartTableEncrypt() {
        return false;
    }

    public String getTable_name_v2_common() {
        return "sdk_app_common_001";
    }

    public int getFlushBulkSize() {
        return 100;
    }

    public boolean isAppHeatMapConfirmDialogEnabled() {
        return true;
    }

    public boolean isAutoTrackEnabled() {
        return mContext != null;
    }

    public boolean isAutoTrackEventTypeIgnored(AutoTrackEventType type) {
        return false;
    }

    public boolean isActivityAutoTrackAppViewScreenIgnored(Class<?> activity) {
        return false;
    }

    // ---- app state, from the lifecycle callbacks ----

    public void appBecomeActive() {
        SensorsAnalyticsAppProcessUtils.setAppForeground(true);
        if (mSensorsDataActivityLifecycleCallbacks != null) {
            HeartBeatManagerN.getInstance().foreground(mContext, mSensorsDataActivityLifecycleCallbacks.isSessionTimeOutWithBefore());
        }
    }

    public void appEnterBackground() {
        SensorsAnalyticsAppProcessUtils.setAppForeground(false);
        HeartBeatManagerN.getInstance().background();
    }

    public void clearLastScreenUrl() {
        lastScreenUrl = null;
    }

    /**
     * This SDK has no remote configuration and does not track screen orientation: the calls the
     * lifecycle makes for them have nothing to do.
     */
    public void applySDKConfigFromCache() {
    }

    public void pullSDKConfigFromServer() {
    }

    public void resetPullSDKConfigTimer() {
    }

    public void stopTrackScreenOrientation() {
    }

    public void resumeTrackScreenOrientation() {
    }

    public void resumeTrackTaskThread() {
    }

    // ---- tracking ----

    /**
     * A user action: what it was done on (category, label, content) and where (page, view).
     */
    public void onEvent(Activity activity, View view, String category, String action, String label, String content) {
        try {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put("category", category);
            eventProperties.put("label", label);
            eventProperties.put("content", content);
            if (activity != null) {
                JSONObject screen = new JSONObject();
                SensorsDataUtils.getScreenNameAndTitleFromActivity(screen, activity);
                eventProperties.put("page_url", screen.optString("$screen_name"));
                eventProperties.put("page_title", screen.optString("$title"));
            }
            if (view != null && view.getId() != View.NO_ID) {
                eventProperties.put("element_id", view.getId());
            }
            track(action, new JSONObject().put("event_properties", eventProperties.toString()));
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
    }

    public void sendAppStartManual() {
        try {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put("from_background", "0");
            eventProperties.put("is_first_active", mContext != null && new PersistentFirstStart(mContext).get() ? "1" : "0");
            track("$AppStart", new JSONObject().put("event_properties", eventProperties.toString()));
            m_has_send_appstart_manual = true;
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
    }

    public void trackViewScreen(String url, JSONObject properties) {
        lastScreenUrl = url;
        try {
            JSONObject eventProperties = properties == null ? new JSONObject() : new JSONObject(properties.toString());
            eventProperties.put("page_url", url);
            track("$AppViewScreen", new JSONObject().put("event_properties", eventProperties.toString()));
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
    }

    public void trackH5(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    /**
     * An event that an H5 page reports: {"event": name, "properties": {...}}.
     */
    public void clickReportH5(String json) throws JSONException {
        reportH5(json, "appclick");
    }

    public void customizeReportH5(String json) throws JSONException {
        reportH5(json, "customize");
    }

    private void reportH5(String json, String defaultEvent) throws JSONException {
        JSONObject report = new JSONObject(json);
        JSONObject properties = report.optJSONObject("properties");
        trackH5(report.optString("event", defaultEvent),
                new JSONObject().put("event_properties", (properties != null ? properties : new JSONObject()).toString()));
    }

    /**
     * A page view that an H5 page reports ({"specificProperty": {...}}): sent at once as the
     * current page's view.
     */
    public void pageviewReportH5(String json) {
        PageviewReportH5Bean bean = gson.fromJson(json, PageviewReportH5Bean.class);
        if (bean == null || bean.getSpecificProperty() == null || mSensorsDataActivityLifecycleCallbacks == null) {
            return;
        }
        mSensorsDataActivityLifecycleCallbacks.setmPageviewReportH5Bean(bean);
        mSensorsDataActivityLifecycleCallbacks.buildAndSendPageviewH5();
    }

    /**
     * Sends one record: eventName with the properties' "event_properties" (a JSON string).
     */
    public void track(String eventName, JSONObject properties) {
        if (mContext == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        AppCommonBean bean = new AppCommonBean();
        AppBaseBeanV2 record = bean.getAppBaseBeanV2();
        fillRecord(record);
        record.setEvent(eventName);
        record.setEvent_properties(properties == null ? "{}" : properties.optString("event_properties", "{}"));
        String data = "appheart".equals(eventName)
                ? RequestClient.buildCommonAppHeartData(bean, null)
                : RequestClient.buildCommonData(bean, false, null);
        send(data);
    }

    /**
     * Sends the records kept after failed sends, waiting for each answer.
     */
    public void flushSync() {
        if (mContext == null || !openCache) {
            return;
        }
        Queue<String> cached = SendFailCacheUtils.getInstance().getRecentSubQueue(mContext);
        if (cached == null || cached.isEmpty()) {
            return;
        }
        SendFailCacheUtils.getInstance().delRecentSubQueue(mContext);
        for (String data : cached) {
            HTTPServer.getInstance().execute(new PostRequest(data, new SendHandler(data, false)));
        }
    }

    private void send(String data) {
        RequestClient.sendData(data, new SendHandler(data, true));
    }

    private class SendHandler implements HttpResponseHandler<ValvaviaResponse> {
        private final String data;
        private final boolean flushAfter;

        SendHandler(String data, boolean flushAfter) {
            this.data = data;
            this.flushAfter = flushAfter;
        }

        @Override
        public void onSuccess(ValvaviaResponse response) {
            if (flushAfter) {
                flushSync();
            }
        }

        @Override
        public void onFailure(Throwable error) {
            if (openCache) {
                SendFailCacheUtils.getInstance().addQueue(mContext, data);
            }
        }
    }

    private void fillRecord(AppBaseBeanV2 record) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        record.setSdk_version(SDK_VERSION);
        record.setApp_package(mContext.getPackageName());
        record.setApp_version(appVersion);
        record.setOs_type("android");
        record.setOs("Android");
        record.setOs_version(Build.VERSION.RELEASE);
        record.setBrand(Build.BRAND);
        record.setModel(Build.MODEL);
        record.setScreen_width(String.valueOf(metrics.widthPixels));
        record.setScreen_height(String.valueOf(metrics.heightPixels));
        record.setNetwork_type(SensorsDataUtils.networkType(mContext));
        record.setPid(pid);
        record.setUid(loginId);
        record.setBusiness_id(businessId);
        record.setUmid(umid);
        record.setDev_id(devId);
        record.setOaid(SdkUUIDUtils.getInstance().getOaid());
        record.setUuid(SdkUUIDUtils.getInstance().getUUID());
        record.setSessionid(String.valueOf(SensorsDataUtils.getSessionId(mContext)));
        record.setEvent_time(String.valueOf(System.currentTimeMillis()));
    }
}
