/*
 * Turns Android activity callbacks into app lifecycle analytics: $AppStart when a session's first
 * activity starts, $AppViewScreen when a page pauses, and $AppEnd after the app stays in the
 * background. While activities are visible, a repeating timer saves the current page and a
 * monotonic timestamp as pending $AppEnd data. When the last activity stops, a message is posted
 * to a background handler thread after the session interval; starting an activity before then
 * cancels it. Activity keys and counters are shared under one lock, and page_seq is mirrored into
 * shared preferences.
 */
package com.valvavia.analytics.android.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.valvavia.analytics.android.sdk.data.DbAdapter;
import com.valvavia.analytics.android.sdk.data.DbParams;
import com.valvavia.analytics.android.sdk.data.persistent.PersistentActVisitedList;
import com.valvavia.analytics.android.sdk.data.persistent.PersistentFirstDay;
import com.valvavia.analytics.android.sdk.data.persistent.PersistentFirstStart;
import com.valvavia.analytics.android.sdk.mode.PageViewBean;
import com.valvavia.analytics.android.sdk.mode.PageviewReportH5Bean;
import com.valvavia.analytics.android.sdk.util.ActivityUtils;
import com.valvavia.analytics.android.sdk.util.MSharedPreferenceHelper;
import com.valvavia.analytics.android.sdk.util.SensorsDataTimer;
import com.valvavia.analytics.android.sdk.util.SensorsDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;


/**
 * ActivityLifecycleCallbacks exists from API level 14. correctionLifeCycleData can also replay
 * start and resume for an activity that was already showing before registration.
 */
