/*
 * Connects InviteFragment's four rule TextViews to the layout and sends taps on back_tv and
 * invite_tv to clickBack and clickInvite. unbind nulls the fields and detaches both listeners.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteFragment_ViewBinding implements Unbinder {
  public InviteFragment target;

  public View viewBackTv;

  public View viewInviteTv;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    target.mRule1 = Utils.findRequiredViewAsType(source, R.id.rule1, "field 'mRule1'", TextView.class);
    target.mRule2 = Utils.findRequiredViewAsType(source, R.id.rule2, "field 'mRule2'", TextView.class);
    target.mRule3 = Utils.findRequiredViewAsType(source, R.id.rule3, "field 'mRule3'", TextView.class);
    target.mRule6 = Utils.findRequiredViewAsType(source, R.id.rule6, "field 'mRule6'", TextView.class);
    // back_tv has no field in the fragment, only a click method, so the view is kept here just so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    viewBackTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    // invite_tv is handled the same way: no field, only its click method.
    view = Utils.findRequiredView(source, R.id.invite_tv, "method 'clickInvite'");
    viewInviteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInvite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRule1 = null;
    target.mRule2 = null;
    target.mRule3 = null;
    target.mRule6 = null;

    // Listeners are cleared so the views no longer point at the fragment.
    viewBackTv.setOnClickListener(null);
    viewBackTv = null;
    viewInviteTv.setOnClickListener(null);
    viewInviteTv = null;
  }
}
