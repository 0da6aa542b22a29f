/*
 * Shows a centered confirmation dialog with a message and sure/cancel buttons, reports the choice
 * through OnWaitListener, and then closes. The content field is copied into the message view when
 * onCreate runs, so it must be assigned before the popup is first shown. Later changes go through
 * setWaitContent.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.internetbar.sdk.R;

public class WaitPopup extends CenterPopupView implements View.OnClickListener {

    public interface OnWaitListener {
        void onSure();

        void onCancel();
    }

    public String content;
    public OnWaitListener listener;
    public TextView  messageView;
    protected WaitPopup(){
        super(null);

    }

    public WaitPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_wait_view;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.connect_width);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.sure).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        messageView = findViewById(R.id.wait_msg);
        messageView.setText(content);
    }

    public void setOnWaitListener(OnWaitListener listener) {
        this.listener = listener;
    }

    /**
     * Works only after onCreate, because messageView is assigned there. Called earlier, it finds
     * messageView null.
     */
    public void setWaitContent(String message) {
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure) {
            if (listener != null) {
                listener.onSure();
            }
        } else if (v.getId() == R.id.cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        // Any click that reaches here closes the dialog, after the matching callback runs if a
        // listener is set.
        dismiss();
    }
}