@TargetApi(14)
class SensorsDataActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * The activity most recently resumed; buildAndSendPageviewH5 passes it to the tracker because
     * the H5 path has no activity argument of its own.
     */
    private Activity mCurrentAct;

    // 会话超时时间，可通过 ContentObserver 更新
    private int sessionTime = SdkConstants.SESSION_TIME;
    /**
     * Taken once from DbAdapter.getInstance(); holds the persisted app start time, app end time
     * and pending $AppEnd JSON.
     */
    private DbAdapter mDbAdapter;
    private Context mContext;
    // 当前页面的基本信息
    private PageViewBean mCurrPageViewBean;
    // H5页面的基本信息
    private PageviewReportH5Bean mPageviewReportH5Bean;

    /**
     * Period in milliseconds of the repeating task that saves $AppEnd data, and the amount added
     * to the end time of messages that do not reset state.
     */
    private static final int TIME_INTERVAL = 2000;
    private static final String TAG = "SA.LifecycleCallbacks";
    /**
     * Key under which the saved $AppEnd JSON holds SystemClock.elapsedRealtime() at save time;
     * trackAppEnd reads it back as the end of the session duration.
     */
    private static final String EVENT_TIMER = "event_timer";

    /**
     * Formats the day stored by the first-day store; SimpleDateFormat is not thread-safe, and in
     * this class it is only used inside onActivityStarted under the lifecycle lock.
     */
    private static final SimpleDateFormat mIsFirstDayDateFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault());

    /**
     * Code of the delayed end-of-session message; onActivityStarted removes pending messages of
     * only this code, so a MESSAGE_END_LAUNCHER message sent at init is not cancelled there.
     */
    private final int MESSAGE_END = 0;
    private final int MESSAGE_END_LAUNCHER = 1;

    /**
     * Bundle keys for the snapshot that generateMessage takes of the stored start time, end time,
     * end data and reset flag.
     */
    private final String APP_START_TIME = "app_start_time";
    private final String APP_END_TIME = "app_end_time";
    private final String APP_END_DATA = "app_end_data";
    private final String APP_RESET_STATE = "app_reset_state";

    /**
     * Bound to the app_end_timer HandlerThread created in initHandler; it stays null if that setup
     * threw, which correctionLifeCycleData checks.
     */
    private Handler handler;
    /**
     * False until the first session start completes in the main process; after that, and after any
     * resetState, the next session start reports from_background 1 and re-applies cached config.
     */
    private boolean resumeFromBackground = false;



    private final ValvaviaDataAPI mSensorsDataInstance;

    // 第一次启动
    private final PersistentFirstStart mFirstStart;
    private final PersistentFirstDay mFirstDay;
    private final PersistentActVisitedList mPersistentActVisitedList;

    private final String mMainProcessName;
    /**
     * Starts minus stops; reaching 1 marks entry to foreground and dropping to 0 or below marks
     * background. Changed only under mActivityLifecycleCallbacksLock.
     */
    private Integer startActivityCount = 0; // 统计当前会话的 Activity 启动数量
    /**
     * Number of starts feeding the save timer; the timer is scheduled when it goes from 0 to 1 and
     * shut down when it returns to 0.
     */
    private int startTimerCount;
    /**
     * Reused across timer ticks; each generateAppEndData overwrites the same three keys before
     * committing its string form.
     */
    private JSONObject endDataProperty = new JSONObject();

    /**
     * elapsedRealtime of the last $AppEnd message the handler accepted, 0 before any. A later
     * message arriving within sessionTime of it is dropped, so one background period yields at
     * most one $AppEnd.
     */
    private long messageReceiveTime = 0;
    /**
     * Guards activityList, startActivityCount and startTimerCount across the start, resume and
     * stop callbacks.
     */
    private final Object mActivityLifecycleCallbacksLock = new Object();
    /**
     * Sequence number of the last page view sent; persisted under key_page_seq so it survives a
     * process restart until the session resets it.
     */
    private int page_seq = 0;


    /**
     * Stores its collaborators, then creates the handler thread, so handler exists as soon as
     * construction returns unless initHandler failed.
     */
    public SensorsDataActivityLifecycleCallbacks(ValvaviaDataAPI sensorsData,
                                                 PersistentFirstStart firstStart, PersistentFirstDay firstDay,
                                                 String processName, Context context, PersistentActVisitedList persistentActVisitedList) {
        mSensorsDataInstance = sensorsData;
        mFirstStart = firstStart;
        mFirstDay = firstDay;
        mPersistentActVisitedList = persistentActVisitedList;
        mMainProcessName = processName;
        mDbAdapter = DbAdapter.getInstance();
        mContext = context;

        initHandler();
    }

    /**
     * 构造并发送页面浏览事件
     */
    private void buildAndSendPageview(PageViewBean anPageViewBean, Activity mAct, boolean isH5) {

        SALog.i(TAG, "AnalyticsSDK <buildAndSendPageView> : Enter");
        // The sequence is advanced and saved before the null check, so even a null bean consumes a
        // number. Example: page_seq 4 becomes 5 and the event carries page_seq 5.
        setPage_seqAndSave(page_seq + 1);
        if (anPageViewBean != null) {
            // H5 pages bring their own leave time from the web layer; native pages leave now.
            // Duration is leave minus enter, e.g. enter 1000 and leave 4000 give 3000 ms.
            anPageViewBean.setLeave_time(isH5 ? anPageViewBean.getLeave_time() : System.currentTimeMillis());
            anPageViewBean.setDuration(anPageViewBean.getLeave_time() - anPageViewBean.getEnter_time());

            // Null or empty referrers become empty strings so the JSON always carries both keys.
            if (TextUtils.isEmpty(anPageViewBean.getReferrer_url())) {
                anPageViewBean.setReferrer_url("");
            }
            if (TextUtils.isEmpty(anPageViewBean.getReferrer_title())) {
                anPageViewBean.setReferrer_title("");
            }

            JSONObject eventProperties = new JSONObject();
            try {
                eventProperties.put("referrer_url", anPageViewBean.getReferrer_url());
                eventProperties.put("referrer_title", anPageViewBean.getReferrer_title());
                eventProperties.put("referrer_code", anPageViewBean.getReferrer_code());
                eventProperties.put("page_url", anPageViewBean.getPage_url());
                eventProperties.put("page_title", anPageViewBean.getPage_title());
                eventProperties.put("page_code", anPageViewBean.getPage_code());
                eventProperties.put("enter_time", anPageViewBean.getEnter_time());
                eventProperties.put("leave_time", anPageViewBean.getLeave_time());
                eventProperties.put("duration", anPageViewBean.getDuration());
                eventProperties.put("is_first_time", anPageViewBean.getIs_first_time());
                SALog.i(TAG, "AnalyticsSDK Write To Json page_seq : " + page_seq);
                eventProperties.put("page_seq", page_seq);
            } catch (Exception e) {
                SALog.i(TAG, "AnalyticsSDK <buildAndSendPageView> Position1 Exception : " + e.getMessage());
                e.printStackTrace();
            }

            JSONObject pageProperties = new JSONObject();
            try {
                // The tracker receives the page fields as one JSON string nested under
                // event_properties, not as top-level properties.
                pageProperties.put("event_properties", eventProperties.toString());
            } catch (Exception e) {
                SALog.i(TAG, "AnalyticsSDK <buildAndSendPageView> Position2 Exception : " + e.getMessage());
                e.printStackTrace();
            }

            if (isH5) {
                ValvaviaDataAPI.sharedInstance(mAct).trackH5("$AppViewScreen", pageProperties);
            } else {
                ValvaviaDataAPI.sharedInstance(mAct).track("$AppViewScreen", pageProperties);
            }

            SALog.i(TAG, "AnalyticsSDK <buildAndSendPageView> : Finish");
        }
    }

    /**
     * 获取时间差(结束时间-开始时间)
     *
     * @param startTime
     *            开始时间
     * @param endTime
     *            结束时间
     * @return 如果endTime-startTime<0 或 >24小时 返回0<br>
     *         否则返回endTime-startTime<br>
     */
    private String duration(long startTime, long endTime) {
        // Example: start 5000 and end 65000 give "60000"; an end before the start, or a gap above
        // 86400000 ms (24 hours), gives "0".
        long duration = endTime - startTime;

        try {
            if (duration < 0 || duration > 86400000) {
                return String.valueOf(0);
            }
            return duration + "";
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        return String.valueOf(0);
    }

    /**
     * 保存 $AppEnd 事件所需的数据
     */
    private void generateAppEndData() {
        // Called by the repeating timer and on the last stop. The JSON holds the monotonic save
        // time and the page open at that moment, or empty strings when no page was seen. The
        // wall-clock end time stored after it is what isSessionTimeOut compares against.
        try {
            endDataProperty.put(EVENT_TIMER, SystemClock.elapsedRealtime());
            if (mCurrPageViewBean != null) {
                endDataProperty.put("page_url", mCurrPageViewBean.getPage_url());
                endDataProperty.put("page_title", mCurrPageViewBean.getPage_title());
            } else {
                endDataProperty.put("page_url", "");
                endDataProperty.put("page_title", "");
            }
            mDbAdapter.commitAppEndData(endDataProperty.toString());
            mDbAdapter.commitAppEndTime(System.currentTimeMillis());
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    private Message generateMessage(boolean isResetState, int what) {
        // Message.obtain(handler) targets the end-of-session handler. The stored values are copied
        // into the bundle now, so a delayed message carries the data as it was when posted, not
        // when it runs.
        Message msg = Message.obtain(handler);
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putLong(APP_START_TIME, DbAdapter.getInstance().getAppStartTime());
        bundle.putLong(APP_END_TIME, DbAdapter.getInstance().getAppEndTime());
        bundle.putString(APP_END_DATA, DbAdapter.getInstance().getAppEndData());
        bundle.putBoolean(APP_RESET_STATE, isResetState);
        msg.setData(bundle);
        return msg;
    }

    private void initHandler() {
        try {
            // A dedicated looper thread runs the $AppEnd work, including the synchronous flush,
            // off the calling thread.
            HandlerThread thread = new HandlerThread("app_end_timer");
            thread.start();

            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    SALog.i(TAG, "AnalyticsSDK Handler Receiver Message");
                    // Messages whose snapshot has no saved end data are ignored; trackAppEnd
                    // clears that data after sending, so a later message with nothing new ends
                    // here.
                    if (msg != null && TextUtils.isEmpty(msg.getData().getString(APP_END_DATA))) {
                        SALog.i(TAG, "AnalyticsSDK $AppEnd End Data Is Empty,Not Trace Ignored!");
                        return;
                    }

                    // Example: with sessionTime 30000, a message accepted at elapsed 100000 causes
                    // any message handled before 130000 to be dropped.
                    if (messageReceiveTime != 0 && (SystemClock.elapsedRealtime() - messageReceiveTime < sessionTime)) {
                        SALog.i(TAG, "AnalyticsSDK $AppEnd 事件已触发,Not Trace Ignored!");
                        return;
                    }
                    // Set before tracking, so a message whose tracking fails still blocks others
                    // for sessionTime.
                    messageReceiveTime = SystemClock.elapsedRealtime();

                    if (msg != null) {
                        Bundle bundle = msg.getData();
                        long startTime = bundle.getLong(APP_START_TIME);
                        long endTime = bundle.getLong(APP_END_TIME);
                        String jsonEndData = bundle.getString(APP_END_DATA);
                        boolean isResetState = bundle.getBoolean(APP_RESET_STATE);
                        // Delayed stop messages reset background state before tracking; launcher
                        // and timeout messages leave state alone and shift the end time by
                        // TIME_INTERVAL instead.
                        if (isResetState) {
                            resetState();
                        } else {
                            endTime += TIME_INTERVAL;
                        }
                        trackAppEnd(startTime, endTime, jsonEndData);
                    }
                }
            };
            // The observer is dispatched on this handler's thread and needs the handler, so it is
            // registered only after the handler is built.
            mContext.getContentResolver()
                    .registerContentObserver(DbParams.getInstance().getSessionTimeUri(), false,
                            new SensorsActivityStateObserver(handler));
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    /**
     * Receives change notifications and copies the stored interval from DbAdapter into sessionTime
     * when the session-time URI changes; other URIs are ignored.
     */
    public class SensorsActivityStateObserver extends ContentObserver {

        public SensorsActivityStateObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            try {
                if (DbParams.getInstance().getSessionTimeUri().equals(uri)) {
                    sessionTime = mDbAdapter.getSessionIntervalTime();
                }
            } catch (Exception e) {
                SALog.printStackTrace(e);
            }
        }
    }

    /**
     * Runs on the handler thread. Duration is the saved elapsedRealtime in the end data minus the
     * stored start time, both monotonic, so wall-clock changes do not affect it.
     */
    private void trackAppEnd(long startTime, long endTime, String jsonEndData) {
        try {
            if (mSensorsDataInstance.isAutoTrackEnabled()) {
                // Nothing is sent when auto tracking is off or when no end data was saved.
                if (!TextUtils.isEmpty(jsonEndData)) {
                    JSONObject endDataJsonObject = new JSONObject(jsonEndData);

                    long eventTime = endDataJsonObject.optLong(EVENT_TIMER);

                    JSONObject eventProperties = new JSONObject();
                    eventProperties.put("page_url",
                            endDataJsonObject.optString("page_url"));
                    eventProperties.put("page_title",
                            endDataJsonObject.optString("page_title"));
                    eventProperties.put("page_code", 0);

                    String duration = duration(startTime, eventTime);

                    SALog.i("AnalyticsSDK trackAppEnd事件触发 AppEnd duration = " + duration);
                    eventProperties.put("duration", duration);
                    JSONObject pageProperties = new JSONObject();
                    pageProperties.put("event_properties", eventProperties.toString());
                    mSensorsDataInstance.track("$AppEnd", pageProperties);
                    // Clearing the saved end data marks this $AppEnd as sent, so the empty-data
                    // check in the handler drops later messages built from it.
                    mDbAdapter.commitAppEndData("");
                    // 发送数据到服务器
                    mSensorsDataInstance.flushSync();

                    // Sets the visited flag, so pages entered afterwards report is_first_time 0 in
                    // onActivityResumed.
                    mPersistentActVisitedList.commit("1");
                }
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    /**
     * True once this class sent $AppStart itself rather than skipping it because one was sent
     * manually.
     */
    private boolean alreadyAutoTrackReportAppStart = false;
    /**
     * Holds simple class name plus hashCode for each started activity, so repeated start or stop
     * callbacks for one instance are not counted twice.
     */
    private List<String> activityList = new ArrayList<>();
    /**
     * Timeout result cached by onActivityStarted for one later read through
     * isSessionTimeOutWithBefore; null means nothing is cached.
     */
    private Boolean isSessionTimeOut = null;
    /**
     * Compares the wall clock with the last stored app end time. Example: sessionTime 30000 and an
     * end time 45000 ms ago give true; 10000 ms ago gives false. A missing adapter or an end time
     * of 0 counts as no timeout.
     */
    private boolean isSessionTimeOut() {
        long appEndTime = 0;
        if (mDbAdapter == null) {
            SALog.i(TAG, "AnalyticsSDK Method isSessionTimeOut First Launch mDbAdapter == Null sessionTimeOut = False");
            return false;
        } else {
            appEndTime = mDbAdapter.getAppEndTime();
            SALog.i(TAG, "AnalyticsSDK isSessionTimeOut AppEndTime = " + appEndTime);
        }
        if (appEndTime == 0) {
            SALog.i(TAG, "AnalyticsSDK Method isSessionTimeOut First Launch appEndTime == 0L sessionTimeOut = False");
            return false;
        }
        long systemCurrentTime = System.currentTimeMillis();
        long refrenceTime = 946656000000L;


        // If the wall clock is not above the fixed floor, the floor is used instead; the absolute
        // difference also turns a clock moved backwards by more than sessionTime into a timeout.
        if (systemCurrentTime > refrenceTime) {
            refrenceTime = systemCurrentTime;
        }
        boolean sessionTimeOut = Math.abs(refrenceTime - appEndTime) > sessionTime;
        SALog.i(TAG, "AnalyticsSDK Method isSessionTimeOut sessionTimeOut : " + sessionTimeOut);
        return sessionTimeOut;
    }

    /**
     * Returns the value cached at the last session start once, then clears it, so a second call
     * recomputes from the stored end time; any exception also falls back to recomputing.
     */
    public boolean isSessionTimeOutWithBefore() {
        boolean sessionTimeOut = false;
        try {
            if (isSessionTimeOut == null) {
                sessionTimeOut = isSessionTimeOut();
            } else {
                sessionTimeOut = isSessionTimeOut;
                isSessionTimeOut = null;
                SALog.i(TAG, "AnalyticsSDK SessionTimeOut : " + sessionTimeOut + " From Before isSessionTimeOut");
            }
        } catch (Exception e) {
            sessionTimeOut = isSessionTimeOut();
        }
        return sessionTimeOut;
    }

    private void resetActivityPageSeq() {
        SALog.i(TAG, "AnalyticsSDK ResetActivityPageSeq page_seq = 0");
        setPage_seqAndSave(0);
    }

    /**
     * A non-zero key_session_id_v2 is passed on as the last session id before the stored id is
     * cleared and getSessionId is called again, and page_seq restarts at 0. Without it only
     * getSessionId runs. Both paths stamp key_session_time with now.
     */
    private void resetSessionID() {
        long time = MSharedPreferenceHelper.getInstance(mContext).getLong("key_session_id_v2", 0);

        if (time != 0) {
            SALog.i(TAG, "AnalyticsSDK Reset SessionID Enter");
            mSensorsDataInstance.setM_last_session_id(time);
            SensorsDataUtils.clearSessionId(mContext);
            SensorsDataUtils.getSessionId(mContext);
            MSharedPreferenceHelper.getInstance(mContext).saveLong("key_session_time", System.currentTimeMillis());
            resetActivityPageSeq();
        } else {
            SensorsDataUtils.getSessionId(mContext);
            MSharedPreferenceHelper.getInstance(mContext).saveLong("key_session_time", System.currentTimeMillis());
        }
    }



    /**
     * Called at SDK init. It refreshes the session id, posts a launcher message so unsent $AppEnd
     * data from before is tracked, then replays start and resume for a visible resumed activity
     * these callbacks have not seen.
     */
    public void correctionLifeCycleData() {
        try {
            SALog.i(TAG, "AnalyticsSDK correctionLifeCycleData SDK Init,Begin Reset Session ID");
            resetSessionID();

            SALog.i(TAG, "AnalyticsSDK correctionLifeCycleData Try To Send AppEnd If Contains AppEndData");
            // Stamping the end time as now makes the session start that follows measure its gap
            // from this launch, so it is normally not a timeout.
            if (!TextUtils.isEmpty(mDbAdapter.getAppEndData())) {
                mDbAdapter.commitAppEndTime(System.currentTimeMillis());
            }
            if (handler != null) {
                handler.sendMessage(generateMessage(false, MESSAGE_END_LAUNCHER));
            }

            SALog.i(TAG, "AnalyticsSDK correctionLifeCycleData Try To Correction Application LifeCycle");
            Activity mCurrAct = ActivityUtils.getCurrentResumeActivity();
            if (mCurrAct != null && !mCurrAct.isFinishing() && !mCurrAct.isDestroyed()
                    && mCurrAct.getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                // Same name-plus-hash key as the callbacks; an activity already listed would be
                // counted twice by replaying.
                String activityNameWithHash = mCurrAct.getClass().getSimpleName() + mCurrAct.hashCode();
                if (activityList != null && !activityList.contains(activityNameWithHash)) {
                    SALog.i(TAG, "AnalyticsSDK Already Has Resume Focus Page,Correction Start");
                    onActivityStarted(mCurrAct);
                    onActivityResumed(mCurrAct);
                    SALog.i(TAG, "AnalyticsSDK Already Has Resume Focus Page,Correction Finish");
                } else {
                    SALog.i(TAG, "AnalyticsSDK Already Has Resume Focus Page,,But ActivityList Contains Page Hash Correction Ignored!");
                }
            } else {
                SALog.i(TAG, "AnalyticsSDK Has No Resume Focus Page,Unnecessary Correction Ignored!");
            }
        } catch (Exception e) {
            SALog.i(TAG, "AnalyticsSDK Correction LifeCycle With An Exception : " + e.getMessage());
        }
    }



    /**
     * 将 page_seq 保存在本地
     */
    private void setPage_seqAndSave(int page_seq) {
        // Memory and preferences change together so readPage_segFromSP restores the same number
        // after a restart.
        this.page_seq = page_seq;
        MSharedPreferenceHelper.getInstance(mContext)
                .saveInt("key_page_seq", page_seq);
    }

    /**
     * 从本地文件中读取 page_seq
     */
    private void readPage_segFromSP() {
        // Restores page_seq when a session continues, so numbering goes on from the last sent page
        // view; 0 when nothing was saved.
        this.page_seq = MSharedPreferenceHelper.getInstance(mContext)
                .getInt("key_page_seq", 0);
    }




    /**
     * 获取下一个 page_seq
     */
    public int getPage_seq() {
        // Previews the number the next page view will carry without changing state, since
        // buildAndSendPageview adds 1 before sending.
        return page_seq + 1;
    }

    /**
     * Changes only the in-memory value; unlike setPage_seqAndSave, nothing is written to
     * preferences.
     */
    public void setPage_seq(int page_seq) {
        this.page_seq = page_seq;
    }

    // 会话结束时重置状态
    private void resetState() {
        // Runs on the handler thread when the delayed end-of-session message fires; setting
        // resumeFromBackground makes the next session start report from_background 1 and resume
        // orientation tracking.
        try {
            mSensorsDataInstance.stopTrackScreenOrientation();
            mSensorsDataInstance.resetPullSDKConfigTimer();

            HeatMapService.getInstance().stop();

            mSensorsDataInstance.appEnterBackground();

            resumeFromBackground = true;

            mSensorsDataInstance.clearLastScreenUrl();
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            Intent intent = null;
            // Null activity, intent or data are tolerated; only a data URI whose host is heatmap
            // opens the heat-map flow, with feature_code and url taken from its query.
            if (activity != null) {
                intent = activity.getIntent();
            }
            Uri uri = null;
            if (intent != null) {
                uri = intent.getData();
            }
            if (uri != null && "heatmap".equals(uri.getHost())) {

                String featureCode = uri.getQueryParameter("feature_code");
                String url = uri.getQueryParameter("url");
                showOpenHeatMapDialog(activity, featureCode, url);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOpenHeatMapDialog(final Activity context, final String featureCode, final String postUrl) {
        try {
            // When no confirmation is configured, the heat-map service starts at once and no
            // dialog is built.
            if (!ValvaviaDataAPI.sharedInstance().isAppHeatMapConfirmDialogEnabled()) {
                HeatMapService.getInstance().start(context, featureCode, postUrl);
                return;
            }

            boolean isWifi = false;
            // Any failure while reading the network type leaves isWifi false, which shows the
            // message with the WiFi advice.
            try {
                isWifi = SensorsDataUtils.networkType(context).equals("WIFI");
            } catch (Exception e) {

            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            if (isWifi) {
                builder.setMessage("正在连接 APP 点击分析");
            } else {
                builder.setMessage("正在连接 APP 点击分析，建议在 WiFi 环境下使用");
            }
            // Not cancelable, so the user must pick a button; the negative one only dismisses.
            builder.setCancelable(false);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    HeatMapService.getInstance().start(context, featureCode, postUrl);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            // Buttons can be looked up only after show(); the color change is optional and its
            // failure is swallowed.
            try {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 离开页面时发送页面浏览事件，存在 H5 页面信息时按 H5 页面发送
     */
    @Override
    public void onActivityPaused(Activity activity) {
        SALog.i(TAG, "AnalyticsSDK onActivityPaused activityName : " + activity.getClass().getSimpleName());
        
        // A pending H5 report takes the place of the native page view for this pause and is
        // consumed by buildAndSendPageviewH5.
        if (mPageviewReportH5Bean == null) {
            buildAndSendPageview(mCurrPageViewBean, activity, false);
        } else {
            buildAndSendPageviewH5();
        }
    }

    
    /**
     * Copies the H5 report's page, referrer and timestamp fields into mCurrPageViewBean and sends
     * it as an H5 page view. Codes are parsed only when non-empty; a parse failure or other
     * exception is logged and the report is still cleared, so it is sent at most once.
     */
    public void buildAndSendPageviewH5() {
        SALog.i(TAG, "AnalyticsSDK <buildAndSendPageViewH5> : Enter");
        if (mPageviewReportH5Bean == null) {
            SALog.i(TAG, "AnalyticsSDK <buildAndSendPageViewH5>: mPageViewReportH5Bean == Null Return!");
            return;
        }

        try {
            mCurrPageViewBean.setReferrer_title(mPageviewReportH5Bean.getSpecificProperty().getReferrer_title());
            mCurrPageViewBean.setReferrer_url(mPageviewReportH5Bean.getSpecificProperty().getReferrer_url());
            if (!TextUtils.isEmpty(mPageviewReportH5Bean.getSpecificProperty().getReferrer_code())) {
                mCurrPageViewBean.setReferrer_code(Long.parseLong(mPageviewReportH5Bean.getSpecificProperty().getReferrer_code()));
            }
            mCurrPageViewBean.setPage_title(mPageviewReportH5Bean.getSpecificProperty().getPage_title());
            mCurrPageViewBean.setPage_url(mPageviewReportH5Bean.getSpecificProperty().getPage_url());
            if (!TextUtils.isEmpty(mPageviewReportH5Bean.getSpecificProperty().getPage_code())) {
                mCurrPageViewBean.setPage_code(Long.parseLong(mPageviewReportH5Bean.getSpecificProperty().getPage_code()));
            }
            mCurrPageViewBean.setEnter_time(mPageviewReportH5Bean.getSpecificProperty().getEnter_time());
            mCurrPageViewBean.setLeave_time(mPageviewReportH5Bean.getSpecificProperty().getLeave_time());
            buildAndSendPageview(mCurrPageViewBean, mCurrentAct, true);
        } catch (Exception e) {
            SALog.i(TAG, "AnalyticsSDK <buildAndSendPageViewH5> Exception : " + e.getMessage());
            e.printStackTrace();
        }
        SALog.i(TAG, "AnalyticsSDK <buildAndSendPageViewH5> Set mPageViewReportH5Bean = Null");
        mPageviewReportH5Bean = null;

        SALog.i(TAG, "AnalyticsSDK <buildAndSendPageViewH5> : Finish");
    }

    @Override
    public void onActivityResumed(Activity activity) {

        try {
            // If onActivityStarted was missed for this instance, it is counted and listed here,
            // and the save timer is scheduled if none is running.
            String activityNameWithHash = activity.getClass().getSimpleName() + activity.hashCode();
            synchronized (mActivityLifecycleCallbacksLock) {
                if (!activityList.contains(activityNameWithHash)) {
                    SALog.i(TAG, "AnalyticsSDK Activity Not Captured OnStart,OnResume ReAdd This activityNameWithHash : " + activityNameWithHash);
                    startActivityCount = startActivityCount + 1;
                    activityList.add(activityNameWithHash);
                    if (startTimerCount++ == 0) {
                        SensorsDataTimer.getInstance().timer(timer, 0, TIME_INTERVAL);
                    }
                }
            }

            // 当前活动页
            this.mCurrentAct = activity;
            SALog.i(TAG, "AnalyticsSDK onActivityResumed activityNameWithHash : " + activityNameWithHash);

            //是否被注解了 用于控制AppViewScreenEvent开关
            boolean isActivityAutoAppViewScreenIgnored = !mSensorsDataInstance.isActivityAutoTrackAppViewScreenIgnored(activity.getClass());
            if (mSensorsDataInstance.isAutoTrackEnabled()
                    && isActivityAutoAppViewScreenIgnored
                    && !mSensorsDataInstance.isAutoTrackEventTypeIgnored(ValvaviaDataAPI.AutoTrackEventType.APP_VIEW_SCREEN)) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("$screen_name", activity.getClass().getCanonicalName());

                    SensorsDataUtils.getScreenNameAndTitleFromActivity(properties, activity);
                    // The first page creates the bean; each later page turns the previous page url
                    // and title into its referrer before overwriting them. Example: moving from
                    // page A to page B gives referrer A, page B.
                    if (mCurrPageViewBean == null) {
                        mCurrPageViewBean = new PageViewBean();
                    } else {
                        mCurrPageViewBean.setReferrer_url(mCurrPageViewBean.getPage_url());
                        mCurrPageViewBean.setReferrer_title(mCurrPageViewBean.getPage_title());
                    }
                    // page_url is the canonical class name; page_title is the $title that
                    // getScreenNameAndTitleFromActivity put into properties, or empty.
                    mCurrPageViewBean.setEnter_time(System.currentTimeMillis());
                    mCurrPageViewBean.setPage_url(activity.getClass().getCanonicalName());
                    mCurrPageViewBean.setPage_title(properties.has("$title") ?
                            properties.getString("$title") : "");
                    // Pages report is_first_time 1 until the visited flag reads "1", which
                    // trackAppEnd writes after sending $AppEnd.
                    if (mPersistentActVisitedList.get().equalsIgnoreCase("1")) {// 非首日访问
                        mCurrPageViewBean.setIs_first_time(0);
                    } else {
                        mCurrPageViewBean.setIs_first_time(1);
                    }

                    // Activities implementing ScreenAutoTracker have their own properties merged
                    // into the screen properties and get a trackViewScreen call here.
                    if (activity instanceof ScreenAutoTracker) {
                        ScreenAutoTracker screenAutoTracker = (ScreenAutoTracker) activity;
                        String screenUrl = activity.getClass().getCanonicalName();
                        JSONObject otherProperties = screenAutoTracker.getTrackProperties();
                        if (otherProperties != null) {
                            SensorsDataUtils.mergeJSONObject(otherProperties, properties);
                        }
                        ValvaviaDataAPI.sharedInstance(activity).trackViewScreen(screenUrl, properties);
                    } else {
                        SensorsDataAutoTrackAppViewScreenUrl autoTrackAppViewScreenUrl = activity.getClass().getAnnotation(SensorsDataAutoTrackAppViewScreenUrl.class);
                    }
                } catch (Exception e) {
                    SALog.i(TAG, e);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SALog.i(TAG, "AnalyticsSDK onActivityDestroyed activityName : " + activity.getClass().getSimpleName());
    }

    public void setmPageviewReportH5Bean(PageviewReportH5Bean mPageviewReportH5Bean) {
        this.mPageviewReportH5Bean = mPageviewReportH5Bean;
    }

    public PageviewReportH5Bean getmPageviewReportH5Bean() {
        return mPageviewReportH5Bean;
    }

    public void setmCurrPageViewBean(PageViewBean mCurrPageViewBean) {
        this.mCurrPageViewBean = mCurrPageViewBean;
    }

    public PageViewBean getmCurrPageViewBean() {
        return mCurrPageViewBean;
    }

    // 定时保存 $AppEnd 数据
    private Runnable timer = new Runnable() {
        // Each tick saves end data only while auto tracking is on.
        @Override
        public void run() {
            if (mSensorsDataInstance.isAutoTrackEnabled()) {
                generateAppEndData();
            }
        }
    };

    @Override
    public void onActivityStarted(Activity activity) {

        // A repeat start of an instance already listed still increments startActivityCount but
        // does not add a second entry.
        String activityNameWithHash = activity.getClass().getSimpleName() + activity.hashCode();

        SALog.i(TAG, "AnalyticsSDK onActivityStarted activityNameWithHash : " + activityNameWithHash);

        try {
            synchronized (mActivityLifecycleCallbacksLock) {
                startActivityCount = startActivityCount + 1;
                // 如果 stop 没有移除，则不重新添加
                if (!activityList.contains(activityNameWithHash)) {
                    activityList.add(activityNameWithHash);
                }
                SALog.i(TAG, "AnalyticsSDK onActivityStarted activityNameWithHash : " + activityNameWithHash + "  startActivityCount : " + startActivityCount);

                // Only the move into foreground runs the session logic. Removing MESSAGE_END first
                // cancels a delayed $AppEnd from a stop less than sessionTime ago.
                if (startActivityCount == 1) {
                    handler.removeMessages(MESSAGE_END);

                    //判断app是否在后台暂停了一段时间 超过session时间则重置session id
                    boolean sessionTimeOut = isSessionTimeOut();
                    // Cached so isSessionTimeOutWithBefore can report this decision once.
                    this.isSessionTimeOut = sessionTimeOut;
                    if (this.isSessionTimeOut) {
                        resetSessionID();
                    }

                    // 会话超时或首次启动时执行以下代码
                    if (this.isSessionTimeOut || !resumeFromBackground) {

                        // On timeout the previous session's saved data is sent as $AppEnd right
                        // away without resetting state; otherwise the session goes on and page
                        // numbering is restored from preferences.
                        if (sessionTimeOut) {
                            handler.sendMessage(generateMessage(false, MESSAGE_END));
                        } else {
                            readPage_segFromSP();
                        }

                        //检查是否首日
                        if (mFirstDay.get() == null) {
                            // Written only when no first day is stored, so it keeps the date of
                            // the first session start.
                            mFirstDay.commit(mIsFirstDayDateFormat.format(System.currentTimeMillis()));
                        }

                        // Read before the commit below, so the first start reports is_first_active
                        // 1 even though the flag is cleared here.
                        boolean firstStart = mFirstStart.get();

                        try {
                            mSensorsDataInstance.appBecomeActive();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only after a background period are cached config, orientation tracking
                        // and the task thread resumed.
                        if (resumeFromBackground) {
                            mSensorsDataInstance.applySDKConfigFromCache();
                            mSensorsDataInstance.resumeTrackScreenOrientation();
                            mSensorsDataInstance.resumeTrackTaskThread();
                        }

                        // 从服务器更新config
                        mSensorsDataInstance.pullSDKConfigFromServer();

                        // $AppStart, the start time and the heat-map resume happen only in the
                        // main process, checked against the name given to the constructor.
                        boolean firstStartInThisProcess = SensorsDataUtils.isMainProcess(activity, mMainProcessName);
                        if (firstStartInThisProcess) {
                            if (mSensorsDataInstance.isAutoTrackEnabled()) {
                                try {
                                    if (!mSensorsDataInstance.isAutoTrackEventTypeIgnored(ValvaviaDataAPI.AutoTrackEventType.APP_START)) {
                                        if (firstStart) {
                                            mFirstStart.commit(false);
                                        }

                                        JSONObject eventProperties = new JSONObject();
                                        eventProperties.put("from_background",
                                                resumeFromBackground ? "1" : "0");
                                        eventProperties.put("is_first_active",
                                                firstStart ? "1" : "0");

                                        JSONObject properties = new JSONObject();
                                        properties.put("event_properties", eventProperties.toString());

                                        // If $AppStart was already sent manually, the automatic
                                        // one is skipped and the manual flag reset, so the next
                                        // session sends automatically again.
                                        if (!ValvaviaDataAPI.sharedInstance(activity).isM_has_send_appstart_manual()) {
                                            SALog.i(TAG, "AnalyticsSDK onActivityStarted : Track $AppStart");
                                            alreadyAutoTrackReportAppStart = true;
                                            ValvaviaDataAPI.sharedInstance(activity).track("$AppStart", properties);
                                        } else {
                                            ValvaviaDataAPI.sharedInstance().setM_has_send_appstart_manual(false);
                                            SALog.i(TAG, "AnalyticsSDK onActivityStarted : HasSendAppStartManual Status True,Only Reset Status");
                                        }
                                    }
                                    try {
                                        // Stored from the monotonic clock to match the
                                        // elapsedRealtime in the end data, from which trackAppEnd
                                        // computes duration; it is written even when $AppStart is
                                        // an ignored event type.
                                        mDbAdapter.commitAppStartTime(SystemClock.elapsedRealtime());
                                    } catch (Exception e) {
                                        mDbAdapter.commitAppStartTime(SystemClock.elapsedRealtime());
                                    }
                                } catch (Exception e) {
                                    SALog.i(TAG, e);
                                }
                            }

                            if (resumeFromBackground) {
                                try {
                                    HeatMapService.getInstance().resume();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Marks that a session has started in this process, so later starts
                            // count as from background.
                            resumeFromBackground = true;
                        }
                    }
                }
                // Counts each start; the save timer is scheduled only when the count goes from 0
                // to 1, firing at once and then every TIME_INTERVAL ms.
                if (startTimerCount++ == 0) {
                    SensorsDataTimer.getInstance().timer(timer, 0, TIME_INTERVAL);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

        try {

            String activityNameWithHash = activity.getClass().getSimpleName() + activity.hashCode();

            SALog.i(TAG, "AnalyticsSDK onActivityStopped activityNameWithHash : " + activityNameWithHash);
            synchronized (mActivityLifecycleCallbacksLock) {
                // A stop for an instance never listed, or already removed, changes no counters.
                if (!activityList.contains(activityNameWithHash)) {
                    SALog.i(TAG, "AnalyticsSDK onActivityStopped activityNameWithHash : " + activityNameWithHash + " ActivityList Not Contains This Activity Hash,Ignored!");
                    return;
                }
                startTimerCount--;
                // start 中对应的 listActivity 也需要移除
                try {
                    if (activityList.contains(activityNameWithHash)) {
                        activityList.remove(activityNameWithHash);
                    }
                } catch (Exception e) {
                }

                // When the count reaches 0, periodic saving ends; the final save for the
                // background period happens below.
                if (startTimerCount == 0) {
                    SensorsDataTimer.getInstance().shutdownTimerTask();
                }

                startActivityCount = startActivityCount - 1;

                SALog.i(TAG, "AnalyticsSDK onActivityStopped activityName : " + activityNameWithHash + "  startActivityCount : " + startActivityCount);

                // Entering background saves end data once more and delays the $AppEnd message by
                // sessionTime, so a return within that time cancels it in onActivityStarted.
                // Example: sessionTime 30000 and a restart after 10000 ms send no $AppEnd.
                if (startActivityCount <= 0) {
                    generateAppEndData();
                    handler.sendMessageDelayed(generateMessage(true, MESSAGE_END), sessionTime);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Reports whether this class sent $AppStart automatically; nothing in this class sets it back
     * to false.
     */
    public boolean isAlreadyAutoTrackReportAppStart() {
        return alreadyAutoTrackReportAppStart;
    }
}
