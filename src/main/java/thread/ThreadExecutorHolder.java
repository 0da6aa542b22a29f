package thread;

import core.AbstractProvider;
import core.LibraryConfig;
import core.NwLog;

import sync.SingletonLock;

public class ThreadExecutorHolder extends AbstractProvider<ThreadExecutor>
{

    public static ThreadExecutorHolder instance;
    
    /**
     * Lazily creates the single holder under the SingletonLock class monitor. The second check
     * stops two racing callers from each creating an instance.
     */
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
    public ThreadExecutor createBuiltinImpl() {
        return new PooledThreadExecutor();
    }

    @Override
    public ThreadExecutor createExternalImpl()
        throws ClassNotFoundException, IllegalAccessException,
        InstantiationException {
        // The implementation class is named by LibraryConfig.threadExecutorClassName.
        return NwLog.createInstance(LibraryConfig.threadExecutorClassName, ThreadExecutor.class);
    }
}
