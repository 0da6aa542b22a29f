// Stand-in for Fresco's AnimationBackendDelegate: passes everything to another backend.
package com.facebook.fresco.animation.backend;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class AnimationBackendDelegate<T extends AnimationBackend> implements AnimationBackend {
    private final T backend;

    public AnimationBackendDelegate(T backend) {
        this.backend = backend;
    }

    @Override public int getFrameCount() { return backend == null ? 0 : backend.getFrameCount(); }
    @Override public int getFrameDurationMs(int frameNumber) { return backend == null ? 0 : backend.getFrameDurationMs(frameNumber); }
    @Override public int getLoopCount() { return backend == null ? LOOP_COUNT_INFINITE : backend.getLoopCount(); }
    @Override public boolean drawFrame(Drawable parent, Canvas canvas, int frameNumber) { return backend != null && backend.drawFrame(parent, canvas, frameNumber); }
    @Override public int getIntrinsicWidth() { return backend == null ? -1 : backend.getIntrinsicWidth(); }
    @Override public int getIntrinsicHeight() { return backend == null ? -1 : backend.getIntrinsicHeight(); }
}
