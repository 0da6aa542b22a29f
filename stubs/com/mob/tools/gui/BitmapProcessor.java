// Stand-in for the MobTech tools (image view, bitmap cache, resource lookup) on android.* classes.
package com.mob.tools.gui;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class BitmapProcessor {
    static final Map<String, Bitmap> cache = new HashMap<>();

    public static Bitmap getBitmapFromCache(String url) {
        return url == null ? null : cache.get(url);
    }
}
