/*
 * A custom Android view that draws a looping loading animation: a round blob at the view's center,
 * with up to three dots that come out of it and merge back into it, first on one side and then on
 * the other. startLoading sets runState active and starts a chain of animators, where each one's
 * end listener starts the next: retreat (mode MODE_IDLE, left-side dots move in), advance
 * (STATE_FIRST, right-side dots move out), a short wobble, fall (STATE_SECOND, right-side dots
 * move in), swing (STATE_THIRD, left-side dots move out), a wobble, then retreat again. Each
 * update listener writes shared fields (posX, dotCount, size, animValue), calls updateDotColor to
 * recompute the blob's stretch and color, and invalidates the view. onDraw reads only those
 * fields. stopLoading cancels the tracked animators and restores the defaults.
 */
package com.soltetor.imageviewer.net.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomLoadingView extends View {
    private Paint paint;
    private Path path;
    /**
     * Animators that stopLoading must cancel; each end listener removes its own animator from this
     * list.
     */
    private List<Animator> animators;

    private float dotRadius;
    private int width;
    private int height;
    private float posX;
    /**
     * Gap between the edges of neighbouring dots; spacing adds one dot diameter to it.
     */
    private int baseSize;
    /**
     * Horizontal wobble written by startPhaseAnimation; it is 0 outside a wobble, so drawWave
     * leaves the blob round.
     */
    private float animValue;
    private float threshold;

    /**
     * Holds only MODE_IDLE or MODE_ACTIVE; MODE_ACTIVE shares the value 1 with STATE_FIRST, and
     * the guards and calls below depend on that.
     */
    private int runState;
    private int duration;
    private int shortDuration;

    private int dotCount = DEFAULT_DOT_COUNT;
    /**
     * Current phase of the cycle, 0 to 3; it picks the side the dots are drawn on, the sign of
     * offset and the index into COLORS.
     */
    private int mode = INITIAL_MODE;
    /**
     * Blob radius in pixels; it shrinks by STEP_SIZE when the first dot leaves the blob and grows
     * by STEP_SIZE when the third-from-outside dot rejoins it.
     */
    private float size;
    /**
     * Signed stretch of the blob toward the nearest dot: positive stretches the right side,
     * negative the left.
     */
    private float offset;
    private float spacing;
    private float totalWidth;
    /**
     * True while the nearest dot is close enough to the blob that drawWave stretches the blob
     * toward it rather than applying the wobble.
     */
    private boolean inRange;
    /**
     * Set while a wobble runs, so the swing and advance listeners do not start a second wobble on
     * every frame.
     */
    private boolean animating;

    private static final int STATE_FIRST = 1;
    private static final int STATE_SECOND = 2;
    private static final int STATE_THIRD = 3;
    private static final int MAX_DOTS = 5;
    /**
     * Raw pixels, not dp, so the blob grows and shrinks by the same pixel amount on every screen
     * density.
     */
    private static final int STEP_SIZE = 15;
    private static final int DEFAULT_DOT_COUNT = 3;
    private static final int MODE_IDLE = 0;
    private static final int MODE_ACTIVE = 1;
    /**
     * Well-known constant for drawing a quarter circle as one cubic Bezier: each control point
     * sits this fraction of the radius away from its end point.
     */
    private static final float BEZIER_KAPPA = 0.55191505F;
    private static final int LONG_DURATION = 1250;
    private static final int SHORT_DURATION = 250;
    private static final int INITIAL_MODE = MODE_IDLE;

    /**
     * Indexed by mode, so it needs one entry for each of the four mode values 0 to 3.
     */
    private static final int[] COLORS = new int[]{
            0xFF7ECBDA,
            0xFFE6A92C,
            0xFFF0A0A5,
            0xFF5ABA94
    };

    public CustomLoadingView(Context context) {
        this(context, null);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDots(canvas, mode);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stored so drawing can find the view center; until the first size change both are 0.
        this.width = w;
        this.height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void init() {
        initPaint();
        reset();
    }

    private void initPaint() {
        // Created lazily so that repeated init calls reuse the same objects.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#ffffff"));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        if (path == null) {
            path = new Path();
        }
    }

    /**
     * Restores every animation field and derives the geometry from dp values; it runs from the
     * constructor and after stopLoading cancels everything.
     */
    private void reset() {
        if (animators == null) {
            animators = new ArrayList<>();
        } else {
            animators.clear();
        }

        animating = false;
        animValue = 0.0F;
        shortDuration = SHORT_DURATION;
        duration = LONG_DURATION;
        mode = INITIAL_MODE;
        dotCount = DEFAULT_DOT_COUNT;
        inRange = false;
        runState = MODE_IDLE;
        size = dpToPx(getContext(), 20.0F);
        dotRadius = size / 2.0F;
        baseSize = dpToPx(getContext(), 20.0F);
        // At density 1: size 20, dotRadius 10, baseSize 20, so posX = totalWidth = (20 + 20) * 3 +
        // 10 = 130 and spacing = 40.
        posX = totalWidth = (baseSize + dotRadius * 2.0F) * dotCount + dotRadius;
        // At density 1 this is (20 + 20 + 10) / 4 * 3 = 37.5 pixels.
        threshold = (size + baseSize + dotRadius) / 4.0F * 3.0F;
        offset = 0.0F;
        spacing = dotRadius * 2.0F + baseSize;
    }

    private int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 20 dp
        // at density 2.625 gives 52.5 + 0.5, which becomes 53.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    private void drawDots(Canvas canvas, int mode) {
        // Integer division comes before the cast, so an odd width of 101 gives a center of 50.
        float centerX = (float) (width / 2);
        float centerY = (float) (height / 2);
        // The blob is drawn before the dots, so the dots paint over it where they overlap.
        drawWave(canvas, offset);

        switch (mode) {
            case MODE_IDLE:
                // Left side: the outermost dot is at centerX - posX, and each next dot is one
                // spacing closer to the center. Lowering dotCount removes the dot nearest the
                // center first.
                float startPos = centerX - posX;
                for (int i = 0; i < dotCount; ++i) {
                    canvas.drawCircle(startPos + i * spacing, centerY, dotRadius, paint);
                }
                break;
            case STATE_FIRST:
            case STATE_SECOND:
                // Right side, mirrored: the outermost dot is at centerX + posX and the loop steps
                // toward the center.
                float rightX = centerX + posX;
                for (int i = 0; i < dotCount; ++i) {
                    canvas.drawCircle(rightX - i * spacing, centerY, dotRadius, paint);
                }
                break;
            case STATE_THIRD:
                // Drawn the same way as MODE_IDLE; the swing animator grows posX here, so the
                // left-side dots move outward.
                float leftX = centerX - posX;
                for (int i = 0; i < dotCount; ++i) {
                    canvas.drawCircle(leftX + i * spacing, centerY, dotRadius, paint);
                }
                break;
            default:break;
        }

    }

    // Draws the central blob as four cubic Bezier arcs, deformed by the current offset or swing value.
    private void drawWave(Canvas canvas, float offset) {
        PathPoint top = new PathPoint((float) (width / 2), (float) (height / 2) - size);
        PathPoint rightTop1 = new PathPoint((float) (width / 2) + size * BEZIER_KAPPA, (float) (height / 2) - size);
        PathPoint rightTop2 = new PathPoint((float) (width / 2) + size, (float) (height / 2) - size * BEZIER_KAPPA);
        PathPoint right = new PathPoint((float) (width / 2) + size, (float) (height / 2));
        PathPoint rightBottom1 = new PathPoint((float) (width / 2) + size, (float) (height / 2) + size * BEZIER_KAPPA);
        PathPoint rightBottom2 = new PathPoint((float) (width / 2) + size * BEZIER_KAPPA, (float) (height / 2) + size);
        PathPoint bottom = new PathPoint((float) (width / 2), (float) (height / 2) + size);
        PathPoint leftBottom1 = new PathPoint((float) (width / 2) - size * BEZIER_KAPPA, (float) (height / 2) + size);
        PathPoint leftBottom2 = new PathPoint((float) (width / 2) - size, (float) (height / 2) + size * BEZIER_KAPPA);
        PathPoint midLeft = new PathPoint((float) (width / 2) - size, (float) (height / 2));
        PathPoint leftTop1 = new PathPoint((float) (width / 2) - size, (float) (height / 2) - size * BEZIER_KAPPA);
        PathPoint leftTop2 = new PathPoint((float) (width / 2) - size * BEZIER_KAPPA, (float) (height / 2) - size);

        // Stretch case: the blob is squashed 5 px at top and bottom, and the side facing the dot
        // is pulled out by offset while the far side moves 2 px.
        if (inRange) {
            float translateX;
            // Positive offset: e.g. offset 20 with size 20 moves the right edge to center + 40 and
            // the left edge in to center - 22.
            if (offset > 0.0F) {
                top.pointY += 5.0F;
                rightTop1.pointY = top.pointY;
                translateX = rightTop2.pointX;
                translateX += offset;
                rightTop2.pointX = translateX;
                right.pointX = rightTop2.pointX;
                rightBottom1.pointX = rightTop2.pointX;
                rightBottom2.pointY -= 5.0F;
                bottom.pointY = rightBottom2.pointY;
                leftBottom1.pointY = rightBottom2.pointY;
                translateX = leftBottom2.pointX;
                translateX -= 2.0F;
                leftBottom2.pointX = translateX;
                midLeft.pointX = leftBottom2.pointX;
                leftTop1.pointX = leftBottom2.pointX;
                leftTop2.pointY = top.pointY;
            } else {
                top.pointY += 5.0F;
                rightTop1.pointY = top.pointY;
                translateX = rightTop2.pointX;
                translateX += 2.0F;
                rightTop2.pointX = translateX;
                right.pointX = rightTop2.pointX;
                rightBottom1.pointX = rightTop2.pointX;
                rightBottom2.pointY -= 5.0F;
                bottom.pointY = rightBottom2.pointY;
                leftBottom1.pointY = rightBottom2.pointY;
                translateX = leftBottom2.pointX;
                translateX += offset;
                leftBottom2.pointX = translateX;
                midLeft.pointX = leftBottom2.pointX;
                leftTop1.pointX = leftBottom2.pointX;
                leftTop2.pointY = top.pointY;
            }
        } else {
            // Wobble case: the top and bottom points shift by the full animValue, and the leading
            // side shifts fully while the trailing side follows by a fraction.
            top.pointX += animValue;
            bottom.pointX += animValue;
            // For animValue 30 the right side moves 30 px and the left side moves 5 px, so the
            // blob leans right.
            if (animValue > 0.0F) {
                rightTop1.pointX += animValue;
                rightTop2.pointX += animValue;
                right.pointX += animValue;
                rightBottom1.pointX += animValue;
                rightBottom2.pointX += animValue;
                leftBottom1.pointX += animValue / 6.0F;
                leftBottom2.pointX += animValue / 6.0F;
                midLeft.pointX += animValue / 6.0F;
                leftTop1.pointX += animValue / 6.0F;
                leftTop2.pointX += animValue / 6.0F;
            } else {
                rightTop1.pointX += animValue / 5.0F;
                rightTop2.pointX += animValue / 5.0F;
                right.pointX += animValue / 5.0F;
                rightBottom1.pointX += animValue / 5.0F;
                rightBottom2.pointX += animValue / 5.0F;
                leftBottom1.pointX += animValue;
                leftBottom2.pointX += animValue;
                midLeft.pointX += animValue;
                leftTop1.pointX += animValue;
                leftTop2.pointX += animValue;
            }
        }

        path.reset();
        path.moveTo(top.pointX, top.pointY);
        path.cubicTo(rightTop1.pointX, rightTop1.pointY, rightTop2.pointX, rightTop2.pointY, right.pointX, right.pointY);
        path.cubicTo(rightBottom1.pointX, rightBottom1.pointY, rightBottom2.pointX, rightBottom2.pointY, bottom.pointX, bottom.pointY);
        path.cubicTo(leftBottom1.pointX, leftBottom1.pointY, leftBottom2.pointX, leftBottom2.pointY, midLeft.pointX, midLeft.pointY);
        // rightTop1.pointY equals leftTop2.pointY in every branch above, so the last arc closes
        // back at top like the other three.
        path.cubicTo(leftTop1.pointX, leftTop1.pointY, leftTop2.pointX, rightTop1.pointY, top.pointX, top.pointY);
        canvas.drawPath(path, paint);
    }

    /**
     * Tests whether the dot nearest the blob is within a threshold of it. If so, it sets the paint
     * color for this phase, marks inRange and stores the signed stretch in offset. The color is
     * kept after leaving range.
     */
    private void updateDotColor(int runState) {
        inRange = false;
        // Gap between the blob center and the innermost dot. E.g. with three dots and posX 100 at
        // spacing 40, this is |100 - 80| = 20.
        float distance = Math.abs(posX - (dotCount - 1) * spacing);
        if (dotCount > 0) {
            // The phases where dots move inward (MODE_IDLE, STATE_SECOND) use a threshold that
            // shrinks as posX grows; at posX 80 it is 37.5 - 10 = 27.5.
            float threshold = this.threshold - posX / 8.0F;
            switch (runState) {
                case MODE_IDLE:
                    if (!(distance < threshold)) {
                        return;
                    }

                    paint.setColor(COLORS[runState]);
                    inRange = true;
                    offset = -distance;
                    return;
                case STATE_FIRST:
                    // Outward phases use the full threshold: with three dots out, range holds for
                    // 42.5 < posX < 117.5 at density 1.
                    if (!(distance < CustomLoadingView.this.threshold)) {
                        return;
                    }

                    paint.setColor(COLORS[runState]);
                    inRange = true;
                    offset = distance;
                    return;
                case STATE_SECOND:
                    if (!(distance < threshold)) {
                        return;
                    }

                    paint.setColor(COLORS[runState]);
                    inRange = true;
                    offset = distance;
                    return;
                case STATE_THIRD:
                    if (!(distance < CustomLoadingView.this.threshold)) {
                        return;
                    }

                    paint.setColor(COLORS[runState]);
                    inRange = true;
                    offset = -distance;
                    return;
                default:
                    break;
            }
        }

    }

    /**
     * Cancelling fires each animator's end listener; stopLoading sets runState to idle first, so
     * those listeners start nothing new. They do remove their animator, so a copy is iterated.
     */
    private void cancelAnimations() {
        if (!animators.isEmpty()) {
            Iterator<Animator> iterator = new ArrayList<>(animators).iterator();

            while (iterator.hasNext()) {
                Animator animator = iterator.next();
                animator.cancel();
            }
            // Each end listener has already removed its own animator, so this clear only empties
            // the list before reset runs.
            animators.clear();
        }
    }

    // Short wobble of the blob; when it ends, the next phase of the loading cycle is started.
    private void startPhaseAnimation(int phaseIndex, float... values) {
        // phaseIndex is the mode value of the caller; only STATE_FIRST and STATE_THIRD chain
        // to a further phase.
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator anim) {
                animValue = (Float) anim.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                animating = true;
                super.onAnimationStart(animation);
            }

            public void onAnimationEnd(Animator animation) {
                animators.remove(animation);
                animating = false;
                // The advance animator passes runState, which is 1 and so equals STATE_FIRST; the
                // swing animator passes mode, which is STATE_THIRD.
                if (phaseIndex == STATE_FIRST) {
                    mode = STATE_SECOND;
                    startFallAnimation();
                } else if (phaseIndex == STATE_THIRD) {
                    mode = MODE_IDLE;
                    startRetreatAnimation();
                }

                // Zeroed after chaining so that the next frame draws a round blob.
                animValue = 0.0F;
                super.onAnimationEnd(animation);

            }
        });
        animator.setDuration(shortDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // Added after start, and only while running, so stopLoading can cancel it.
        if (runState == MODE_ACTIVE) {
            animators.add(animator);
        }

    }

    /**
     * Outward pass on the left: posX grows from 0 to totalWidth and slows down near the end.
     */
    private void startSwingAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, totalWidth});
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                posX = (Float) animation.getAnimatedValue();
                // In the steady cycle at density 1, the first dot appears at posX 25 as size drops
                // from 35 to 20, then the next ones at 50 and 90.
                if (posX >= size - dotRadius && dotCount == 0) {
                    size -= (float) STEP_SIZE;
                    ++dotCount;
                } else if (posX >= size + spacing - dotRadius && dotCount == 1) {
                    ++dotCount;
                } else if (posX >= size + spacing * 2.0F - dotRadius && dotCount == 2) {
                    ++dotCount;
                }

                updateDotColor(mode);
                // The wobble starts once all three dots are out and the nearest one has moved
                // beyond the stretch threshold, at posX above 117.5 at density 1.
                if (dotCount == 3 && !inRange && !animating) {
                    startPhaseAnimation(mode, 0.0F, -30.0F, 0.0F);
                }

                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                animators.remove(animation);
            }
        });
        // Starts only when the fall animator has switched mode to STATE_THIRD while loading is
        // active.
        if (mode == STATE_THIRD && runState == MODE_ACTIVE) {
            animators.add(animator);
            animator.start();
        }

    }

    /**
     * Inward pass on the right: posX falls from totalWidth to 0 and speeds up near the end.
     */
    private void startFallAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{totalWidth, 0.0F});
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                posX = (Float) animation.getAnimatedValue();
                // At density 1, dots are removed at posX 90, 50 and 10; the first removal grows
                // the blob radius by 15.
                if (posX <= totalWidth - spacing && dotCount == 3) {
                    --dotCount;
                    size += (float) STEP_SIZE;

                } else if (posX <= totalWidth - spacing * 2.0F && dotCount == 2) {
                    --dotCount;
                } else if (posX <= totalWidth - spacing * 3.0F && dotCount == 1) {
                    --dotCount;
                }
                updateDotColor(mode);
                invalidate();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                animators.remove(animation);
                // Chains to the swing animator only if loading was not stopped in the meantime.
                if (mode == STATE_SECOND && runState == MODE_ACTIVE) {
                    mode = STATE_THIRD;
                    startSwingAnimation();
                }
                super.onAnimationEnd(animation);
            }
        });
        if (mode == STATE_SECOND && runState == MODE_ACTIVE) {
            animators.add(animator);
            animator.start();
        }
    }

    /**
     * Inward pass on the left and the first step after startLoading. Because reset leaves size at
     * 20, the first removal raises it to 35.
     */
    private void startRetreatAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{totalWidth, 0.0F});
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                posX = (Float) animation.getAnimatedValue();
                if (posX <= totalWidth - spacing && dotCount == 3) {
                    --dotCount;
                    size += (float) STEP_SIZE;
                } else if (posX <= totalWidth - spacing * 2.0F && dotCount == 2) {
                    --dotCount;
                } else if (posX <= totalWidth - spacing * 3.0F && dotCount == 1) {
                    --dotCount;
                }
                updateDotColor(mode);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            public void onAnimationEnd(Animator animation) {
                animators.remove(animation);
                // Moves to STATE_FIRST and the right-side outward pass, only while loading is
                // active.
                if (runState == MODE_ACTIVE && mode == MODE_IDLE) {
                    mode = STATE_FIRST;
                    startAdvanceAnimation();
                }
                super.onAnimationEnd(animation);
            }
        });
        // If loading was stopped, the animator is built but never started or tracked.
        if (runState == MODE_ACTIVE) {
            animators.add(animator);
            animator.start();
        }
    }

    /**
     * Outward pass on the right. Its wobble uses +30, so the blob leans right, toward the dots.
     */
    private void startAdvanceAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, totalWidth});
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                posX = (Float) animation.getAnimatedValue();
                if (posX >= size - dotRadius && dotCount == 0) {
                    size -= (float) STEP_SIZE;
                    ++dotCount;
                } else if (posX >= size + spacing - dotRadius && dotCount == 1) {
                    ++dotCount;
                } else if (posX >= size + spacing * 2.0F - dotRadius && dotCount == 2) {
                    ++dotCount;
                }

                updateDotColor(mode);
                if (dotCount == 3 && !inRange && !animating) {
                    // runState is MODE_ACTIVE here, whose value 1 makes the wobble's end listener
                    // go on to the fall animator.
                    startPhaseAnimation(runState, 0.0F, 30.0F, 0.0F);
                }

                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                animators.remove(animation);
            }
        });
        // mode == MODE_ACTIVE checks for STATE_FIRST, because the two share the value 1.
        if (runState == MODE_ACTIVE && mode == MODE_ACTIVE) {
            animators.add(animator);
            animator.start();
        }
    }

    public boolean isRunning() {
        return runState == MODE_ACTIVE;
    }

    /**
     * A repeated call while running does nothing, so only one chain of animators runs at a time.
     */
    public void startLoading() {
        if (runState == MODE_IDLE) {
            runState = MODE_ACTIVE;
            startRetreatAnimation();
        }
    }

    public void stopLoading() {
        if (runState == MODE_ACTIVE) {
            // Set to idle before cancelling so that the end listeners fired by cancel start no
            // further animators.
            runState = MODE_IDLE;
            cancelAnimations();
            // Only the fields are restored here; the old frame stays on screen until the view is
            // next drawn.
            reset();
        }
    }

    /**
     * A mutable point, so drawWave can shift single coordinates before building the path.
     */
    public class PathPoint {
        public float pointX;
        public float pointY;

        public PathPoint(float x, float y) {
            this.pointX = x;
            this.pointY = y;
        }
    }
}
