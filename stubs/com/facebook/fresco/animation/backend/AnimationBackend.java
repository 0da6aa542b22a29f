// Stand-in for Fresco's AnimationBackend: the frames an AnimatedDrawable2 runs.
package com.facebook.fresco.animation.backend;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface AnimationBackend {
    int LOOP_COUNT_INFINITE = 0;

    int getFrameCount();

    int getFrameDurationMs(int frameNumber);

    /** How often the animation plays; LOOP_COUNT_INFINITE for endlessly. */
    int getLoopCount();

    boolean drawFrame(Drawable parent, Canvas canvas, int frameNumber);

    int getIntrinsicWidth();

    int getIntrinsicHeight();
}
