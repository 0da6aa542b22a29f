// Stand-in for Glide's RequestBuilder. A load runs on a worker thread:
// an http(s) model is fetched with OkHttp into a disk cache under the app's cache folder (kept unless the
// strategy is NONE), a file, path or content/resource uri is read, a resource id is taken from the
// resources; the data is decoded as the requested type (Drawable, Bitmap, GifDrawable or File) and handed
// on the main thread to the listeners, then to the target unless a listener took it. A newer load into the
// same view or target replaces an older one.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder<T> {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Map<Object, RequestBuilder<?>> ACTIVE = new WeakHashMap<>();

    private final RequestManager manager;
    private final Class<T> type;
    private Object model;
    private Object placeholder, error, fallback;
    private final List<RequestListener<T>> listeners = new ArrayList<>();
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    private Priority priority = Priority.NORMAL;
    private boolean skipMemoryCache;
    private Object signature;
    private volatile boolean cancelled;

    RequestBuilder(RequestManager manager, Class<T> type) {
        this.manager = manager;
        this.type = type;
    }

    private RequestBuilder<T> copy() {
        RequestBuilder<T> b = new RequestBuilder<>(manager, type);
        b.model = model;
        b.placeholder = placeholder;
        b.error = error;
        b.fallback = fallback;
        b.listeners.addAll(listeners);
        b.diskCacheStrategy = diskCacheStrategy;
        b.priority = priority;
        b.skipMemoryCache = skipMemoryCache;
        b.signature = signature;
        return b;
    }

    public RequestBuilder<T> load(Object model) { this.model = model; return this; }
    public RequestBuilder<T> placeholder(int resourceId) { placeholder = resourceId; return this; }
    public RequestBuilder<T> placeholder(Drawable drawable) { placeholder = drawable; return this; }
    public RequestBuilder<T> error(int resourceId) { error = resourceId; return this; }
    public RequestBuilder<T> error(Drawable drawable) { error = drawable; return this; }
    public RequestBuilder<T> fallback(int resourceId) { fallback = resourceId; return this; }
    public RequestBuilder<T> fallback(Drawable drawable) { fallback = drawable; return this; }
    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) { diskCacheStrategy = strategy; return this; }
    public RequestBuilder<T> priority(Priority priority) { this.priority = priority; return this; }
    public RequestBuilder<T> skipMemoryCache(boolean skip) { skipMemoryCache = skip; return this; }
    public RequestBuilder<T> signature(ObjectKey key) { signature = key; return this; }
    /** This stand-in shows every image at once, without a transition, so there is nothing to turn off. */
    public RequestBuilder<T> dontAnimate() { return this; }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        listeners.clear();
        return addListener(listener);
    }

    public RequestBuilder<T> addListener(RequestListener<T> listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    static void cancel(Object key) {
        synchronized (ACTIVE) {
            RequestBuilder<?> old = ACTIVE.remove(key);
            if (old != null) old.cancelled = true;
        }
    }

    /** Glide's clear of a view: its request is cancelled, and an image view it loaded into shows that request's placeholder again. */
    static void clear(View view) {
        RequestBuilder<?> old;
        synchronized (ACTIVE) {
            old = ACTIVE.remove(view);
        }
        if (old == null) return;
        old.cancelled = true;
        if (view instanceof ImageView) ((ImageView) view).setImageDrawable(old.drawable(old.placeholder));
    }

    public Target<T> into(ImageView view) {
        return into(new ImageViewTarget<>(view));
    }

    public <Y extends Target<T>> Y into(Y target) {
        Object key = target instanceof ImageViewTarget ? ((ImageViewTarget<?>) target).view
                : target instanceof CustomViewTarget ? ((CustomViewTarget<?, ?>) target).getView() : target;
        RequestBuilder<T> request = copy();
        synchronized (ACTIVE) {
            cancel(key);
            ACTIVE.put(key, request);
        }
        target.onLoadStarted(request.drawable(request.placeholder));
        request.start(target, false);
        return target;
    }

    public FutureTarget<T> submit() {
        FutureTargetImpl<T> target = new FutureTargetImpl<>();
        copy().start(target, true);
        return target;
    }

    /** As submit(); this stand-in decodes at the source size, not at width x height. */
    public FutureTarget<T> submit(int width, int height) {
        return submit();
    }

    public Target<T> preload() {
        return submit();
    }

    private Drawable drawable(Object res) {
        if (res instanceof Drawable) return (Drawable) res;
        if (res instanceof Integer && (Integer) res != 0) return manager.context.getDrawable((Integer) res);
        return null;
    }

    private void start(Target<T> target, boolean onWorker) {
        Runnable run = () -> {
            T resource = null;
            GlideException failure = null;
            DataSource[] source = {DataSource.LOCAL};
            try {
                resource = decode(source);
            } catch (Exception e) {
                failure = e instanceof GlideException ? (GlideException) e : new GlideException("Failed to load " + model, e);
            }
            T result = resource;
            GlideException fail = failure;
            Runnable deliver = () -> deliver(target, result, fail, source[0]);
            if (onWorker) deliver.run();
            else MAIN.post(deliver);
        };
        if (priority == Priority.IMMEDIATE && Looper.myLooper() != Looper.getMainLooper()) run.run();
        else EXECUTOR.execute(run);
    }

    private void deliver(Target<T> target, T resource, GlideException failure, DataSource source) {
        if (cancelled) return;
        boolean handled = false;
        if (resource != null) {
            for (RequestListener<T> l : listeners) handled |= l.onResourceReady(resource, model, target, source, true);
            if (!handled) target.onResourceReady(resource, null);
        } else {
            for (RequestListener<T> l : listeners) handled |= l.onLoadFailed(failure, model, target, true);
            if (!handled) target.onLoadFailed(drawable(model == null && fallback != null ? fallback : error));
        }
    }

    private T decode(DataSource[] source) throws Exception {
        Context context = manager.context;
        Object m = model;
        if (m == null || (m instanceof String && ((String) m).isEmpty())) throw new GlideException("Received null model", null);
        if (m instanceof Integer) {
            int id = (Integer) m;
            if (type == File.class) throw new GlideException("No file for resource " + id, null);
            if (type == GifDrawable.class) {
                return type.cast(new GifDrawable(ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.getResources(), id))));
            }
            return convert(context.getDrawable(id), null);
        }
        if (m instanceof Drawable) return convert((Drawable) m, null);
        if (m instanceof Bitmap) return convert(new BitmapDrawable(context.getResources(), (Bitmap) m), (Bitmap) m);
        File file = toFile(m, source);
        if (type == File.class) return type.cast(file);
        if (type == GifDrawable.class) return type.cast(new GifDrawable(ImageDecoder.decodeDrawable(ImageDecoder.createSource(file))));
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) throw new GlideException("Cannot decode " + m, null);
        return convert(new BitmapDrawable(context.getResources(), bitmap), bitmap);
    }

    private T convert(Drawable drawable, Bitmap bitmap) {
        if (type == Bitmap.class) {
            if (bitmap == null) {
                int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(new android.graphics.Canvas(bitmap));
            }
            return type.cast(bitmap);
        }
        if (type == GifDrawable.class) return type.cast(new GifDrawable(drawable));
        return type.cast(drawable);
    }

    private File toFile(Object m, DataSource[] source) throws Exception {
        if (m instanceof File) return (File) m;
        String s = m.toString();
        if (s.startsWith("http://") || s.startsWith("https://")) return download(s, source);
        if (s.startsWith("file://")) return new File(Uri.parse(s).getPath());
        if (s.startsWith("content://") || s.startsWith("android.resource://")) {
            File out = cacheFile(s + "#uri");
            try (InputStream in = manager.context.getContentResolver().openInputStream(Uri.parse(s))) {
                copy(in, out);
            }
            return out;
        }
        File f = new File(s);
        if (!f.exists()) throw new GlideException("No such file " + s, null);
        return f;
    }

    private File cacheFile(String key) throws Exception {
        return diskCacheFile(manager.context, key + "|" + signature);
    }

    /** Where data loaded for key (a model and signature) is kept on disk. */
    public static File diskCacheFile(Context context, String key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest(key.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
        File dir = new File(context.getCacheDir(), "glide");
        dir.mkdirs();
        return new File(dir, sb.toString());
    }

    private File download(String url, DataSource[] source) throws Exception {
        File out = cacheFile(url);
        if (diskCacheStrategy.cacheData && out.exists() && out.length() > 0) {
            source[0] = DataSource.DATA_DISK_CACHE;
            return out;
        }
        source[0] = DataSource.REMOTE;
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new GlideException("HTTP " + response.code() + " for " + url, null);
            }
            copy(response.body().byteStream(), out);
        }
        return out;
    }

    /** Writes in to a file of its own beside out, then moves it in whole, so loads of one model at once neither share nor cut out. */
    private static void copy(InputStream in, File out) throws Exception {
        if (in == null) throw new GlideException("No data", null);
        File tmp = File.createTempFile(out.getName(), ".tmp", out.getParentFile());
        try (OutputStream os = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
        }
        if (!tmp.renameTo(out)) throw new GlideException("Cannot store " + out, null);
    }

    /** Shows the placeholder, the result (GIFs start playing) or the error drawable in an ImageView. */
    static final class ImageViewTarget<T> implements Target<T> {
        final ImageView view;

        ImageViewTarget(ImageView view) {
            this.view = view;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (errorDrawable != null) view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(T resource, Transition<? super T> transition) {
            if (resource instanceof Bitmap) view.setImageBitmap((Bitmap) resource);
            else if (resource instanceof Drawable) view.setImageDrawable((Drawable) resource);
            if (resource instanceof GifDrawable) ((GifDrawable) resource).start();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }
    }

    /** Holds the result of submit() for get(). */
    static final class FutureTargetImpl<T> implements FutureTarget<T> {
        private final CountDownLatch done = new CountDownLatch(1);
        private T resource;
        private boolean failed, cancelled;

        @Override public void onLoadStarted(Drawable placeholder) { }
        @Override public void onLoadCleared(Drawable placeholder) { }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            failed = true;
            done.countDown();
        }

        @Override
        public void onResourceReady(T resource, Transition<? super T> transition) {
            this.resource = resource;
            done.countDown();
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            cancelled = true;
            done.countDown();
            return true;
        }

        @Override public boolean isCancelled() { return cancelled; }
        @Override public boolean isDone() { return done.getCount() == 0; }

        @Override
        public T get() throws InterruptedException, ExecutionException {
            done.await();
            return result();
        }

        @Override
        public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            if (!done.await(timeout, unit)) throw new TimeoutException();
            return result();
        }

        private T result() throws ExecutionException {
            if (failed || cancelled || resource == null) throw new ExecutionException(new GlideException("Load failed", null));
            return resource;
        }
    }
}
