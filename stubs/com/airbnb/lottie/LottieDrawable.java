// Stand-in for Lottie's LottieDrawable: holds a composition and runs its timeline with a ValueAnimator;
// the frames themselves are not drawn.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class LottieDrawable extends Drawable {
    public static final int RESTART = ValueAnimator.RESTART;
    public static final int REVERSE = ValueAnimator.REVERSE;
    public static final int INFINITE = ValueAnimator.INFINITE;

    final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private LottieComposition composition;

    public LottieDrawable() {
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> invalidateSelf());
    }

    public boolean setComposition(LottieComposition composition) {
        if (this.composition == composition) return false;
        this.composition = composition;
        animator.setDuration(composition == null ? 0 : (long) composition.getDuration());
        invalidateSelf();
        return true;
    }

    public LottieComposition getComposition() { return composition; }
    public void playAnimation() { animator.start(); }
    public void cancelAnimation() { animator.cancel(); }
    public void pauseAnimation() { animator.pause(); }
    public void resumeAnimation() { animator.resume(); }
    public boolean isAnimating() { return animator.isRunning(); }
    public void setRepeatCount(int count) { animator.setRepeatCount(count); }
    public int getRepeatCount() { return animator.getRepeatCount(); }
    public void setRepeatMode(int mode) { animator.setRepeatMode(mode); }
    public int getRepeatMode() { return animator.getRepeatMode(); }
    public void setProgress(float progress) { animator.setCurrentFraction(progress); invalidateSelf(); }
    public float getProgress() { return animator.getAnimatedFraction(); }
    public long getDuration() { return animator.getDuration(); }
    public float getMaxFrame() { return composition == null ? 0f : composition.getEndFrame(); }
    public void addAnimatorListener(Animator.AnimatorListener listener) { animator.addListener(listener); }
    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) { animator.addUpdateListener(listener); }

    @Override
    public int getIntrinsicWidth() {
        return composition == null ? -1 : composition.getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return composition == null ? -1 : composition.getBounds().height();
    }

    @Override public void draw(Canvas canvas) { }
    @Override public void setAlpha(int alpha) { }
    @Override public void setColorFilter(ColorFilter colorFilter) { }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
