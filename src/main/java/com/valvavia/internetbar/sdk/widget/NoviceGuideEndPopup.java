/*
 * Last page of the novice guide with two choices, nge_01 and nge_02. Either click is passed to the
 * EndClickListener, and then the popup closes.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.internetbar.sdk.R;

/*
 * Description : 新手引导最后一页弹窗
 */
public class NoviceGuideEndPopup extends CenterPopupView implements View.OnClickListener {

    public EndClickListener clickListener;

    public interface EndClickListener {
        void onClick(View view);
    }

    public NoviceGuideEndPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_ng_end;
    }

    /**
     * The listener runs before dismiss and must tell the two choices apart by view id.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.nge_01).setOnClickListener(this);
        findViewById(R.id.nge_02).setOnClickListener(this);
    }

    /**
     * Read at click time, so it can be set before or after showing.
     */
    public void setOnClickListener(EndClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
