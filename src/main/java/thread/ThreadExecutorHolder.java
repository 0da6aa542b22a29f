/*
 * Holds the process-wide provider of the ThreadExecutor, created on the first getInstance call by
 * double-checked locking on SingletonLock.class over a volatile field. It gives AbstractProvider
 * two factories: createDefault returns a PooledThreadExecutor, and createFromConfig instantiates
 * the class named in LibraryConfig.threadExecutorClassName.
 */
package thread;

import provider.AbstractProvider;
import provider.LibraryConfig;
import provider.AppLogger;

import sync.SingletonLock;

public class ThreadExecutorHolder extends AbstractProvider<ThreadExecutor>
{

    public static volatile ThreadExecutorHolder instance;
    
    public static final ThreadExecutorHolder getInstance() {
        if (instance != null) {
            return instance;
        }
        
        synchronized (SingletonLock.class) {
            if (instance != null) {
                return instance;
            }
            
            instance = new ThreadExecutorHolder();
            return instance;
        }
    }
    
    @Override
    public ThreadExecutor createDefault() {
        return new PooledThreadExecutor();
    }

    @Override
    public ThreadExecutor createFromConfig()
        throws ClassNotFoundException, IllegalAccessException,
        InstantiationException {
        return AppLogger.createInstance(LibraryConfig.threadExecutorClassName, ThreadExecutor.class);
    }
}
