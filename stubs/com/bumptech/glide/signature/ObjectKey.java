// Stand-in for Glide's ObjectKey: a signature that takes part in the cache key.
package com.bumptech.glide.signature;

public class ObjectKey {
    private final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
