/*
 * Wires RegisterActivity's layout to its fields and click handlers. The constructor looks up each
 * view in the given root and stores typed references in the activity's fields. It also attaches
 * debounced listeners that call the activity's methods, and keeps the four clickable views so
 * unbind can detach those listeners later. unbind must run at most once and only after the
 * constructor; a second call throws IllegalStateException, and after it the activity's bound
 * fields are null.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already released.
     */
    private RegisterActivity target;

    private View viewRegister;
    private View viewGetCode;
    private View viewBackLogin;
    private View viewRegisterBack;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
        target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'mPhoneCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'clickGetAuthCode'");
        target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickGetAuthCode();
            }
        });
        // The register view is both stored in mLogin and wired to clickLogin.
        view = Utils.findRequiredView(source, R.id.register, "field 'mLogin' and method 'clickLogin'");
        target.mLogin = Utils.castView(view, R.id.register, "field 'mLogin'", TextView.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgv_back_login, "field 'mImgvBackLogin' and method 'clickBack'");
        target.mImgvBackLogin = Utils.castView(view, R.id.imgv_back_login, "field 'mImgvBackLogin'", ImageView.class);
        viewBackLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickBack();
            }
        });
        target.mRlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
        target.mTvTypeLogin = Utils.findRequiredViewAsType(source, R.id.tv_type_login, "field 'mTvTypeLogin'", TextView.class);
        target.mCkRegisterAgree = Utils.findRequiredViewAsType(source, R.id.ck_register_agree, "field 'mCkRegisterAgree'", CheckBox.class);
        target.mTvAgreementRegister = Utils.findRequiredViewAsType(source, R.id.tv_agreement_register, "field 'mTvAgreementRegister'", TextView.class);
        // This view has no field in the activity; it is looked up only to attach a second route to
        // clickBack, alongside imgv_back_login.
        view = Utils.findRequiredView(source, R.id.tv_register_back, "method 'clickBack'");
        viewRegisterBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind throw at the check above
        // instead of touching an already cleared activity.
        this.target = null;

        target.mPhoneEt = null;
        target.mPhoneCode = null;
        target.mGetCode = null;
        target.mLogin = null;
        target.mImgvBackLogin = null;
        target.mRlLogin = null;
        target.mTvTypeLogin = null;
        target.mCkRegisterAgree = null;
        target.mTvAgreementRegister = null;

        // Removing each listener drops the anonymous listener's reference to target, so views that
        // outlive this binding cannot keep the activity reachable.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewBackLogin.setOnClickListener(null);
        viewBackLogin = null;
        viewRegisterBack.setOnClickListener(null);
        viewRegisterBack = null;
    }
}
