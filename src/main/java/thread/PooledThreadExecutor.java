/*
 * Runs ThreadExecutor tasks on one lazily created thread pool. getExecutor builds the pool on
 * first use behind double-checked locking. Both submit methods wrap the task so that any Throwable
 * it throws is caught and logged at FINEST only, never reaching the pool. executeNamed also
 * renames the pool thread before the task runs.
 */
package thread;

import provider.AppLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * A thread executor backed by a pool of five threads and an unbounded
 * {@link LinkedBlockingQueue}; idle core threads time out after ten seconds.
 *
 */
public class PooledThreadExecutor implements ThreadExecutor
{

    /**
     * Volatile so that the unsynchronized first check in getExecutor sees a fully built pool; null
     * until the first task is submitted.
     */
    public volatile ThreadPoolExecutor executor;

    public ThreadPoolExecutor getExecutor() {
        if (executor != null) {
            return executor;
        }
        
        synchronized (this) {
            if (executor != null) {
                return executor;
            }
            
            // Core and maximum sizes are equal, so a sixth concurrent task waits in the queue
            // rather than starting a new thread.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(5,
                                                                                  5,
                                                                                  10,
                                                                                  TimeUnit.SECONDS,
                                                                                  new LinkedBlockingQueue());
            pool.allowCoreThreadTimeOut(true);
            executor = pool;
            return executor;
        }
    }

    @Override
    public boolean executeNamed(final Runnable runnable, final String name,
                                final int priority) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName(name);
    
                try {
                    runnable.run();
                }
                catch (Throwable t) {
                    if (AppLogger.isLoggable(Level.FINEST))
                        AppLogger.log(Level.FINEST, "[addIdleTask] Exception = "
                                    + t.toString());
                }
            }
        });
        // Returns true once the task is handed to the pool; a failure inside the task is logged
        // and does not change the result.
        return true;
    }
    
    @Override
    public void execute2(final Runnable runnable) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                }
                catch (Throwable t) {
                    if (AppLogger.isLoggable(Level.FINEST))
                        AppLogger.log(Level.FINEST, "[addIdleTask] Exception = "
                                    + t.toString());
                }
            }
        });
    }
    
}
