// Stand-in for Glide's CustomViewTarget: a Target bound to a view; a new load into the same view replaces
// the earlier one.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class CustomViewTarget<V extends View, T> implements Target<T> {
    protected final V view;

    public CustomViewTarget(V view) {
        this.view = view;
    }

    public final V getView() {
        return view;
    }

    protected abstract void onResourceCleared(Drawable placeholder);

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        onResourceCleared(placeholder);
    }
}
