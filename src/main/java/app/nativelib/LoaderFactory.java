/*
 * Supplies LibraryLoader instances through AbstractProvider: one lazily created shared factory, a
 * default SystemLibraryLoader, and a config path that builds the class named in
 * LibraryConfig.libraryLoaderClass as a LibraryLoader.
 */
package app.nativelib;

import provider.AbstractProvider;
import provider.AppLogger;
import provider.LibraryConfig;

public class LoaderFactory extends AbstractProvider<LibraryLoader> {

    public static volatile LoaderFactory instance;

    public static final LoaderFactory getInstance() {
        if (instance != null) {
            return instance;
        }
        // Double-checked locking: the volatile field publishes the finished instance, and the
        // recheck inside the lock stops two racing callers from each constructing one.
        synchronized (LoaderFactory.class) {
            if (instance != null) {
                return instance;
            }
            instance = new LoaderFactory();
            return instance;
        }
    }

    @Override
    public LibraryLoader createDefault() {
        LibraryLoader tmp = new SystemLibraryLoader();
        return tmp;
    }

    @Override
    public LibraryLoader createFromConfig()
        throws ClassNotFoundException, IllegalAccessException,
        InstantiationException {
      String name = LibraryConfig.libraryLoaderClass;
      return AppLogger.newInstance(name, LibraryLoader.class);
    }

  }
