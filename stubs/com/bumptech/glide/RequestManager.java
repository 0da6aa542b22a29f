// Stand-in for Glide's RequestManager: starts requests for one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;
import java.io.File;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public <T> RequestBuilder<T> as(Class<T> type) {
        return new RequestBuilder<>(this, type);
    }

    public RequestBuilder<Drawable> asDrawable() { return as(Drawable.class); }
    public RequestBuilder<Bitmap> asBitmap() { return as(Bitmap.class); }
    public RequestBuilder<GifDrawable> asGif() { return as(GifDrawable.class); }
    public RequestBuilder<File> asFile() { return as(File.class); }
    public RequestBuilder<Drawable> load(Object model) { return asDrawable().load(model); }
    public RequestBuilder<File> download(Object model) { return asFile().load(model); }

    public void clear(View view) {
        if (view != null) RequestBuilder.clear(view);
    }

    public void clear(Target<?> target) {
        if (target != null) {
            RequestBuilder.cancel(target);
            target.onLoadCleared(null);
        }
    }
}
