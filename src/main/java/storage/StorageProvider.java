/*
 * Supplies StorageBackend objects to its AbstractProvider base through a lazily created singleton.
 * createDefault yields a NoopStorage, and createFromConfig instantiates the class named by
 * LibraryConfig.STORAGE_IMPL_CLASS as a StorageBackend through AppLogger.createInstance.
 */
package storage;

import provider.LibraryConfig;
import provider.AppLogger;
import provider.AbstractProvider;

/**
 * Storage provider
 */
public class StorageProvider extends AbstractProvider<StorageBackend> {
    
    public static volatile StorageProvider      instance;
    
    public static final StorageProvider getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (StorageProvider.class) {
            if (instance != null) {
                return instance;
            }
            instance = new StorageProvider();
            return instance;
        }
    }
    
    @Override
    public StorageBackend createDefault() {
        return new NoopStorage();
    }
    
    @Override
    public StorageBackend createFromConfig() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Can throw the reflection exceptions declared here when that class cannot be loaded or
        // instantiated.
        return AppLogger.createInstance(LibraryConfig.STORAGE_IMPL_CLASS, StorageBackend.class);
    }
}
