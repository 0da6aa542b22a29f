/*
 * Centered popup for entering a redeem code. The submit button checks the trimmed text: when it is
 * empty it shows a field error and the popup stays open, and otherwise it hands the trimmed code
 * to an optional listener before dismissing.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

public class RedeemCodePopup extends CenterPopupView {
    private EditText codeInput;
    private TextView redeemButton;
    private RedeemSubmitListener submitListener;

    public RedeemCodePopup(@NonNull Context context) {
        super(context);
    }

    /**
     * The width is capped by the redeem_code_popup_width dimension, in pixels.
     */
    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.redeem_code_popup_width);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_input_redeem;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        codeInput = findViewById(R.id.input_redeem_code);
        redeemButton = findViewById(R.id.redeem_now);
        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a code of only spaces counts as empty, so the popup never
                // submits blank input.
                if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                    codeInput.setError("请输入兑换码");
                    return;
                }
                if (submitListener != null) {
                    // The listener gets the trimmed text, so leading or trailing spaces typed by
                    // the user are dropped.
                    submitListener.onSubmit(codeInput.getText().toString().trim());
                }
                dismiss();
            }
        });
    }

    public void setOnSubmitRedeemListener(RedeemSubmitListener listener) {
        this.submitListener = listener;
    }

    public interface RedeemSubmitListener {
        void onSubmit(String code);
    }
}
