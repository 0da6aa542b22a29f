/*
 * First page of the novice guide with two choices, ngs_01 and ngs_02. Either click is handed to
 * the StartClickListener, and then the popup closes.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.internetbar.sdk.R;

/*
 * Description : 新手引导第一页弹窗
 */
public class NoviceGuideStartPopup extends CenterPopupView implements View.OnClickListener {

    public StartClickListener clickListener;

    public interface StartClickListener {
        void onClick(View view);
    }

    public NoviceGuideStartPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_ng_start;
    }

    /**
     * The listener runs first and dismiss follows, for both choices. The listener tells them apart
     * by view id.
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
        findViewById(R.id.ngs_01).setOnClickListener(this);
        findViewById(R.id.ngs_02).setOnClickListener(this);
    }

    /**
     * Replaces any earlier listener. With null, clicks only close the popup.
     */
    public void setOnClickListener(StartClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
