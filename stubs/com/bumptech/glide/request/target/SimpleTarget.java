// Stand-in for Glide's SimpleTarget: a Target that needs only onResourceReady.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class SimpleTarget<T> extends CustomTarget<T> {
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
