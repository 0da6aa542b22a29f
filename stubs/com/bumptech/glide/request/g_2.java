// Stand-in for Glide's RequestListener under its shortened name g_2 (a = onResourceReady, d = onLoadFailed).
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface g_2<R> extends RequestListener<R> {
    boolean d(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean a(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return d(e, model, target, isFirstResource);
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        return a(resource, model, target, dataSource, isFirstResource);
    }
}
