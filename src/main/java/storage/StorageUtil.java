/*
 * Gives static access to the current storage backend that never throws: each call asks
 * StorageProvider's singleton for its provider, performs one operation, and on any Throwable logs
 * a warning through AppLogger and returns null or false.
 */
package storage;

import provider.AppLogger;

import java.io.Serializable;
import java.util.logging.Level;

public class StorageUtil {

    /**
     * Looked up on every call rather than cached here, so each operation uses whatever backend the
     * provider returns at that moment.
     */
    public static final StorageBackend getStorage() {
        return StorageProvider.getInstance().getProvider();
    }

    /**
     * @return null on failure
     */
    public static final Serializable getSerializable(String key) {
        try {
            return getStorage().get(key);
        } catch (Throwable e) {
            AppLogger.log(Level.WARNING, "[StorageUtil#getSerializable] Exception: " + e.toString(), e);
            return null;
        }
    }

    public static final boolean removeSerializable(String key) {
        // False on any thrown error; a normal return is the backend's own answer, and NoopStorage
        // answers true.
        try {
            return getStorage().remove(key);
        } catch (Throwable e) {
            AppLogger.log(Level.WARNING, "[StorageUtil#getSerializable] Exception: " + e.toString(), e);
            return false;
        }
    }

    /**
     * @return false on failure
     */
    public static final boolean saveSerializable(String key, Serializable value, long expireTime) {
        try {
            return getStorage().save(key, value, expireTime);
        } catch (Throwable e) {
            AppLogger.log(Level.WARNING, "[StorageUtil#saveSerializable] Exception: " + e.toString(), e);
            return false;
        }
    }
}
