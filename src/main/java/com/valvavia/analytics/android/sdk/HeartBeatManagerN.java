/*
 * Counts heartbeat seconds on the main thread with a Handler that ticks once per second on
 * whole-second uptime boundaries. When the count reaches the interval, it sends an appheart event
 * if background reporting is on or the app is in the foreground, then resets the count. start
 * sends an event at once and begins ticking. stop sends a final event with the seconds counted so
 * far and halts. background and foreground pause and resume ticking unless background reporting is
 * on, in which case lifecycle changes are ignored.
 */
package com.valvavia.analytics.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.valvavia.analytics.android.sdk.util.MSharedPreferenceHelper;

import java.util.Iterator;

import org.json.JSONObject;

public class HeartBeatManagerN {

    private static final String TAG = "HeartBeatManagerN";

    private static final long ONE_SECOND_DURATION = 1000L;

    private boolean isHeartEnable = false;

    /**
     * Seconds counted since the last reset; background does not clear it, so a resumed timer
     * continues from where it paused.
     */
    private int currentSecond;

    /**
     * Stays true until the first background call, so the first foreground after launch is skipped
     * because start already began the timer.
     */
    private boolean isFirstInApp = true;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each tick reschedules itself, so the chain runs until internalStopTimer removes it. Even
     * when the interval is reached, the count is reset whether or not an event was sent.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long uptimeMillis = SystemClock.uptimeMillis();
            int appHeartInterval = ValvaviaDataAPI.sharedInstance().getAppHeartInterval();

