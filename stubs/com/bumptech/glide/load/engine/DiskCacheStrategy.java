// Stand-in for Glide's DiskCacheStrategy. The stand-in keeps downloaded data on disk unless the strategy is NONE.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(true);
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false);
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(true);
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(true);
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(true);

    public final boolean cacheData;

    protected DiskCacheStrategy(boolean cacheData) {
        this.cacheData = cacheData;
    }
}
