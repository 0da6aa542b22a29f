/*
 * A centred popup whose single wired button, connect_tv, notifies a DisconnectClickListener and
 * then closes the popup.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

public class DisconnectGamePopup extends CenterPopupView implements View.OnClickListener{

    public DisconnectGamePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_back_game;

    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.card_center_connect_width);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.connect_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The listener gets the clicked view; the popup is dismissed even when no listener has
        // been set.
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();

    }

    public DisconnectClickListener listener;

    /**
     * This overloads View.setOnClickListener with a DisconnectClickListener parameter and sets the
     * callback used by onClick.
     */
    public void setOnClickListener(DisconnectClickListener listener) {
        this.listener = listener;
    }

    public interface DisconnectClickListener {
        void onClick(View view);
    }
}
