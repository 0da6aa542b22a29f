package com.valvavia.analytics.android.sdk.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One repeating task at a time on its own thread.
 */
public class SensorsDataTimer {
    private static final SensorsDataTimer instance = new SensorsDataTimer();
    private ScheduledExecutorService executor;

    public static SensorsDataTimer getInstance() {
        return instance;
    }

    public synchronized void timer(Runnable task, long initialDelay, long period) {
        shutdownTimerTask();
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(task, initialDelay, period, TimeUnit.MILLISECONDS);
    }

    public synchronized void shutdownTimerTask() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    private SensorsDataTimer() {
    }
}
