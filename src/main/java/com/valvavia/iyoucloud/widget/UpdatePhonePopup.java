/*
 * A centered confirmation dialog with two buttons. back_tv only closes it, while ok_tv notifies
 * the optional OnUpdateListener and then closes. The layout and maximum width come from resources.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

public class UpdatePhonePopup extends CenterPopupView {

    public UpdatePhonePopup.OnUpdateListener updateListener;
    public UpdatePhonePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.back_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        // Both buttons call dismiss(). Only ok_tv notifies the listener first, and it skips that call
        // when no listener is set.
        findViewById(R.id.ok_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateListener!=null){
                    updateListener.onUpdate();
                }
                dismiss();

            }
        });

    }

    /**
     * Read when ok_tv is clicked, so it may be set after the popup is created.
     */
    public void setOnUpdateListener(UpdatePhonePopup.OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_update_phone;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.card_center_connect_width);
    }

    /**
     * Takes no arguments because the dialog collects no input; it only reports that the user
     * confirmed.
     */
    public interface OnUpdateListener {
        void onUpdate();
    }
}
