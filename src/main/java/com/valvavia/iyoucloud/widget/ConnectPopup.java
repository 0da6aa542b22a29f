/*
 * A centred popup offering confirm or cancel, which also closes itself after a 60-second countdown
 * shown in a label. onCreate wires both buttons and starts a new CountDownTimer that ticks once a
 * second. A tap on either button reports to the ConfirmListener and then dismisses.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

public class ConnectPopup extends CenterPopupView implements View.OnClickListener{

    public ConnectPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_backgame_view;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.connect_width);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.cancel).setOnClickListener(this);

        findViewById(R.id.sure).setOnClickListener(this);

        timeView = findViewById(R.id.connect_time);

        // The timer runs for 60000 ms with 1000 ms ticks; a fresh timer is started each time
        // onCreate runs.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks update the label only while isShow() holds; otherwise the timer cancels itself.
                if(isShow()){
                    // The +1 rounds up partial seconds; for example, 59,400 ms left shows 60 and
                    // 400 ms left shows 1, so the label never reads 0.
                    timeView.setText(String.format("%d秒后将为您自动下机",millisUntilFinished/1000+1));
                }else {
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // When time runs out the popup closes only if it is still showing, so a popup
                // already closed by a button is not dismissed twice.
                if(isShow()){
                    dismiss();
                }
            }
        }.start();

    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.sure){
            if(listener!=null){
                listener.onConfirm();
            }

        }else if(v.getId()==R.id.cancel){
            if(listener!=null){
                listener.onCancel();
            }
        }

        // Clicks from any view wired to this handler close the popup after the matching callback,
        // if there is one.
        dismiss();
    }

    public ConfirmListener listener;

    public void setOnConnectListener(ConfirmListener listener){
        this.listener = listener;
    }

    public interface ConfirmListener{
        void onConfirm();

        void onCancel();
    }

    public TextView timeView;

}
