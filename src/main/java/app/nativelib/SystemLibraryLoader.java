/*
 * Loads native libraries with System.loadLibrary and logs any Throwable as a warning instead of
 * rethrowing it; isSelector is ignored.
 */
package app.nativelib;

import provider.AppLogger;

import java.util.logging.Level;

public class SystemLibraryLoader implements LibraryLoader
  {

    @Override
    public void load(String libName, boolean isSelector) {
        try {
            System.loadLibrary(libName);
        } catch (Throwable e) {
            AppLogger.log(Level.WARNING, "loadLibrary ex= " + e.toString());
        }
    }

  }
