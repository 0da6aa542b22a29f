package storage;

import java.io.Serializable;

/**
 * Key-value store for serializable values.
 */
public interface StorageBackend {

    /**
     * Implementations decide what expireTime means; StorageUtil passes it through unchanged.
     */
    boolean save(String key, Serializable value, long expireTime);

    Serializable get(String key);
    
    boolean remove(String key);
}
