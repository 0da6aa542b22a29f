/*
 * Sends periodic appheart events from one named background thread, using a fixed-rate schedule in
 * seconds taken from getAppHeartInterval. start turns the heartbeat on and schedules the first
 * tick with no delay, and stop turns it off and shuts the executor down. background records when
 * the app left and stops the timer. foreground restarts it with a delay that depends on the time
 * spent away, using initialDelay and toBackgroundTimeMillis as the state shared between these
 * calls.
 */
package com.valvavia.analytics.android.sdk;

import android.os.SystemClock;
import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HeartBeatManager {

    private static final String LOG_TAG = "HeartBeatManager";
    private static final boolean DEBUG_MODE = true;

    private static final String THREAD_HEART_BEAT_TIMER = "SA.THREAD_HEART_BEAT_TIMER";

    /**
     * Null before the first start and after every stop; a non-null executor may still be shut
     * down, which isShutdown also treats as stopped.
     */
    private ScheduledExecutorService singleThreadExecutor;
    /**
     * Seconds before the first tick of the next schedule; start and foreground set it just before
     * calling internalStartTimer, which reads it.
     */
    private int initialDelay = 0;
    /**
     * Elapsed-realtime of the last background call; zero means background has not run yet, which
     * foreground treats as the first entry into the app.
     */
    private long toBackgroundTimeMillis = 0;
    /**
     * Set by start and cleared by stop; foreground and sessionTimeOutReportData return early while
     * it is false, but internalStartTimer does not check it.
     */
    private boolean isHeartEnable = false;
    /**
     * Each tick sends one appheart event per instance through the static reportData, so the task
     * needs no reference to the manager.
     */
    public static class ScheduleAtFixedRateRunnable implements Runnable {

        private ScheduleAtFixedRateRunnable() {
        }

        @Override
        public void run() {
            log("Timer Runnable Report App Heart Data");
            reportData();
        }
    }

    public static class ThreadFactoryWithName implements ThreadFactory {
        private final String name;
        public ThreadFactoryWithName(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, name);
        }
    }

    /**
     * Reads the interval again on every start, so a changed setting applies from the next start. A
     * new executor is built only when none is running, so repeated calls do not stack timers; the
     * first tick comes after initialDelay seconds and later ticks come every interval seconds.
     */
    private void internalStartTimer() {
        try {
            int interval = ValvaviaDataAPI.sharedInstance().getAppHeartInterval();
            if (interval <= 0) {
                String logMessage = "Conf Period Illegal#Unnecessary Exec";
                log(logMessage);
                return;
            }

            if (isShutdown()) {
                singleThreadExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryWithName(THREAD_HEART_BEAT_TIMER));
                singleThreadExecutor.scheduleAtFixedRate(new ScheduleAtFixedRateRunnable(), initialDelay, interval, TimeUnit.SECONDS);
                String logMessage = "Timer  Exec # Delay> " + initialDelay + " Period> " + interval;
                log(logMessage);
            } else {
                String logMessage = "Timer is Running#Need Not Exec Repeat";
                log(logMessage);
            }

        } catch (Exception e) {
            //ignored
        }

    }

    /**
     * Shutdown stops later periodic runs, and clearing the field makes isShutdown true so the next
     * start builds a fresh executor instead of reusing a shut-down one.
     */
    private void internalStopTimer() {
        try {
            if (singleThreadExecutor != null) {
                singleThreadExecutor.shutdown();
                singleThreadExecutor = null;
            }
        }  catch (Throwable e) {
            //ignored
        }

    }

    private static  void log(String logMessage) {
        //构造日志 &&  输出日志
        StringBuilder builder = new StringBuilder();
        builder.append(logMessage);
        Log.i(LOG_TAG, builder.toString());
    }

    public void background() {
        // The time is taken before stopping so that foreground can measure how long the app was
        // away.
        toBackgroundTimeMillis = SystemClock.elapsedRealtime();
        internalStopTimer();
    }

    public void foreground(boolean isSessionTimeOut) {
        // Without a recorded background time there is no gap to measure, and start is expected to
        // have scheduled the timer already.
        if (toBackgroundTimeMillis == 0) {
            log("First Enter App #Unnecessary Exec");
            return;
        }

        if (!isHeartEnable) {
            log("isHeartEnable Disable #Unnecessary Exec");
            return;
        }

        int interval = ValvaviaDataAPI.sharedInstance().getAppHeartInterval();
        if (interval <= 0) {
            String logMessage = "Conf Period Illegal#Unnecessary Exec";
            log(logMessage);
            return;
        }

        if (isSessionTimeOut) {
            String logMessage = "SessionTimeOut #Exec Now";
            log(logMessage);
            internalStopTimer();
            // A timed-out session waits one full interval before its first tick; for example, an
            // interval of 60 gives an initialDelay of 60.
            initialDelay = interval;
            internalStartTimer();
        } else {
            long foregroundTimeMillis = SystemClock.elapsedRealtime();
            // Whole seconds away, truncated. For example, backgrounded at 100000 ms and
            // foregrounded at 120500 ms gives a gap of 20, so an interval of 60 sets the next tick
            // 40 seconds out, keeping the original cadence.
            int gap = (int) ((foregroundTimeMillis - toBackgroundTimeMillis) / 1000);
            if (gap < interval) {
                String logMessage = "Diff Less Than Conf Period #Exec After Diff> " + gap;
                log(logMessage);
                internalStopTimer();
                initialDelay = interval - gap;
                internalStartTimer();
            } else {
                String logMessage = "Diff More Than Conf Period #Exec Now Diff> " + gap;
                log(logMessage);
                internalStopTimer();
                // The app was away for at least one full interval, so a tick is due and fires at
                // once.
                initialDelay = 0;
                internalStartTimer();
            }
        }
    }

    /**
     * Sends one event right away when the heartbeat is on and the interval is positive, and leaves
     * the timer's schedule unchanged.
     */
    public void sessionTimeOutReportData() {
        if (!isHeartEnable) {
            log("isHeartEnable Disable #Do not Report");
            return;
        }

        int interval = ValvaviaDataAPI.sharedInstance().getAppHeartInterval();
        if (interval <= 0) {
            log("Conf Period Illegal#Do not Report");
            return;
        }

        log("Session Time Out Report App Heart Data");
        reportData();
    }

    public void start() {
        initialDelay = 0;
        isHeartEnable = true;
        internalStartTimer();
    }

    public void stop() {
        isHeartEnable = false;
        internalStopTimer();
    }

    /**
     * Holder idiom: the JVM creates sInstance once, on first access through getInstance, with
     * class initialization keeping creation single.
     */
    public static class HeartBeatHolder {
        private static final HeartBeatManager sInstance = new HeartBeatManager();

        private HeartBeatHolder() {
        }
    }

    public static HeartBeatManager getInstance() {
        return HeartBeatHolder.sInstance;
    }

    private HeartBeatManager() {

    }

    private boolean isShutdown() {
        return singleThreadExecutor == null || singleThreadExecutor.isShutdown();
    }

    /**
     * For every instance, builds the properties, serializes them as a string under
     * event_properties and tracks an appheart event. The interval and extra properties are read
     * from sharedInstance, not from the instance being processed. A failure for one instance is
     * logged, and processing moves on to the next.
     */
    private static void reportData() {
        ValvaviaDataAPI.allInstances(new ValvaviaDataAPI.InstanceProcessor() {
            @Override
            public void process(ValvaviaDataAPI sensorsData) {
                try {
                    int interval = ValvaviaDataAPI.sharedInstance().getAppHeartInterval();
                    JSONObject eventProperties = new JSONObject();
                    eventProperties.put("heart_gap", interval);
                    // Extras are merged after heart_gap, so an extra key named heart_gap replaces
                    // the interval value.
                    JSONObject addPropertyObject = ValvaviaDataAPI.sharedInstance().getAppHeartEventProperties();
                    if (addPropertyObject != null) {
                        Iterator<String> keys = addPropertyObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Object valueObject = addPropertyObject.get(key);
                            eventProperties.put(key, valueObject);
                        }
                    }
                    JSONObject eventJSONObject = new JSONObject();
                    eventJSONObject.put("event_properties", eventProperties.toString());
                    sensorsData.track("appheart", eventJSONObject);
                } catch (Exception e) {
                    log("Send AppHeart Data Exception> " + e.getMessage());
                }
            }
        });
    }
}
