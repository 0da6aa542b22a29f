package com.valvavia.sly.android.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A joystick: a drag from the centre reports its angle and its deflection on each axis (-32767 to
 * 32767, y growing downwards) to an OnAngleChangeListener, and the direction it points in (one of
 * eight, past a small dead zone) to an OnShakeListener whenever that direction changes.
 */
public class RockerView extends View {

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT, DIRECTION_CENTER
    }

    public interface OnAngleChangeListener {
        void onStart();

        void angle(double angle, int lenX, int lenY);

        void onFinish();
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    private static final int MAX = 32767;
    private static final float DEAD_ZONE = 0.2f;

    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnAngleChangeListener angleListener;
    private OnShakeListener shakeListener;
    private Drawable rockerDrawable;
    private Direction lastDirection = Direction.DIRECTION_CENTER;
    private float knobX;
    private float knobY;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        knobPaint.setColor(Color.argb(160, 255, 255, 255));
    }

    public void setOnAngleChangeListener(OnAngleChangeListener listener) {
        angleListener = listener;
    }

    public void setOnShakeListener(OnShakeListener listener) {
        shakeListener = listener;
    }

    public void setRockerBitmap(int resId) {
        rockerDrawable = getContext().getResources().getDrawable(resId, null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rockerDrawable != null) {
            rockerDrawable.setBounds(0, 0, getWidth(), getHeight());
            rockerDrawable.draw(canvas);
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f + knobX, getHeight() / 2f + knobY, radius / 3f, knobPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (radius <= 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (angleListener != null) angleListener.onStart();
                if (shakeListener != null) shakeListener.onStart();
                move(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f, radius);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f, radius);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = 0;
                knobY = 0;
                lastDirection = Direction.DIRECTION_CENTER;
                invalidate();
                if (angleListener != null) angleListener.onFinish();
                if (shakeListener != null) shakeListener.onFinish();
                return true;
        }
        return false;
    }

    private void move(float dx, float dy, float radius) {
        double distance = Math.hypot(dx, dy);
        if (distance > radius) {
            dx = (float) (dx * radius / distance);
            dy = (float) (dy * radius / distance);
            distance = radius;
        }
        knobX = dx;
        knobY = dy;
        invalidate();
        double angle = (Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360;
        if (angleListener != null) {
            angleListener.angle(angle, (int) (dx / radius * MAX), (int) (dy / radius * MAX));
        }
        Direction direction = distance < radius * DEAD_ZONE ? Direction.DIRECTION_CENTER : directionOf(angle);
        if (direction != lastDirection) {
            lastDirection = direction;
            if (shakeListener != null) shakeListener.direction(direction);
        }
    }

    private static Direction directionOf(double angle) {
        int sector = (int) (((angle + 22.5) % 360) / 45);
        switch (sector) {
            case 0: return Direction.DIRECTION_RIGHT;
            case 1: return Direction.DIRECTION_UP_RIGHT;
            case 2: return Direction.DIRECTION_UP;
            case 3: return Direction.DIRECTION_UP_LEFT;
            case 4: return Direction.DIRECTION_LEFT;
            case 5: return Direction.DIRECTION_DOWN_LEFT;
            case 6: return Direction.DIRECTION_DOWN;
            default: return Direction.DIRECTION_DOWN_RIGHT;
        }
    }
}
