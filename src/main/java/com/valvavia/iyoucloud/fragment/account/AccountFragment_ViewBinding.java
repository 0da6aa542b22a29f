/*
 * Connects the login screen's two lists and pager to the fragment's fields and routes back-label
 * taps through a debounced listener to clickBack. unbind() nulls the three fields, detaches the
 * listener and throws if the bindings were already cleared, so it must be called at most once.
 */
package com.valvavia.iyoucloud.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the "still bound" marker: unbind() reads it, clears it and refuses to run again once
   * it is null.
   */
  public AccountFragment target;

  public View backView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    target.mLoginLeftRv = Utils.findRequiredViewAsType(source, R.id.login_left_rv, "field 'mLoginLeftRv'", RecyclerView.class);
    target.mLoginRightRv = Utils.findRequiredViewAsType(source, R.id.login_right_rv, "field 'mLoginRightRv'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    // Stored so unbind() can detach the listener, which holds a reference to the target.
    backView = view;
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
    AccountFragment target = this.target;
    // This check is what enforces a single unbind() per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginLeftRv = null;
    target.mLoginRightRv = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
