// Stands in for the mPaaS transport's background executor (shortened name n0_2): every variant runs the
// task on one shared pool; o() returns the task's future; i() runs it after a delay, k() at a fixed rate.
package com.alipay.mobile.common.transport.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class n0_2 {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    public static void b(Runnable task) {
        POOL.execute(task);
    }

    public static void e(Runnable task) {
        POOL.execute(task);
    }

    public static void g(Runnable task) {
        POOL.execute(task);
    }

    public static void i(Runnable task, long delay, TimeUnit unit) {
        TIMER.schedule(() -> POOL.execute(task), delay, unit);
    }

    public static void k(Runnable task, long initialDelay, long period, TimeUnit unit) {
        TIMER.scheduleAtFixedRate(() -> POOL.execute(task), initialDelay, period, unit);
    }

    public static <T> Future<T> o(Callable<T> task) {
        return POOL.submit(task);
    }
}
