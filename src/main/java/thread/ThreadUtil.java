/*
 * Static entry points that look up the current ThreadExecutor through ThreadExecutorHolder and
 * submit a task, catching any Throwable from the lookup or the submission and logging it at
 * FINEST.
 */
package thread;

import provider.AppLogger;

import java.util.logging.Level;

public class ThreadUtil
{

    /**
     * Execute a named task on the thread executor
     */
    public static boolean tryExecuteNamed(Runnable runnable, String name,
                                          int priority) {
        try {
            ThreadExecutor executor = ThreadExecutorHolder.getInstance().getProvider();
            return executor.executeNamed(runnable, name, priority);
        }
        catch (Throwable t) {
            AppLogger.logThrowable(Level.FINEST, "[NwThreadUtil#addIdleTask] Exception ", t);
            // A failure to get the executor or to submit is reported only as false; executeSafely
            // returns nothing and just logs.
            return false;
        }
    }
    
    /**
     * Execute a normal task
     */
    public static void executeSafely(Runnable runnable) {
        try {
        	ThreadExecutor executor = ThreadExecutorHolder.getInstance().getProvider();
        	executor.execute2(runnable);
        }
        catch (Throwable t) {
            AppLogger.logThrowable(Level.FINEST, "[NwThreadUtil#executeNormalTask] Exception ", t);
        }
    }
    
}
