/*
 * Centered login guide popup whose close, login and register buttons share one click handler.
 * Close only dismisses, while login and register pass the tapped view to an optional listener and
 * then dismiss. onCreate also clears the user's show-login-guide flag.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.iyoucloud.R;

import com.valvavia.iyoucloud.util.UserManager;

public class LoginGuidePopup extends CenterPopupView implements View.OnClickListener {


    private LoginGuideClickListener clickListener;

    public LoginGuidePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.lg_close).setOnClickListener(this);
        findViewById(R.id.lg_login).setOnClickListener(this);
        findViewById(R.id.lg_register).setOnClickListener(this);

        // The flag is cleared as soon as onCreate() runs, so the guide counts as shown even if it is
        // closed straight away.
        UserManager.getInstance(getContext()).setShowLoginGuide(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lg_close:
                dismiss();
                break;

            case R.id.lg_login:
            // Both buttons reach the same listener call, so the caller tells them apart by the
            // view's id.
            case R.id.lg_register:
                if(clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_login_guide;
    }

    /**
     * This overloads View.setOnClickListener by parameter type, so passing a plain
     * View.OnClickListener sets the view's own listener instead of this one.
     */
    public void setOnClickListener(LoginGuideClickListener listener) {
        this.clickListener = listener;
    }

    public interface LoginGuideClickListener {
        void onClick(View v);
    }
}
