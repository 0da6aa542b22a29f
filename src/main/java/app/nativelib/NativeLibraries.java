package app.nativelib;

import provider.AppLogger;

public class NativeLibraries
  {

    /**
     * Loads the named native library with the loader from
     * {@link LoaderFactory}; any failure is logged.
     * 
     * @param libName
     *        the name of the library to load
     */
    public static void loadLibrary(final String libName,
            final boolean isSelector) {
        // Catching Throwable also swallows UnsatisfiedLinkError and failures while creating the
        // loader, so callers never see an exception.
        try {
            getLoader().load(libName, isSelector);
        } catch (Throwable e) {
            AppLogger.logger.info("loadLibrary ex:" + e.toString());
        }
    }

    public static final LibraryLoader getLoader() {
        return LoaderFactory.getInstance().getProvider();
    }
  }
