/*
 * Centered popup that shows a caller-supplied message with one button that closes it. The layout
 * comes from getImplLayoutId. onCreate wires the button and fills the text once that layout
 * exists, so the message is fixed at construction.
 */
package com.valvavia.sly.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

public class NoticePopup extends CenterPopupView {

    private String message;

    public NoticePopup(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The lookups run after super.onCreate, so both IDs must exist in dialog_notice or
        // findViewById returns null and the call throws.
        findViewById(R.id.sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView contentText = findViewById(com.valvavia.sly.android.R.id.content);
        contentText.setText(message);
    }

    @Override
    public int getImplLayoutId() {
        return com.valvavia.sly.android.R.layout.dialog_notice;
    }
}
