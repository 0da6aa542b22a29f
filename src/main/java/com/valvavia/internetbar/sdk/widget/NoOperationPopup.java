/*
 * Idle warning that counts down two minutes and then reports a timeout. onCreate wires the sure
 * button and starts a CountDownTimer that refreshes the message every second. Pressing sure calls
 * onContinue and closes the popup. If time runs out while the popup is still showing, onTimeout is
 * called and the popup closes.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.internetbar.sdk.R;

/*
 * Description :长时间未操作时的弹窗
 */
public class NoOperationPopup extends CenterPopupView implements View.OnClickListener {

    public TextView connectTimeView;
    public ContinueListener continueListener;

    public interface ContinueListener {
        void onTimeout();

        void onContinue();
    }

    public NoOperationPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_no_operation_view;
    }

    /**
     * Only sure calls onContinue. Any click dismisses, and this popup wires no other button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure) {
            if (continueListener != null) {
                continueListener.onContinue();
            }
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.sure).setOnClickListener(this);
        connectTimeView = findViewById(R.id.connect_time);
        // 2 * 60 * 1000 is 120000 ms, ticking every 1000 ms.
        CountDownTimer countDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isShow()) {
                    // Adds one so the first tick, at slightly under 120000 ms, reads 120.
                    connectTimeView.setText(String.format("检测到您长时间没有操作，%d秒后将自动退出", millisUntilFinished / 1000 + 1));
                } else {
                    // Cancelling here after another dismissal means onFinish does not run later to
                    // report a timeout.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // The isShow check keeps a popup closed between ticks from reporting a timeout.
                if (isShow()) {
                    if (continueListener != null) {
                        continueListener.onTimeout();
                    }
                    dismiss();
                }
            }
        };
        countDownTimer.start();
    }

    public void setOnContinueListener(ContinueListener listener) {
        this.continueListener = listener;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.connect_width);
    }
}
