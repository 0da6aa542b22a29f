/*
 * A centred account-deletion confirmation that requires a ticked agreement box before confirming.
 * onCreate wires the buttons and builds a clickable agreement line with SpanUtils. Tapping the
 * underlined part opens DestroyMessagePopup on top. A confirm tap without the box ticked shows a
 * toast and leaves the popup open.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

import unnamed.DialogHelper;
import com.valvavia.sly.android.util.ToastHelper;

public class DestroyAccountPopup extends CenterPopupView implements View.OnClickListener {

    public AgreeClickListener listener;

    public CheckBox agreeBox;

    public DestroyAccountPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_destroy_account;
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

        agreeBox = (CheckBox) findViewById(R.id.ck_destroy_agree);


        // SpanUtils applies underline, colour and click handling to the last appended segment, so
        // only "注销须知" is styled and clickable, and create() writes the result into the given
        // TextView.
        SpanUtils spanUtils = SpanUtils.with((TextView)findViewById(R.id.tv_agreement_destory));
        spanUtils.append("我已同意");
        spanUtils.append("注销须知");
        spanUtils.setUnderline();
        spanUtils.setForegroundColor(getResources().getColor(R.color.common_color_red_light));
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The builder is attached to the new popup before show(), so the notice opens
                // through DialogHelper's setup.
                DialogHelper.DialogBuilder builder =new DialogHelper.DialogBuilder(getContext());
                BasePopupView basePopupView = new DestroyMessagePopup(getContext());
                builder.attach(basePopupView);
                basePopupView.show();
            }
        });
        spanUtils.create();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sure:

                // Confirming is gated on the checkbox: only when it is ticked does the listener
                // run and the popup close.
                if(agreeBox.isChecked()) {
                    if (listener != null)
                        listener.onClick(v);
                    dismiss();
                }else {
                    ToastHelper.show("请同意注销须知");
                }
                break;

            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * This overload takes an AgreeClickListener, not a View.OnClickListener, and sets the confirm
     * callback.
     */
    public void setOnClickListener(AgreeClickListener listener) {
        this.listener = listener;
    }

    public interface AgreeClickListener {
        void onClick(View view);
    }
}
