/*
 * Shows a centered dialog with two buttons, wheel_01 and wheel_02, and passes the clicked view to
 * OnWheelClickListener so the caller can tell them apart by id.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.internetbar.sdk.R;

public class WheelPopup extends CenterPopupView implements View.OnClickListener {
    public interface OnWheelClickListener {
        void onClick(View view);
    }

    public OnWheelClickListener listener;

    public WheelPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_wheel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.wheel_01).setOnClickListener(this);
        findViewById(R.id.wheel_02).setOnClickListener(this);
    }

    public void setOnClickListener(OnWheelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // The dialog closes after each button click, whether or not a listener is set.
        dismiss();
    }
}
