/*
 * Stores nothing: save always reports failure, get always finds no value, and remove always
 * reports success, whatever the key.
 */
package storage;

import java.io.Serializable;

public class NoopStorage implements StorageBackend {

    @Override
    public boolean save(String key, Serializable value, long expireTime) {
        return false;
    }

    @Override
    public Serializable get(String key) {
        return null;
    }

    @Override
    public boolean remove(String key) {
        return true;
    }
}
