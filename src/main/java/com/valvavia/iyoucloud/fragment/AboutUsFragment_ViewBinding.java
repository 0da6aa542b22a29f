/*
 * Connects AboutUsFragment to its inflated layout using ButterKnife's Unbinder contract: the
 * constructor finds back_tv in source and routes its clicks to clickBack, and unbind later
 * detaches that listener and drops both references.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutUsFragment_ViewBinding implements Unbinder {
  public AboutUsFragment target;

  public View viewBack;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if back_tv is absent from source, so the
    // layout must contain it.
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
