/*
 * Centered confirmation popup built on XPopup's CenterPopupView. It inflates the exit-login
 * layout, caps its width with a dimension resource and wires two buttons in onCreate. Cancel only
 * closes the popup, while confirm calls the optional listener's onConfirm and then closes it.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

/**
 * Desc 退出登录弹窗
 */
public class ExitLoginPopup extends CenterPopupView {
    /**
     * Optional; when it is null, confirming only runs dismiss().
     */
    private ExitLoginListener exitLoginListener;

    public ExitLoginPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * The width cap comes from the same card_center_connect_width dimension that SignPopup uses,
     * converted to whole pixels.
     */
    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.card_center_connect_width);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_exit_login;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener runs before dismiss(), so onConfirm sees the popup still attached.
        findViewById(R.id.connect_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(exitLoginListener != null) {
                    exitLoginListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    /**
     * The listener can be set at any time before confirm is tapped, because the click handler
     * reads the field only when it fires.
     */
    public void setOnExitLoginListener(ExitLoginListener listener) {
        this.exitLoginListener = listener;
    }

    public interface ExitLoginListener {
        void onConfirm();
    }
}
