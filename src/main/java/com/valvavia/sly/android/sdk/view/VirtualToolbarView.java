package com.valvavia.sly.android.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavia.sly.android.sdk.R;
import com.valvavia.sly.android.sdk.bean.KeyPressBean;
import com.valvavia.sly.android.sdk.bean.VirtualKey;
import com.valvavia.sly.android.sdk.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A toolbar (types 600-699): a row of keys, each sent down while pressed and up when released.
 */
public class VirtualToolbarView extends BaseFloatView {

    public interface OnTouchKeyListener {
        void onActionDown(VirtualKey vk);

        void onActionUp(VirtualKey vk);
    }

    private final int type;
    private final LinearLayout row;
    private List<VirtualKey> toolbarVkList = new ArrayList<>();
    private KeyPressBean keyPressBean = new KeyPressBean();
    private OnTouchKeyListener listener;
    private int sizeGear = 1;

    public VirtualToolbarView(Context context, int type) {
        super(context);
        this.type = type;
        row = new LinearLayout(context);
        row.setBackgroundResource(R.drawable.wheel_toolbar_bg);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public int getType() {
        return type;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setToolbarKeys(List<VirtualKey> keys, boolean keyIcon, boolean keyExplain) {
        toolbarVkList = keys;
        keyPressBean = new KeyPressBean(0, null, null, keyIcon, keyExplain);
        row.removeAllViews();
        for (VirtualKey key : keys) {
            TextView keyView = new TextView(getContext());
            keyView.setText(key.labelOne != null && !key.labelOne.isEmpty() ? key.labelOne : AppUtils.INSTANCE.getKeyboardText(key.primaryCode));
            keyView.setTextColor(Color.WHITE);
            keyView.setGravity(Gravity.CENTER);
            keyView.setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        if (listener != null) listener.onActionDown(key);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        if (listener != null) listener.onActionUp(key);
                        break;
                }
                return true;
            });
            row.addView(keyView);
        }
        applySize();
    }

    public List<VirtualKey> getToolbarVkList() {
        return toolbarVkList;
    }

    public KeyPressBean getKeyPressBean() {
        return keyPressBean;
    }

    public void setOnTouchKeyListener(OnTouchKeyListener listener) {
        this.listener = listener;
    }

    public int getSizeGear() {
        return sizeGear;
    }

    @Override
    public void setSizeGear(int gear) {
        sizeGear = gear;
        applySize();
    }

    private void applySize() {
        int size = (int) ((40 + 4 * sizeGear) * getResources().getDisplayMetrics().density);
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(size, size));
        }
    }

    /** Alpha 0-255 of the toolbar. */
    public void setAlpha(int alpha) {
        row.setAlpha(alpha / 255f);
    }
}
