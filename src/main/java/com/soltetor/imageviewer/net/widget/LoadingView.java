/*
 * Draws a looping loading animation of four coloured strokes spaced a quarter-turn apart around
 * the view centre, each rotated through the canvas. The strokes cycle through four drawing phases:
 * a line shrinking to a dot, a dot rotating, a dot swinging inward and back, and a line growing
 * out of the dot. Each phase is one animator (or animator set) that updates the shared angle and
 * offset fields and calls invalidate. Its end listener advances phaseCounter and starts the next
 * phase while the state is running. start() begins the chain with the spread phase; stop() cancels
 * the running animator and restores the initial field values.
 */
package com.soltetor.imageviewer.net.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadingView extends View{

    private static final int STATE_STOPPED = 0;
    private static final int STATE_RUNNING = 1;
    private static final int PHASE_COUNT = 4;
    private static final int PHASE_LINE_OUT = 0;
    private static final int PHASE_CIRCLE_TOP = 1;
    private static final int PHASE_CIRCLE_BOTTOM = 2;
    private static final int PHASE_LINE_IN = 3;
    /**
     * Four colours times 90 degrees covers a full turn, so the segments sit evenly around the
     * centre.
     */
    private static final int SEGMENT_ANGLE = 90;
    private static final int START_ANGLE = 60;
    private static final int ANIMATION_DURATION = 500;

    /**
     * This initial value is overwritten by reset(), which the constructor runs, so the effective
     * size is 50dp.
     */
    private int size = dpToPx(getContext(),40f);
    private Paint paint;
    private int width = 0;
    private int height = 0;
    private int angle = START_ANGLE;
    /**
     * ARGB values sharing the same alpha byte, so all four strokes are partly transparent; the
     * array length sets how many segments are drawn.
     */
    private int[] colors = {
            0xB07ECBDA,
            0xB0E6A92C,
            0xB0D6014D,
            0xB05ABA94,
    };
    /**
     * This counter only ever grows, and onDraw takes it modulo PHASE_COUNT to pick the phase, so 4
     * maps back to PHASE_LINE_OUT.
     */
    private int phaseCounter = 0;
    private int state = STATE_STOPPED;
    /**
     * Holds the animator of the phase now playing; each end listener removes its own entry before
     * the next phase adds another.
     */
    private List<Animator> animators;
    /**
     * Animated from size to -size in both line phases, moving one end of each line across the
     * segment's full length.
     */
    private float lineOffset;
    private int dotRadius;
    /**
     * Vertical position of the dot during PHASE_CIRCLE_BOTTOM, relative to the view centre.
     */
    private float circleOffset;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void cancelAnimations() {
        if (!animators.isEmpty()) {
            Iterator<Animator> iterator = animators.iterator();
            while (iterator.hasNext()) {
                Animator animator = iterator.next();
                if (animator.isRunning()) {
                    // Listeners are stripped before cancel because cancel fires onAnimationEnd,
                    // which would start the next phase and would also remove from the list while
                    // it is being iterated.
                    animator.removeAllListeners();
                    animator.cancel();
                }
            }
            // Animators that were not running are dropped here without being cancelled.
            animators.clear();
        }
    }

    /**
     * Sets the field and returns the same value; nextPhase below instead returns the count before
     * its increment.
     */
    public static int setAngle(LoadingView loadingView, int value) {
        loadingView.angle = value;
        return value;
    }

    private int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, for example 50dp at density 2
        // gives 100.5 and then 100.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * For each colour, the canvas is rotated about the centre by angle + 90*i, the shape is drawn
     * at a fixed unrotated spot, and the canvas is rotated back. This means every segment uses the
     * same coordinates.
     */
    private void drawPhase(Canvas canvas, int phaseIndex) {
        int centerX = width / 2;
        int centerY = height / 2;
        float startX = centerX - size / 2f;
        // endY is one size below the centre; that point is where a line collapses to a dot and
        // where the next phase puts the dot.
        float endY = height / 2 + size;

        switch (phaseIndex) {
            case PHASE_LINE_OUT:
                for (int i = 0; i < colors.length; i++) {
                    paint.setColor(colors[i]);
                    canvas.rotate(angle + SEGMENT_ANGLE * i, width / 2, height / 2);
                    // With size 100 and the centre at y 200, lineOffset 100 draws from y 100 to
                    // 300, and -100 shrinks the line to the single point y 300.
                    canvas.drawLine(startX, height / 2 - lineOffset, startX, endY, paint);
                    canvas.rotate(-(angle + SEGMENT_ANGLE * i), width / 2, height / 2);
                }
                break;
            case PHASE_CIRCLE_TOP:
                for (int i = 0; i < colors.length; i++) {
                    paint.setColor(colors[i]);
                    canvas.rotate(angle + SEGMENT_ANGLE * i, width / 2, height / 2);
                    // Matches the end point that PHASE_LINE_OUT left, so the dot appears where the
                    // line vanished.
                    canvas.drawCircle(startX, endY, dotRadius, paint);
                    canvas.rotate(-(angle + SEGMENT_ANGLE * i), width / 2, height / 2);
                }
                break;
            case PHASE_CIRCLE_BOTTOM:
                for (int i = 0; i < colors.length; i++) {
                    paint.setColor(colors[i]);
                    canvas.rotate(angle + SEGMENT_ANGLE * i, width / 2, height / 2);
                    // circleOffset runs size, size/4, size, so the dot moves toward the centre and
                    // back to endY.
                    canvas.drawCircle(startX, height / 2 + circleOffset, dotRadius, paint);
                    canvas.rotate(-(angle + SEGMENT_ANGLE * i), width / 2, height / 2);
                }
                break;
            case PHASE_LINE_IN:
                for (int i = 0; i < colors.length; i++) {
                    paint.setColor(colors[i]);
                    canvas.rotate(angle + SEGMENT_ANGLE * i, width / 2, height / 2);
                    // The line grows upward from endY, and at lineOffset -size it reaches the same
                    // span that PHASE_LINE_OUT starts from.
                    canvas.drawLine(startX, endY, startX, height / 2 + lineOffset, paint);
                    canvas.rotate(-(angle + SEGMENT_ANGLE * i), width / 2, height / 2);
                }
                break;
        }
    }

    public static float setLineOffset(LoadingView loadingView, float value) {
        loadingView.lineOffset = value;
        return value;
    }

    private void init() {
        initPaint();
        reset();
    }

    /**
     * Creating a fresh list means stop() leaves no reference to cancelled animators; lineOffset
     * equal to size is the starting point of both line animations.
     */
    private void reset() {
        // reset circle offset
        circleOffset = 0.0f;
        // start with initial phase
        phaseCounter = PHASE_LINE_OUT;
        // ... and stopped state
        state = STATE_STOPPED;
        // create new list for animators
        animators = new ArrayList<>();
        angle = START_ANGLE;
        // Needs getContext(), which is set once the superclass constructor has run.
        size = dpToPx(getContext(),50f);
        lineOffset = size;
        // calculate dot radius
        dotRadius = size / 5;
    }

    public static int getState(LoadingView loadingView) {
        return loadingView.state;
    }

    public static int nextPhase(LoadingView loadingView) {
        return loadingView.phaseCounter++;
    }

    public static void callRotate(LoadingView loadingView) {
        loadingView.startRotateAnimation();
    }

    public static void callSwing(LoadingView loadingView) {
        loadingView.startSwingAnimation();
    }

    public static float setCircleOffset(LoadingView loadingView, float value) {
        loadingView.circleOffset = value;
        return value;
    }

    public static void callOffset(LoadingView loadingView) {
        loadingView.startOffsetAnimation();
    }

    public static void callSpread(LoadingView loadingView) {
        loadingView.startSpreadAnimation();
    }

    private void initPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Stroke width is in raw pixels, not scaled by density like size.
            paint.setStrokeWidth(48);
        }
    }

    private void startOffsetAnimation() {
        // This plays as PHASE_LINE_IN and has no angle animator, so the segments hold the angle
        // the swing phase ended on.
        ValueAnimator offsetAnimator = ValueAnimator.ofFloat(size, -size);
        offsetAnimator.setDuration(ANIMATION_DURATION);
        offsetAnimator.setInterpolator(new LinearInterpolator());
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LoadingView.setLineOffset(LoadingView.this, (Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animators.remove(animation);
                if (LoadingView.getState(LoadingView.this) == STATE_RUNNING) {
                    LoadingView.nextPhase(LoadingView.this);
                    LoadingView.callSpread(LoadingView.this);
                }
                super.onAnimationEnd(animation);
            }
        });
        if (state == STATE_RUNNING) {
            animators.add(offsetAnimator);
            offsetAnimator.start();
        }
    }

    private void startSpreadAnimation() {
        // The angle runs a full turn from 60 to 420. Across one cycle the rotate phase adds 180
        // and the swing phase ends 180 later, at 780, which is 60 modulo 360, so the restart lines
        // up visually.
        ValueAnimator angleAnimator = ValueAnimator.ofInt(START_ANGLE, 360 + START_ANGLE);
        // This listener does not call invalidate; redraws come from the spread animator in the
        // same set.
        angleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LoadingView.setAngle(LoadingView.this, (Integer) animation.getAnimatedValue());
            }
        });

        ValueAnimator spreadAnimator = ValueAnimator.ofFloat(size, -size);
        spreadAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LoadingView.setLineOffset(LoadingView.this, (Float) animation.getAnimatedValue());
                invalidate();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(angleAnimator).with(spreadAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(ANIMATION_DURATION);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animators.remove(animation);
                if (LoadingView.getState(LoadingView.this) == STATE_RUNNING) {
                    // invalidate only schedules a draw, so the phase counter is already advanced
                    // by the time the rotate animation's first frame is drawn.
                    LoadingView.callRotate(LoadingView.this);
                    LoadingView.nextPhase(LoadingView.this);
                }
                super.onAnimationEnd(animation);
            }
        });

        if (state == STATE_RUNNING) {
            animators.add(animatorSet);
            animatorSet.start();
        }
    }

    private void startSwingAnimation() {
        // Starts 90 degrees past the current angle, for example 600 gives 690 to 780. On the first
        // frame each dot lands where the next colour's dot was.
        ValueAnimator angleAnimator = ValueAnimator.ofInt(angle + SEGMENT_ANGLE, angle + 2 * SEGMENT_ANGLE);
        angleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LoadingView.setAngle(LoadingView.this, (Integer) animation.getAnimatedValue());
            }
        });

        // Runs twice as long as the other phases, ANIMATION_DURATION * 2, so the inward swing and
        // the return each take about one phase length.
        ValueAnimator swingAnimator = ValueAnimator.ofFloat(size, size / 4, size);
        swingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LoadingView.setCircleOffset(LoadingView.this, (Float) animation.getAnimatedValue());
                invalidate();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(angleAnimator).with(swingAnimator);
        animatorSet.setDuration(ANIMATION_DURATION * 2);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animators.remove(animation);
                if (LoadingView.getState(LoadingView.this) == STATE_RUNNING) {
                    LoadingView.nextPhase(LoadingView.this);
                    LoadingView.callOffset(LoadingView.this);
                }
                super.onAnimationEnd(animation);
            }
        });
        if (state == STATE_RUNNING) {
            animators.add(animatorSet);
            animatorSet.start();
        }
    }

    private void startRotateAnimation() {
        // Continues from wherever the spread phase left the angle, for example 420 to 600.
        ValueAnimator rotateAnimator = ValueAnimator.ofInt(angle, angle + 180);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(ANIMATION_DURATION);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LoadingView.setAngle(LoadingView.this, (Integer) animation.getAnimatedValue());
                invalidate();
            }
        });
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animators.remove(animation);
                if (LoadingView.getState(LoadingView.this) == STATE_RUNNING) {
                    LoadingView.nextPhase(LoadingView.this);
                    LoadingView.callSwing(LoadingView.this);
                }
                super.onAnimationEnd(animation);
            }
        });
        if (state == STATE_RUNNING) {
            rotateAnimator.start();
            animators.add(rotateAnimator);
        }
    }

    public void release() {
        cancelAnimations();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The modulo keeps the growing counter within the four phase cases of drawPhase.
        drawPhase(canvas, phaseCounter % PHASE_COUNT);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Until the first size change, width and height are 0 and all drawing centres on the
        // canvas origin.
        this.width = w;
        this.height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    /**
     * Starts the animation.
     */
    public void start() {
        // The state is set to running before the spread animation is built, because every phase
        // method starts its animator only when the state is running.
        if (state == STATE_STOPPED) {
            state = STATE_RUNNING;
            cancelAnimations();
            startSpreadAnimation();
        }
    }

    /**
     * Stops the animation.
     */
    public void stop() {
        if (state == STATE_RUNNING) {
            // The state is changed before cancelling, so any end listener that still fires will
            // not chain another phase.
            state = STATE_STOPPED;
            cancelAnimations();
            reset();
        }
    }
}
