// Stand-in for Fresco's PipelineDraweeController: when attached to a view it gets the source as a file
// through the Glide stand-in (download and disk cache for http(s); res:///id for resources), decodes an
// animated WebP as an AnimatedDrawable2 and anything else as a still image, sets it on the view and tells
// the listener (with the AnimatedDrawable2 as animatable; started when auto-play was asked).
package com.facebook.drawee.backends.pipeline;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.animated.webpdrawable.WebpAnimationBackend;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import java.io.File;

public class PipelineDraweeController extends AbstractDraweeController<Object, ImageInfo> {
    private final ImageRequest request;
    private final boolean autoPlay;
    private SimpleDraweeView view;
    private CustomTarget<File> target;

    PipelineDraweeController(ImageRequest request, ControllerListener<? super ImageInfo> listener, boolean autoPlay) {
        this.request = request;
        this.controllerListener = listener;
        this.autoPlay = autoPlay;
    }

    /** The disk-cached download of an http(s) uri, or null when there is none. */
    public static File cachedFile(Uri uri) {
        try {
            File f = com.bumptech.glide.RequestBuilder.diskCacheFile(Fresco.context, uri + "|null");
            return f.exists() ? f : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onAttach(SimpleDraweeView view) {
        this.view = view;
        if (request == null || request.getSourceUri() == null) return;
        Uri uri = request.getSourceUri();
        if (controllerListener != null) controllerListener.onSubmit(id, null);
        if ("res".equals(uri.getScheme())) {
            int res = Integer.parseInt(uri.getLastPathSegment());
            show(view.getContext().getDrawable(res), null);
            return;
        }
        String model = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        target = new CustomTarget<File>() {
            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                if (target != this) return;
                try {
                    decode(file);
                } catch (Exception e) {
                    fail(e);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (target == this) fail(new IllegalStateException("Cannot load " + uri));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
        Glide.with(view.getContext()).asFile().load(model).into(target);
    }

    private void decode(File file) throws Exception {
        try {
            WebpAnimationBackend backend = WebpAnimationBackend.create(file.getPath());
            if (backend.getFrameCount() > 1) {
                AnimatedDrawable2 drawable = new AnimatedDrawable2(backend);
                show(drawable, drawable);
                return;
            }
        } catch (Exception notAnimatedWebp) {
            // decoded as a still image below
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (Fresco.config != null) options.inPreferredConfig = Fresco.config.bitmapsConfig;
        if (request.getResizeOptions() != null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= request.getResizeOptions().width
                    && bounds.outHeight / (sample * 2) >= request.getResizeOptions().height) sample *= 2;
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) throw new IllegalStateException("Cannot decode " + file);
        show(new BitmapDrawable(view.getResources(), bitmap), null);
    }

    private void show(Drawable drawable, AnimatedDrawable2 animated) {
        if (view == null) return;
        view.setImageDrawable(drawable);
        animatable = animated;
        int w = drawable == null ? 0 : drawable.getIntrinsicWidth(), h = drawable == null ? 0 : drawable.getIntrinsicHeight();
        if (controllerListener != null) {
            controllerListener.onFinalImageSet(id, new ImageInfo() {
                @Override public int getWidth() { return w; }
                @Override public int getHeight() { return h; }
            }, animated);
        }
        if (autoPlay && animated != null) animated.start();
    }

    private void fail(Throwable e) {
        if (controllerListener != null) controllerListener.onFailure(id, e);
    }

    @Override
    public void onDetach() {
        target = null;
        view = null;
    }
}
