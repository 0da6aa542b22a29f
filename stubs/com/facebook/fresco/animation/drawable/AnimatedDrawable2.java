// Stand-in for Fresco's AnimatedDrawable2: steps through its backend's frames by their durations, as many
// loops as the backend says, drawing the current frame and telling the listener.
package com.facebook.fresco.animation.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import com.facebook.fresco.animation.backend.AnimationBackend;

public class AnimatedDrawable2 extends Drawable implements Animatable {
    private AnimationBackend backend;
    private AnimationListener listener;
    private int frame, loop;
    private boolean running;
    private final Runnable next = this::nextFrame;

    public AnimatedDrawable2(AnimationBackend backend) {
        this.backend = backend;
    }

    public AnimationBackend getAnimationBackend() { return backend; }
    public void setAnimationBackend(AnimationBackend backend) { this.backend = backend; invalidateSelf(); }
    public void setAnimationListener(AnimationListener listener) { this.listener = listener; }

    @Override
    public void start() {
        if (running || backend == null || backend.getFrameCount() <= 1) return;
        running = true;
        if (listener != null) listener.onAnimationStart(this);
        scheduleSelf(next, SystemClock.uptimeMillis() + backend.getFrameDurationMs(frame));
    }

    private void nextFrame() {
        if (!running) return;
        frame++;
        if (frame >= backend.getFrameCount()) {
            frame = 0;
            loop++;
            int loops = backend.getLoopCount();
            if (loops != AnimationBackend.LOOP_COUNT_INFINITE && loop >= loops) {
                frame = backend.getFrameCount() - 1;
                stop();
                return;
            }
            if (listener != null) listener.onAnimationRepeat(this);
        }
        if (listener != null) listener.onAnimationFrame(this, frame);
        invalidateSelf();
        scheduleSelf(next, SystemClock.uptimeMillis() + backend.getFrameDurationMs(frame));
    }

    @Override
    public void stop() {
        if (!running) return;
        running = false;
        unscheduleSelf(next);
        if (listener != null) listener.onAnimationStop(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (backend != null) backend.drawFrame(this, canvas, frame);
    }

    @Override public int getIntrinsicWidth() { return backend == null ? -1 : backend.getIntrinsicWidth(); }
    @Override public int getIntrinsicHeight() { return backend == null ? -1 : backend.getIntrinsicHeight(); }
    @Override public void setAlpha(int alpha) { }
    @Override public void setColorFilter(ColorFilter colorFilter) { }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
