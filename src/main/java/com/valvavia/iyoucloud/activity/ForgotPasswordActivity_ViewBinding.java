/*
 * Binds ForgotPasswordActivity's views and click handlers by hand in the ButterKnife pattern. The
 * constructor looks up each required view in source, assigns it to the activity's fields and
 * attaches click listeners that call the activity's handler methods. unbind undoes all of it and
 * can run only once.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View backLoginView;

  private View getAuthCodeView;

  private View bindPhoneView;

  private View forgotBackView;

  /**
   * Must run on the UI thread after source holds the inflated layout, since every lookup is
   * required.
   */
  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from source;
    // castView then checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.imgv_back_login, "field 'mImgvBackLogin' and method 'clickBack'");
    target.mImgvBackLogin = Utils.castView(view, R.id.imgv_back_login, "field 'mImgvBackLogin'", ImageView.class);
    backLoginView = view;
    // The debouncing listener drops clicks that follow one already being handled, so a double tap
    // does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    // Views with no click handler are found and cast in one call.
    target.mRlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", EditText.class);
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'mAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_auth_code, "field 'mGetAuthCode' and method 'clickGetAuthCode'");
    target.mGetAuthCode = Utils.castView(view, R.id.get_auth_code, "field 'mGetAuthCode'", TextView.class);
    getAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetAuthCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone' and method 'clickBindPhone'");
    target.mBindPhone = Utils.castView(view, R.id.bind_phone, "field 'mBindPhone'", TextView.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBindPhone();
      }
    });
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mInputPassword'", EditText.class);
    target.mInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'mInputConfirmPassword'", EditText.class);
    // This view has no field in the activity, only a handler, so forgotBackView is its only
    // reference and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_forgot_back, "method 'clickBack'");
    forgotBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgvBackLogin = null;
    target.mRlLogin = null;
    target.mInputPhone = null;
    target.mAuthCode = null;
    target.mGetAuthCode = null;
    target.mBindPhone = null;
    target.mInputPassword = null;
    target.mInputConfirmPassword = null;

    // Listeners are cleared because each anonymous listener holds target, which would keep the
    // activity reachable from the views.
    backLoginView.setOnClickListener(null);
    backLoginView = null;
    getAuthCodeView.setOnClickListener(null);
    getAuthCodeView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    forgotBackView.setOnClickListener(null);
    forgotBackView = null;
  }
}
