/*
 * Binds SettingPasswordActivity's views and clicks. The constructor fills the activity's four view
 * fields from the given root and attaches debounced listeners to four clickable views, keeping
 * those views so unbind can later detach them. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingPasswordActivity_ViewBinding implements Unbinder {
    private SettingPasswordActivity target;

    private View viewBindPhone;
    private View viewSkip;
    private View viewBackLogin;
    private View viewBack;

    @UiThread
    public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each find call throws when the id is missing or the view is of the wrong type, using the
        // quoted text to name the affected field or method.
        target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mInputPassword'", EditText.class);
        target.mInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'mInputConfirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone' and method 'clickBindPhone'");
        target.mBindPhone = Utils.castView(view, R.id.bind_phone, "field 'mBindPhone'", TextView.class);
        viewBindPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickBindPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'clickSkip'");
        target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickSkip();
            }
        });
        // imgv_back_login has no field; it is looked up only for its clickLaterOn listener.
        view = Utils.findRequiredView(source, R.id.imgv_back_login, "method 'clickLaterOn'");
        viewBackLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickLaterOn();
            }
        });
        // tv_back is bound to two handlers, so one click runs clickLaterOn and then clickBack, in
        // that order.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickLaterOn' and method 'clickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickLaterOn();
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.mInputPassword = null;
        target.mInputConfirmPassword = null;
        target.mBindPhone = null;
        target.mTvSkip = null;

        // Detaching the listeners releases their references to the activity held through target,
        // and the view fields are nulled so this binding keeps no views either.
        viewBindPhone.setOnClickListener(null);
        viewBindPhone = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
        viewBackLogin.setOnClickListener(null);
        viewBackLogin = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
