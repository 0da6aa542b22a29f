// Stand-in for Glide's GifDrawable: wraps the drawable ImageDecoder makes of a GIF (an animated one where
// the platform can) and passes start/stop, the loop count and animation callbacks to it.
package com.bumptech.glide.load.resource.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import java.util.ArrayList;
import java.util.List;

public class GifDrawable extends Drawable implements Animatable2Compat, Drawable.Callback {
    public static final int LOOP_FOREVER = -1;
    private final Drawable frames;
    private final List<AnimationCallback> callbacks = new ArrayList<>();
    private int loopCount = LOOP_FOREVER;
    private boolean running;

    public GifDrawable(Drawable frames) {
        this.frames = frames;
        frames.setCallback(this);
        frames.setBounds(0, 0, frames.getIntrinsicWidth(), frames.getIntrinsicHeight());
        if (frames instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) frames).registerAnimationCallback(new android.graphics.drawable.Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    running = false;
                    for (AnimationCallback c : new ArrayList<>(callbacks)) c.onAnimationEnd(GifDrawable.this);
                }
            });
        }
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        if (frames instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) frames).setRepeatCount(loopCount == LOOP_FOREVER ? AnimatedImageDrawable.REPEAT_INFINITE : Math.max(0, loopCount - 1));
        }
    }

    public int getLoopCount() {
        return loopCount;
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        if (frames instanceof Animatable) ((Animatable) frames).start();
        for (AnimationCallback c : new ArrayList<>(callbacks)) c.onAnimationStart(this);
    }

    @Override
    public void stop() {
        running = false;
        if (frames instanceof Animatable) ((Animatable) frames).stop();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void registerAnimationCallback(AnimationCallback callback) {
        if (callback != null) callbacks.add(callback);
    }

    @Override
    public boolean unregisterAnimationCallback(AnimationCallback callback) {
        return callbacks.remove(callback);
    }

    @Override
    public void clearAnimationCallbacks() {
        callbacks.clear();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        if (frames.getIntrinsicWidth() > 0 && frames.getIntrinsicHeight() > 0) {
            canvas.translate(getBounds().left, getBounds().top);
            canvas.scale(getBounds().width() / (float) frames.getIntrinsicWidth(), getBounds().height() / (float) frames.getIntrinsicHeight());
        }
        frames.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return frames.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frames.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        frames.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frames.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
