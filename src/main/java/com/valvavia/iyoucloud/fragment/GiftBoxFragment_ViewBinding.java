/*
 * Connects a GiftBoxFragment to its layout through ButterKnife's Unbinder contract. The
 * constructor finds views by id in source, assigns them to the fragment's fields, and gives the
 * six clickable ones a DebouncingOnClickListener that calls the fragment's onClick; unbind clears
 * those fields and listeners, once. Unlike the GiftBoxFragmentOld binding, the account tap comes
 * from the integral_account_ll container, which has no fragment field, while integral_account_tv
 * is bound for display only.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftBoxFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its once-only guard.
   */
  public GiftBoxFragment target;

  public View viewIntegralUserLl;

  public View viewIntegralLotteryLl;

  public View viewIntegralChangeLl;

  public View viewIntegralSignTv;

  public View viewIntegralStrategyTv;

  /**
   * Held only here, because the fragment keeps no field for the integral_account_ll container;
   * unbind needs it to remove that listener.
   */
  public View viewIntegralAccountLl;

  @UiThread
  public GiftBoxFragment_ViewBinding(final GiftBoxFragment target, View source) {
    this.target = target;

    View view;
    target.mHeadImage = Utils.findViewAsType(source, R.id.head_image, "field 'mHeadImage'", CircleImageView.class);
    target.mGradeTv = Utils.findViewAsType(source, R.id.grade_tv, "field 'mGradeTv'", TextView.class);
    target.mNick = Utils.findViewAsType(source, R.id.nick, "field 'mNick'", TextView.class);
    view = Utils.findView(source, R.id.integral_user_ll, "field 'mIntegralUserLl' and method 'onClick'");
    target.mIntegralUserLl = Utils.castView(view, R.id.integral_user_ll, "field 'mIntegralUserLl'", LinearLayout.class);
    viewIntegralUserLl = view;
    // Each listener calls onClick on the captured target parameter, and the clicked view's id
    // selects the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findView(source, R.id.integral_lottery_ll, "field 'mIntegralLotteryLl' and method 'onClick'");
    target.mIntegralLotteryLl = Utils.castView(view, R.id.integral_lottery_ll, "field 'mIntegralLotteryLl'", LinearLayout.class);
    viewIntegralLotteryLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findView(source, R.id.integral_change_ll, "field 'mIntegralChangeLl' and method 'onClick'");
    target.mIntegralChangeLl = Utils.castView(view, R.id.integral_change_ll, "field 'mIntegralChangeLl'", LinearLayout.class);
    viewIntegralChangeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findView(source, R.id.integral_sign_tv, "field 'mIntegralSignTv' and method 'onClick'");
    target.mIntegralSignTv = Utils.castView(view, R.id.integral_sign_tv, "field 'mIntegralSignTv'", TextView.class);
    viewIntegralSignTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener: the text view only displays, and the account tap is wired to
    // integral_account_ll further down.
    target.mIntegralAccountTv = Utils.findViewAsType(source, R.id.integral_account_tv, "field 'mIntegralAccountTv'", TextView.class);
    view = Utils.findView(source, R.id.integral_strategy_tv, "field 'mIntegralStrategyTv' and method 'onClick'");
    target.mIntegralStrategyTv = Utils.castView(view, R.id.integral_strategy_tv, "field 'mIntegralStrategyTv'", TextView.class);
    viewIntegralStrategyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPointTv = Utils.findViewAsType(source, R.id.point_tv, "field 'mPointTv'", TextView.class);
    // Looked up only for its click, which matches the integral_account_ll case in
    // GiftBoxFragment.onClick.
    view = Utils.findView(source, R.id.integral_account_ll, "method 'onClick'");
    viewIntegralAccountLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the views twice.
    this.target = null;

    // After this the fragment's view fields are null, so GiftBoxFragment code that touches them,
    // such as refreshUi or bindUser, must not run after unbind.
    target.mHeadImage = null;
    target.mGradeTv = null;
    target.mNick = null;
    target.mIntegralUserLl = null;
    target.mIntegralLotteryLl = null;
    target.mIntegralChangeLl = null;
    target.mIntegralSignTv = null;
    target.mIntegralAccountTv = null;
    target.mIntegralStrategyTv = null;
    target.mPointTv = null;

    viewIntegralUserLl.setOnClickListener(null);
    viewIntegralUserLl = null;
    viewIntegralLotteryLl.setOnClickListener(null);
    viewIntegralLotteryLl = null;
    viewIntegralChangeLl.setOnClickListener(null);
    viewIntegralChangeLl = null;
    viewIntegralSignTv.setOnClickListener(null);
    viewIntegralSignTv = null;
    viewIntegralStrategyTv.setOnClickListener(null);
    viewIntegralStrategyTv = null;
    // The account container's listener is cleared last, through the only reference this class
    // holds to it.
    viewIntegralAccountLl.setOnClickListener(null);
    viewIntegralAccountLl = null;
  }
}
