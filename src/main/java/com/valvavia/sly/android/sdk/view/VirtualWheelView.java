package com.valvavia.sly.android.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.valvavia.sly.android.sdk.bean.KeyPressBean;
import com.valvavia.sly.android.sdk.bean.VirtualKey;
import com.valvavia.sly.android.sdk.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A key wheel (types 400-499): its keys sit in equal sectors around the centre. A finger put down
 * on the wheel and slid into a sector selects that sector's key (onWheelClick with the key it
 * replaces); sliding back to the centre or lifting ends the key (onNotArea).
 */
public class VirtualWheelView extends BaseFloatView {

    public interface OnWheelClickListener {
        void onNotArea(VirtualKey lastVk);

        void onWheelClick(VirtualKey selectVk, VirtualKey key);
    }

    private static final int BASE_SIZE_DP = 140;

    private final int type;
    private final WheelView wheel;
    private List<VirtualKey> wheelVkList = new ArrayList<>();
    private KeyPressBean keyPressBean = new KeyPressBean();
    private OnWheelClickListener listener;
    private VirtualKey selected;
    private int sizeGear = 1;

    public VirtualWheelView(Context context, int type) {
        super(context);
        this.type = type;
        wheel = new WheelView(context);
        addView(wheel, new LayoutParams(wheelSize(), wheelSize(), Gravity.CENTER));
    }

    private int wheelSize() {
        return (int) ((BASE_SIZE_DP + 10 * sizeGear) * getResources().getDisplayMetrics().density);
    }

    public int getType() {
        return type;
    }

    public void setWheelKeys(List<VirtualKey> keys, String labelOne, String labelTwo, boolean keyIcon, boolean keyExplain) {
        wheelVkList = keys;
        keyPressBean = new KeyPressBean(0, labelOne, labelTwo, keyIcon, keyExplain);
        wheel.invalidate();
    }

    public List<VirtualKey> getWheelVkList() {
        return wheelVkList;
    }

    public KeyPressBean getKeyPressBean() {
        return keyPressBean;
    }

    public void setOnWheelClickListener(OnWheelClickListener listener) {
        this.listener = listener;
    }

    /** Ends a key still selected, as a lift would. */
    public void release() {
        if (selected != null && listener != null) listener.onNotArea(selected);
        selected = null;
        wheel.invalidate();
    }

    public int getSizeGear() {
        return sizeGear;
    }

    @Override
    public void setSizeGear(int gear) {
        sizeGear = gear;
        LayoutParams params = (LayoutParams) wheel.getLayoutParams();
        params.width = wheelSize();
        params.height = wheelSize();
        wheel.setLayoutParams(params);
    }

    /** Alpha 0-255 of the wheel. */
    public void setAlpha(int alpha) {
        wheel.setAlpha(alpha / 255f);
    }

    private void select(float dx, float dy, float radius) {
        VirtualKey key = null;
        if (!wheelVkList.isEmpty() && Math.hypot(dx, dy) > radius / 3) {
            double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
            key = wheelVkList.get((int) (angle / (360.0 / wheelVkList.size())) % wheelVkList.size());
        }
        if (key == selected) return;
        VirtualKey last = selected;
        selected = key;
        if (listener != null) {
            if (key != null) listener.onWheelClick(key, last);
            else listener.onNotArea(last);
        }
        wheel.invalidate();
    }

    private class WheelView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WheelView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            paint.setColor(Color.argb(120, 0, 0, 0));
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(radius / 5);
            int count = wheelVkList.size();
            for (int i = 0; i < count; i++) {
                VirtualKey key = wheelVkList.get(i);
                double angle = Math.toRadians(i * 360.0 / count + 180.0 / count - 90);
                float x = (float) (cx + Math.cos(angle) * radius * 0.66);
                float y = (float) (cy + Math.sin(angle) * radius * 0.66);
                paint.setFakeBoldText(key == selected);
                String label = key.labelOne != null && !key.labelOne.isEmpty() ? key.labelOne : AppUtils.INSTANCE.getKeyboardText(key.primaryCode);
                canvas.drawText(label, x, y, paint);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    select(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f, radius);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    release();
                    return true;
            }
            return false;
        }
    }
}
