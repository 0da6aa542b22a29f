/*
 * Connects a GiftBoxFragmentOld to its inflated layout through ButterKnife's Unbinder contract.
 * The constructor looks up each view by id in source and casts it into the matching fragment
 * field. For the six clickable views, it installs a DebouncingOnClickListener that forwards to the
 * fragment's onClick and keeps the view in its own field. unbind reverses this: it detaches the
 * fragment, nulls its view fields and removes the listeners, and it may run only once per binding.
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

public class GiftBoxFragmentOld_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  public GiftBoxFragmentOld target;

  /**
   * Clickable views are kept here so that unbind can still remove their listeners after the
   * fragment's fields are cleared.
   */
  public View viewIntegralUserLl;

  public View viewIntegralLotteryLl;

  public View viewIntegralAccountTv;

  public View viewIntegralSignTv;

  public View viewIntegralChangeLl;

  public View viewIntegralStrategyTv;

  @UiThread
  public GiftBoxFragmentOld_ViewBinding(final GiftBoxFragmentOld target, View source) {
    this.target = target;

    View view;
    target.mHeadImage = Utils.findViewAsType(source, R.id.head_image, "field 'mHeadImage'", CircleImageView.class);
    target.mGradeTv = Utils.findViewAsType(source, R.id.grade_tv, "field 'mGradeTv'", TextView.class);
    target.mNick = Utils.findViewAsType(source, R.id.nick, "field 'mNick'", TextView.class);
    // The same view object is cast into the fragment field and also kept locally, so its listener
    // can be cleared later.
    view = Utils.findView(source, R.id.integral_user_ll, "field 'mIntegralUserLl' and method 'onClick'");
    target.mIntegralUserLl = Utils.castView(view, R.id.integral_user_ll, "field 'mIntegralUserLl'", LinearLayout.class);
    viewIntegralUserLl = view;
    // DebouncingOnClickListener filters rapid repeat clicks. doClick hands the view to onClick,
    // which switches on its id.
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
    // The account entry here is the integral_account_tv text view itself, matching the case in
    // GiftBoxFragmentOld.onClick.
    view = Utils.findView(source, R.id.integral_account_tv, "field 'mIntegralAccountTv' and method 'onClick'");
    target.mIntegralAccountTv = Utils.castView(view, R.id.integral_account_tv, "field 'mIntegralAccountTv'", TextView.class);
    viewIntegralAccountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findView(source, R.id.integral_strategy_tv, "field 'mIntegralStrategyTv' and method 'onClick'");
    target.mIntegralStrategyTv = Utils.castView(view, R.id.integral_strategy_tv, "field 'mIntegralStrategyTv'", TextView.class);
    viewIntegralStrategyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mPointTv only displays points, so no listener is attached.
    target.mPointTv = Utils.findViewAsType(source, R.id.point_tv, "field 'mPointTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBoxFragmentOld target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated call fail the null check above.
    this.target = null;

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

    // Listeners are removed through the stored views, which are still reachable even though the
    // fragment's fields are already null.
    viewIntegralUserLl.setOnClickListener(null);
    viewIntegralUserLl = null;
    viewIntegralLotteryLl.setOnClickListener(null);
    viewIntegralLotteryLl = null;
    viewIntegralChangeLl.setOnClickListener(null);
    viewIntegralChangeLl = null;
    viewIntegralSignTv.setOnClickListener(null);
    viewIntegralSignTv = null;
    viewIntegralAccountTv.setOnClickListener(null);
    viewIntegralAccountTv = null;
    viewIntegralStrategyTv.setOnClickListener(null);
    viewIntegralStrategyTv = null;
  }
}
