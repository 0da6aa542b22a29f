/*
 * A centred popup for entering an SMS code during account deletion. It shows the masked phone
 * number and a resend button, which stays disabled during a 60-second countdown driven by a
 * Handler. The countdown starts in onCreate, resend and confirm both go through the
 * SendCodeListener, and pending countdown messages are removed when the popup leaves the window.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

import unnamed.ChannelUtils;
import com.valvavia.sly.android.util.ToastHelper;

public class DestroyPhoneCodePopup extends CenterPopupView implements View.OnClickListener {

    public EditText codeInput;

    public SendCodeListener listener;

    public String phone;

    public int countdown;

    public TextView codeButton;

    /**
     * Message 256 drives the countdown: each one shows the current count, decrements it and posts
     * the next one a second later. Starting from 60, the label goes from 60 down to 1, and about
     * 60 seconds later, at 0, the button is enabled as "重新发送".
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 256) {
                if (countdown == 0) {
                    codeButton.setEnabled(true);
                    codeButton.setText("重新发送");
                } else {
                    codeButton.setText(String.format("%d秒后重新发送", countdown));
                    countdown--;
                    sendEmptyMessageDelayed(256, 1000);
                }
            }
        }
    };

    /**
     * The code argument is stored in phone, and onCreate shows it masked in the send_phone label.
     */
    public DestroyPhoneCodePopup(@NonNull Context context, String code) {
        super(context);
        phone = code;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_destroy_phone_code;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.connect_width);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        codeInput = (EditText) findViewById(R.id.input_code);
        codeButton = (TextView) findViewById(R.id.get_code_tv);

        findViewById(R.id.cancel).setOnClickListener(this);

        findViewById(R.id.sure).setOnClickListener(this);

        findViewById(R.id.get_code_tv).setOnClickListener(this);


        ((TextView)findViewById(R.id.send_phone)).setText(String.format("验证码已发送至%s",ChannelUtils.maskPhone(phone)));

        startCountdown();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // An empty input shows a toast and returns before the listener or dismiss, so the
                // popup stays open.
                if (TextUtils.isEmpty(codeInput.getText())) {
                    ToastHelper.show("请输入验证码");
                    return;
                }

                if (listener != null)
                    listener.onSend(v, codeInput.getText().toString());
                dismiss();
                break;
            case R.id.get_code_tv:
                // Resend calls the listener with a null code to tell it apart from a confirm; the
                // countdown is not restarted here, though startCountdown is public.
                if (listener != null)
                    listener.onSend(v, null);

                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing all callbacks and messages stops the self-reposting countdown once the popup is
        // detached.
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnClickListener(SendCodeListener listener) {
        this.listener = listener;
    }


    public interface SendCodeListener {
        void onSend(View view, String code);
    }


    /**
     * codeButton must already be looked up, so this runs only after onCreate() has found the views.
     */
    public void startCountdown() {
        // Sending the first message right away shows "60秒后重新发送" at once; calling this again resets
        // the count to 60.
        countdown = 60;
        codeButton.setEnabled(false);
        handler.sendEmptyMessage(256);
    }
}
