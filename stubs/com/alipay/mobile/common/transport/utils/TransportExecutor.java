// Stands in for the mPaaS transport's background executor (here TransportExecutor): every variant runs
// the task on one shared pool; submit() returns the task's future; schedule() runs it after a delay,
// scheduleAtFixedRate() at a fixed rate.
package com.alipay.mobile.common.transport.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TransportExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void schedule(Runnable task, long delay, TimeUnit unit) {
        TIMER.schedule(() -> POOL.execute(task), delay, unit);
    }

    public static void scheduleAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit) {
        TIMER.scheduleAtFixedRate(() -> POOL.execute(task), initialDelay, period, unit);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return POOL.submit(task);
    }
}
