/*
 * Confirm dialog with a countdown that closes itself when time runs out. onCreate wires the cancel
 * and sure buttons to ConnectListener callbacks and starts a CountDownTimer for `seconds` that
 * rewrites the countdown text every second. Clicking either button dismisses the popup, and the
 * timer then stops on its next tick. A timeout only dismisses and calls neither listener method.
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
 * Description :连接倒计时弹窗
 */
public class ConnectPopup extends CenterPopupView implements View.OnClickListener {

    public TextView connectTimeView;
    public ConnectListener connectListener;
    //倒计时
    public int seconds;

    public interface ConnectListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * second is in whole seconds. Zero gives a timer that finishes almost at once.
     */
    public ConnectPopup(@NonNull Context context, int second) {
        super(context);
        this.seconds = second;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_connect_view;
    }

    /**
     * Each button calls its own listener method before the shared dismiss.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure) {
            if (connectListener != null) {
                connectListener.onConfirm();
            }
        } else if (v.getId() == R.id.cancel) {
            if (connectListener != null) {
                connectListener.onCancel();
            }
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
        connectTimeView = findViewById(R.id.connect_time);
        CountDownTimer countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isShow()) {
                    // Adds one so the text starts at the full count: with 10 seconds, the first
                    // tick sees slightly under 10000 ms and shows 10, not 9.
                    connectTimeView.setText(String.format("%d秒后自动释放", millisUntilFinished / 1000 + 1));
                } else {
                    // Stops the timer once the popup was dismissed some other way, so later ticks
                    // no longer update the text.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // On timeout the popup only dismisses if it is still showing, and no listener is
                // called here.
                if (isShow()) {
                    dismiss();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Read at click time only.
     */
    public void setOnConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.connect_width);
    }
}
