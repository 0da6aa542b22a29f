/*
 * A centered XPopup dialog for editing a nickname, with its layout from getImplLayoutId and its
 * width capped by getMaxWidth. The constructor stores the current nick. onCreate finds the input
 * and the confirm text and prefills the input when nick is non-empty. On confirm, the typed text
 * goes to the optional OnModifyListener and the dialog closes.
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

public class UpdateNickPopup extends CenterPopupView {

    public EditText inputNick;
    public TextView modifyView;
    public UpdateNickPopup.OnModifyListener modifyListener;
    public String nick;
    /**
     * nick may be null or empty, in which case the input starts blank.
     */
    public UpdateNickPopup(@NonNull Context context,String nick) {
        super(context);
        this.nick = nick;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inputNick = (EditText)findViewById(R.id.input_nick);
        modifyView = (TextView) findViewById(R.id.modify_tv);

        // An empty field shows an error and returns before the listener or dismiss() run.
        modifyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(inputNick.getText())){
                    inputNick.setError("请输入用户昵称");
                    return;
                }
                // The listener is optional. Without it, dismiss() is still called.
                if (modifyListener != null) {
                    modifyListener.onModify(inputNick.getText().toString());
                }
                dismiss();

            }
        });
        // Prefilling happens after the click handler is set up, so the user sees the current
        // nickname and can edit it.
        if (!TextUtils.isEmpty(nick)){
            inputNick.setText(nick);
        }

    }

    /**
     * The field is read at click time, so the listener can be set before or after the popup is
     * shown.
     */
    public void setOnModifyListener(UpdateNickPopup.OnModifyListener modifyListener) {
        this.modifyListener = modifyListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_input_nick;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.redeem_code_popup_width);
    }

    public interface OnModifyListener {
        /**
         * Receives the non-empty text as typed.
         */
        void onModify(String inputStr);
    }
}
