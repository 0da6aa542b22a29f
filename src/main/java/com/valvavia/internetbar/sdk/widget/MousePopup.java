/*
 * Mouse button picker with four choices: left, right, up and down. Each choice is passed to the
 * MouseClickListener, which tells them apart by view id, and then closes the popup.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.internetbar.sdk.R;

/*
 * Description : 鼠标按键选择弹窗
 */
public class MousePopup extends CenterPopupView implements View.OnClickListener {

    public MouseClickListener clickListener;

    public MousePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_mouse;
    }

    /**
     * All four buttons share this handler. With no listener set, a click only closes the popup.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.mouse_left).setOnClickListener(this);
        findViewById(R.id.mouse_right).setOnClickListener(this);
        findViewById(R.id.mouse_up).setOnClickListener(this);
        findViewById(R.id.mouse_down).setOnClickListener(this);
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnClickListener(MouseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface MouseClickListener {
        void onClick(View view);
    }
}
