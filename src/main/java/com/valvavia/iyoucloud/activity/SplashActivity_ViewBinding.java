/*
 * Assigns the root_view view of a SplashActivity layout to its mView field, failing if that id is
 * missing. unbind nulls the field and throws if called twice.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // No cast is needed because mView is declared as a plain View.
    target.mView = Utils.findRequiredView(source, R.id.root_view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
