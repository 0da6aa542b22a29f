/*
 * Binds an InitializePasswordFragment's two password fields and its skip label to the layout.
 * Debounced taps on skip, back and confirm are routed to clickSkip, clickBack and clickConfirm.
 * The three clickable views are held here so unbind can clear their listeners after nulling the
 * fragment fields; unbind may run only once.
 */
package com.valvavia.iyoucloud.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InitializePasswordFragment_ViewBinding implements Unbinder {
  public InitializePasswordFragment target;

  public View skipView;

  public View backView;

  public View confirmView;

  @UiThread
  public InitializePasswordFragment_ViewBinding(InitializePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mInputPassword'", EditText.class);
    target.mInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'mInputConfirmPassword'", EditText.class);
    // The skip view fills mTvSkip and also receives the listener, from a single lookup.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'clickSkip'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSkip();
      }
    });
    // Back and confirm have no fragment fields; they are bound only for their listeners.
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'clickConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    InitializePasswordFragment target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPassword = null;
    target.mInputConfirmPassword = null;
    target.mTvSkip = null;

    // Removing each listener drops its captured reference to the fragment.
    skipView.setOnClickListener(null);
    skipView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
