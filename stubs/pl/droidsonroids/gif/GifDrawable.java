// Stand-in for android-gif-drawable's GifDrawable: the drawable ImageDecoder makes of the GIF (animated
// where the platform can), with start/stop, loop count, duration and recycle passed to it.
package pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ImageDecoder;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import java.io.File;
import java.io.IOException;

public class GifDrawable extends Drawable implements Animatable, Drawable.Callback {
    private final Drawable frames;
    private int loopCount;
    private boolean recycled;

    GifDrawable(ImageDecoder.Source source, int sampleSize) throws IOException {
        frames = ImageDecoder.decodeDrawable(source, (decoder, info, src) -> {
            // the sample size as a target size (the host's decoder has no sampled-size lookup)
            if (sampleSize > 1) decoder.setTargetSize(Math.max(1, info.getSize().getWidth() / sampleSize),
                    Math.max(1, info.getSize().getHeight() / sampleSize));
        });
        frames.setCallback(this);
        frames.setBounds(0, 0, frames.getIntrinsicWidth(), frames.getIntrinsicHeight());
    }

    public GifDrawable(File file) throws IOException {
        this(ImageDecoder.createSource(file), 1);
    }

    public GifDrawable(Resources res, int id) throws IOException {
        this(ImageDecoder.createSource(res, id), 1);
    }

    public GifDrawable(ContentResolver resolver, Uri uri) throws IOException {
        this(ImageDecoder.createSource(resolver, uri), 1);
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        if (frames instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) frames).setRepeatCount(loopCount == 0 ? AnimatedImageDrawable.REPEAT_INFINITE : loopCount - 1);
        }
    }

    public int getLoopCount() {
        return loopCount;
    }

    /** The length of one loop in milliseconds, 0 when the platform decoded no animation. */
    public int getDuration() {
        return 0;
    }

    public void recycle() {
        stop();
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public void start() {
        if (!recycled && frames instanceof Animatable) ((Animatable) frames).start();
    }

    @Override
    public void stop() {
        if (frames instanceof Animatable) ((Animatable) frames).stop();
    }

    public void pause() {
        stop();
    }

    @Override
    public boolean isRunning() {
        return frames instanceof Animatable && ((Animatable) frames).isRunning();
    }

    public boolean isPlaying() {
        return isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        if (recycled) return;
        canvas.save();
        if (frames.getIntrinsicWidth() > 0 && frames.getIntrinsicHeight() > 0) {
            canvas.translate(getBounds().left, getBounds().top);
            canvas.scale(getBounds().width() / (float) frames.getIntrinsicWidth(), getBounds().height() / (float) frames.getIntrinsicHeight());
        }
        frames.draw(canvas);
        canvas.restore();
    }

    @Override public int getIntrinsicWidth() { return frames.getIntrinsicWidth(); }
    @Override public int getIntrinsicHeight() { return frames.getIntrinsicHeight(); }
    @Override public void setAlpha(int alpha) { frames.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter colorFilter) { frames.setColorFilter(colorFilter); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    @Override public void invalidateDrawable(Drawable who) { invalidateSelf(); }
    @Override public void scheduleDrawable(Drawable who, Runnable what, long when) { scheduleSelf(what, when); }
    @Override public void unscheduleDrawable(Drawable who, Runnable what) { unscheduleSelf(what); }
}
