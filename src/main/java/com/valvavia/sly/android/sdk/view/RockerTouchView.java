package com.valvavia.sly.android.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A half-screen rocker: the stick is centred where a finger goes down anywhere on the view, and
 * the drag from there reports its angle and deflection on each axis (-32767 to 32767 at its
 * reach).
 */
public class RockerTouchView extends View {

    public interface RockerViewChangeListener {
        void onStart();

        void angle(double angle, int lenX, int lenY);

        void onFinish();
    }

    private static final int RADIUS_DP = 60;
    private static final int MAX = 32767;

    private RockerViewChangeListener listener;
    private int sizeGear;
    private float centerX;
    private float centerY;

    public RockerTouchView(Context context) {
        this(context, null);
    }

    public RockerTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSizeGear() {
        return sizeGear;
    }

    /** The stick's reach grows with its size step, like the rocker key it stands for. */
    public void setSizeGear(int sizeGear) {
        this.sizeGear = sizeGear;
    }

    public void setRockerViewChangeListener(RockerViewChangeListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = (RADIUS_DP + 5 * sizeGear) * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                centerX = event.getX();
                centerY = event.getY();
                if (listener != null) listener.onStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - centerX;
                float dy = event.getY() - centerY;
                double distance = Math.hypot(dx, dy);
                if (distance > radius) {
                    dx = (float) (dx * radius / distance);
                    dy = (float) (dy * radius / distance);
                }
                if (listener != null) {
                    double angle = (Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360;
                    listener.angle(angle, (int) (dx / radius * MAX), (int) (dy / radius * MAX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onFinish();
                return true;
        }
        return false;
    }
}
