/*
 * A centred confirm/cancel popup with fixed layout text. Both buttons go to one onClick that
 * switches on the view id.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

public class CommonPopup extends CenterPopupView implements View.OnClickListener{

    public CommonPopup(@NonNull Context context) {
        super(context);
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.card_center_connect_width);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.cancel_tv).setOnClickListener(this);

        findViewById(R.id.connect_tv).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.connect_tv:
                // The callback receives the connect_tv view itself, then the popup closes whether
                // or not a listener was set.
                if(listener!=null){
                    listener.onClick(v);
                }
                dismiss();
                break;
        }
    }

    public CommonClickListener listener;

    /**
     * This overloads View.setOnClickListener with a CommonClickListener parameter, so it sets the
     * confirm callback rather than a click handler on the popup view.
     */
    public void setOnClickListener(CommonClickListener listener){
        this.listener = listener;
    }

    public interface CommonClickListener{
        void onClick(View view);
    }
}
