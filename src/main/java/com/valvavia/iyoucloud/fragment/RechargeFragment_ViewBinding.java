/*
 * Connects a RechargeFragment to its inflated layout. The constructor stores four LinearLayout
 * rows into the fragment's fields and sends clicks on the back, invite-image, Alipay and WeChat
 * views to the matching fragment methods. unbind() reverses both steps, clearing the fragment's
 * fields and detaching each stored listener. The two must run in that order, once each.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 充值界面
 */

public class RechargeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(); a second unbind() call then throws, so each binding is undone at most once.
   */
  public RechargeFragment target;

  /**
   * The four view fields hold the views that received listeners, so unbind() can detach those
   * listeners without looking the views up again.
   */
  public View backView;

  public View inviteImgView;

  public View alipayView;

  public View wechatView;

  /**
   * Binds the four recharge items and wires four click targets. Each clickable view is kept in a
   * field so unbind() can detach its listener later.
   */
  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // LinearLayout, so a broken layout fails here at bind time rather than later at first use.
    target.mRechargeItem1 = Utils.findRequiredViewAsType(source, R.id.recharge_item1, "field 'mRechargeItem1'", LinearLayout.class);
    target.mRechargeItem2 = Utils.findRequiredViewAsType(source, R.id.recharge_item2, "field 'mRechargeItem2'", LinearLayout.class);
    target.mRechargeItem3 = Utils.findRequiredViewAsType(source, R.id.recharge_item3, "field 'mRechargeItem3'", LinearLayout.class);
    target.mRechargeItem4 = Utils.findRequiredViewAsType(source, R.id.recharge_item4, "field 'mRechargeItem4'", LinearLayout.class);
    // The one local variable is reused for each click target. Each view is copied into its own
    // field before the next lookup overwrites the local. Each DebouncingOnClickListener makes a
    // fast double tap reach the fragment's method once.
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_img, "method 'clickInviteImg'");
    inviteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInviteImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay, "method 'clickAlipay'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAlipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'clickWechat'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWechat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable after the field is nulled, so its view fields
    // can still be cleared below.
    RechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeItem1 = null;
    target.mRechargeItem2 = null;
    target.mRechargeItem3 = null;
    target.mRechargeItem4 = null;

    backView.setOnClickListener(null);
    backView = null;
    inviteImgView.setOnClickListener(null);
    inviteImgView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
