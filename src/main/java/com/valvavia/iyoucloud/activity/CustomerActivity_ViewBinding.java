/*
 * Binds CustomerActivity's annotated views by id and routes back-view taps to clickBack; unbind
 * reverses this. The back view is kept in a field so unbind can remove its listener. Every other
 * view is only assigned to the activity. unbind may be called once; a second call throws.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  private View backView;

  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mBack field and the click handler; findRequiredView fails if the
    // layout has no view with that id.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'clickBack'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBack();
      }
    });
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.customer_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerActivity target = this.target;
    // target is nulled on the first unbind, which is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mNavTitle = null;
    target.mRecyclerView = null;
    target.mSearch = null;

    // Removing the listener stops a late tap from reaching an unbound activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