            //发送数据
            currentSecond++;
            log("倒计时 currentSecond >>" + currentSecond);
            if (currentSecond >= appHeartInterval) {
                if (ValvaviaDataAPI.sharedInstance().isAppHeartBackgroundEnable()) {
                    log("app后台是否上报心跳开关为true,心跳时间间隔到了，发送数据>>");
                    reportData(-1);
                } else {
                    if (SensorsAnalyticsAppProcessUtils.isAnalyticsIsAppForeground()) {
                        log("app后台是否上报心跳开关为false,且目前监测为前台状态，心跳时间间隔到了，发送数据>>");
                        reportData(-1);
                    } else {
                        log("app后台是否上报心跳开关为false,但目前监测为后台状态，虽然心跳时间间隔到了，但不能发送数据>>");
                    }
                }
                currentSecond = 0;
            }
            // Aligns the next tick to the next whole second of uptime; for example, 12345 ms posts
            // at 12345 + (1000 - 345) = 13000 ms.
            handler.postAtTime(this, uptimeMillis + (ONE_SECOND_DURATION - uptimeMillis % ONE_SECOND_DURATION));
        }
    };


    /**
     * Removing pending callbacks first keeps a second start from creating two tick chains that
     * would each count. The first tick comes 1000 ms later without alignment, and later ticks are
     * aligned.
     */
    private void internalStartTimer() {
        try {
            if (!isHeartEnable) {
                log("未开启心跳###");
                return;
            }

            int interval = ValvaviaDataAPI.sharedInstance().getAppHeartInterval();
            if (interval <= 0) {
                String logMessage = "时间间隔设置<=0###";
                log(logMessage);
                return;
            }

            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        } catch (Exception e) {
            //ignored
        }

    }

    private static void log(String logMessage) {
        SALog.i(TAG, logMessage);
    }


    /**
     * A sessionId of -1 or 0 adds no sessionId property; only a positive id is attached. Both
     * event_duration and heart_gap are read when each instance is processed.
     */
    private void reportData(final long sessionId) {
        if (!isHeartEnable) {
            log("未开启心跳###");
            return;
        }

        int interval = ValvaviaDataAPI.sharedInstance().getAppHeartInterval();
        if (interval <= 0) {
            String logMessage = "时间间隔设置<=0###";
            log(logMessage);
            return;
        }
        log("发送数据》》  reportData");

        ValvaviaDataAPI.allInstances(new ValvaviaDataAPI.InstanceProcessor() {
            @Override
            public void process(ValvaviaDataAPI sensorsData) {
                try {
                    int interval = ValvaviaDataAPI.sharedInstance().getAppHeartInterval();
                    JSONObject eventProperties = new JSONObject();
                    eventProperties.put("heart_gap", interval);
                    log("上报 currentSecond >>" + currentSecond);
                    eventProperties.put("event_duration", currentSecond);
                    JSONObject addPropertyObject = ValvaviaDataAPI.sharedInstance().getAppHeartEventProperties();
                    if (addPropertyObject != null) {
                        Iterator<String> keys = addPropertyObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Object valueObject = addPropertyObject.get(key);
                            eventProperties.put(key, valueObject);
                        }
                    }

                    if (sessionId > 0) {
                        eventProperties.put("sessionId", sessionId);
                    }

                    JSONObject eventJSONObject = new JSONObject();
                    eventJSONObject.put("event_properties", eventProperties.toString());
                    sensorsData.track("appheart", eventJSONObject);
                } catch (Exception e) {
                    log("发送数据异常 > " + e.getMessage());
                }
            }
        });
    }

    /**
     * When background reporting is on, the timer keeps running while the app is in the background.
     */
    public void background() {
        isFirstInApp = false;

        if (ValvaviaDataAPI.sharedInstance().isAppHeartBackgroundEnable()) {
            SALog.i(TAG, "应用到后台 app后台是否上报心跳开关为true, 应用进程前后台生命周期失效，忽略心跳后台逻辑");
            return;
        }
        log("压倒后台   定时器已经走了多久 >> " + currentSecond);
        internalStopTimer();
    }

    public void foreground(Context context, boolean isSessionTimeOut) {

        try {
            if (ValvaviaDataAPI.sharedInstance().isAppHeartBackgroundEnable()) {
                log("应用到前台 app后台是否上报心跳开关为true, 应用进程前后台生命周期失效，忽略心跳前台逻辑");
                return;
            }

            if (isFirstInApp) {
                log("第一次进app前台，手动启动，不需要再触发");
                return;
            }

            if (!isHeartEnable) {
                log("未开启心跳###");
                return;
            }

            int interval = ValvaviaDataAPI.sharedInstance().getAppHeartInterval();
            if (interval <= 0) {
                String logMessage = "时间间隔设置<=0###";
                log(logMessage);
                return;
            }

            // A timed-out session sends one event with the stored session id (0 if none is stored,
            // so no id is attached) and restarts the count.
            if (isSessionTimeOut) {
                log("session过期，先发一条，再开启定时器");

                long sessionId = MSharedPreferenceHelper.getInstance(context).getLong("key_session_id_v2", 0);
                reportData(sessionId);
                currentSecond = 0;
            } else {
                log("session没有过期，定时器再开启");
            }

            internalStartTimer();
        } catch (Exception e) {
            //ignored
        }
    }


    /**
     * isHeartEnable is set before reportData because reportData returns early while the heartbeat
     * is off; repeated calls do nothing.
     */
    public void start() {
        if (!isHeartEnable) {
            log("开启心跳，发送数据，并开启定时器>>");
            isHeartEnable = true;

            reportData(-1);
            currentSecond = 0;
            internalStartTimer();
        }
    }

    /**
     * The final event is sent while isHeartEnable is still true, since reportData would skip it
     * once the flag is cleared.
     */
    public void stop() {
        if (isHeartEnable) {
            log("停止心跳，立刻上报一条心跳并关闭定时器>>");
            reportData(-1);

            isHeartEnable = false;
            currentSecond = 0;
            internalStopTimer();
        }
    }

    /**
     * Holder idiom: the JVM creates sInstance once, on first use of getInstance.
     */
    public static class HeartBeatHolder {
        private static final HeartBeatManagerN sInstance = new HeartBeatManagerN();

        private HeartBeatHolder() {
        }
    }

    public static HeartBeatManagerN getInstance() {
        return HeartBeatHolder.sInstance;
    }

    private HeartBeatManagerN() {

    }

    private void internalStopTimer() {
        try {
            handler.removeCallbacks(runnable);
        } catch (Throwable e) {
            //ignored
        }

    }
}
