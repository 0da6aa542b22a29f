/*
 * Shows a centered confirm dialog with a content line and cancel and sure buttons, built on
 * XPopup's CenterPopupView. The constructors store the texts, and onCreate applies them to the
 * views. Either button dismisses the popup, but only the sure button reaches the
 * CommonClickListener registered through setOnClickListener.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.internetbar.sdk.R;

/*
 * Description :正常情况下的弹窗
 */
public class CommonPopup extends CenterPopupView implements View.OnClickListener {

    /**
     * If this is null or empty, the content text from the layout stays in place.
     */
    public String contentText;

    public String cancelText;
    public String sureText;
    public CommonClickListener clickListener;

    public interface CommonClickListener {
        void onClick(View view);
    }

    public CommonPopup(@NonNull Context context) {
        super(context);
    }

    public CommonPopup(@NonNull Context context, String content) {
        super(context);
        this.contentText = content;
    }

    /**
     * Delegates to the content constructor first, so all three texts are stored before onCreate
     * reads them.
     */
    public CommonPopup(@NonNull Context context, String content, String cancelText, String sureText) {
        this(context, content);
        this.cancelText = cancelText;
        this.sureText = sureText;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_common_view;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.fd_width);
    }

    /**
     * The cancel button skips the listener. For the sure button the listener runs first, and both
     * buttons then dismiss.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        // A null or empty button text keeps the label from the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        TextView sure = findViewById(R.id.sure);
        sure.setOnClickListener(this);
        if (!TextUtils.isEmpty(sureText)) {
            sure.setText(sureText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            ((TextView) findViewById(R.id.content_tv)).setText(contentText);
        }
    }

    /**
     * onClick reads the field at click time, so it can be set before or after showing.
     */
    public void setOnClickListener(CommonClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
