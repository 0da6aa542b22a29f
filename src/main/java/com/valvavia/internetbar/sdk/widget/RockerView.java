package com.valvavia.internetbar.sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * A joystick: its background and a knob that follows the finger inside the circle. It reports the
 * start of a drag, each change of the eight-way direction, and the end.
 */
public class RockerView extends View {
    public enum RockerDirection {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT, DIRECTION_CENTER
    }

    public interface RockerListener {
        void onStart();

        void onDirectionChanged(RockerDirection direction);

        void onEnd();
    }

    public Bitmap background;
    public Bitmap rocker;
    public float knobX = -1;
    public float knobY = -1;
    public RockerDirection direction = RockerDirection.DIRECTION_CENTER;
    public RockerListener listener;

    public RockerView(Context context) {
        super(context);
    }

    public void setBackgroundBitmap(int resId) {
        background = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setRockerBitmap(int resId) {
        rocker = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setOnShakeListener(RockerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect all = new Rect(0, 0, getWidth(), getHeight());
        if (background != null) {
            canvas.drawBitmap(background, null, all, null);
        }
        if (rocker != null) {
            if (knobX < 0) {
                canvas.drawBitmap(rocker, null, all, null);
            } else {
                int r = Math.min(getWidth(), getHeight()) / 6;
                canvas.drawBitmap(rocker, null, new Rect((int) knobX - r, (int) knobY - r, (int) knobX + r, (int) knobY + r), null);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStart();
                }
                move(event.getX() - cx, event.getY() - cy, cx, cy);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(event.getX() - cx, event.getY() - cy, cx, cy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = -1;
                knobY = -1;
                direction = RockerDirection.DIRECTION_CENTER;
                invalidate();
                if (listener != null) {
                    listener.onEnd();
                }
                return true;
            default:
                return false;
        }
    }

    private void move(float dx, float dy, float cx, float cy) {
        float radius = Math.min(cx, cy);
        float distance = (float) Math.hypot(dx, dy);
        if (distance > radius && distance > 0) {
            dx = dx * radius / distance;
            dy = dy * radius / distance;
        }
        knobX = cx + dx;
        knobY = cy + dy;
        invalidate();
        RockerDirection now = directionOf(dx, dy, radius / 4);
        if (now != direction) {
            direction = now;
            if (listener != null) {
                listener.onDirectionChanged(now);
            }
        }
    }

    /**
     * Eight sectors of 45 degrees around the centre; within the dead zone, the centre.
     */
    public static RockerDirection directionOf(float dx, float dy, float deadZone) {
        if (Math.hypot(dx, dy) < deadZone) {
            return RockerDirection.DIRECTION_CENTER;
        }
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        RockerDirection[] sectors = {RockerDirection.DIRECTION_RIGHT, RockerDirection.DIRECTION_UP_RIGHT,
                RockerDirection.DIRECTION_UP, RockerDirection.DIRECTION_UP_LEFT, RockerDirection.DIRECTION_LEFT,
                RockerDirection.DIRECTION_DOWN_LEFT, RockerDirection.DIRECTION_DOWN, RockerDirection.DIRECTION_DOWN_RIGHT};
        return sectors[(int) (((angle + 22.5) % 360) / 45)];
    }
}
