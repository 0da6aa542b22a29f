/*
 * Connects a HelpCenterFragment to its inflated layout with Butter Knife. The constructor finds
 * the recycler view and the back control by id and stores them on the fragment or on this binding.
 * Debounced taps on the back control go to clickBack. unbind reverses all of it and may run only
 * once.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpCenterFragment_ViewBinding implements Unbinder {
  public HelpCenterFragment target;

  public View backView;

  @UiThread
  public HelpCenterFragment_ViewBinding(final HelpCenterFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAs(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    // Kept so unbind can detach the listener later, since the local view variable is reused and
    // then lost.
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
    HelpCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
