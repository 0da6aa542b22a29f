/*
 * Wires IntegralAccountFragment to its layout. The constructor fills all fourteen view fields by
 * id and routes taps on the three FrameLayout rows to the fragment's shared onClick. Taps on
 * back_tv go to clickBack. The four clickable views are also kept in this object so unbind can
 * remove their listeners. unbind clears the fragment's fields and these listeners once; calling it
 * again throws.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntegralAccountFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  public IntegralAccountFragment target;

  public View accountChangeView;

  public View mySignView;

  public View myWinDetailView;

  public View backView;

  @UiThread
  public IntegralAccountFragment_ViewBinding(final IntegralAccountFragment target, View source) {
    this.target = target;

    View view;
    // Every id here must exist in the layout with the stated type; a missing one raises an error
    // that quotes the field name given in the description string.
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", CircleImageView.class);
    target.mHeadTv = Utils.findRequiredViewAsType(source, R.id.head_tv, "field 'mHeadTv'", TextView.class);
    target.mPointTv = Utils.findRequiredViewAsType(source, R.id.point_tv, "field 'mPointTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'mLlPersonal'", LinearLayout.class);
    // The three rows share one handler: the tapped view is passed through so that the fragment's
    // onClick can tell the rows apart by v.getId().
    view = Utils.findRequiredView(source, R.id.account_change, "field 'mAccountChange' and method 'onClick'");
    target.mAccountChange = Utils.castView(view, R.id.account_change, "field 'mAccountChange'", FrameLayout.class);
    accountChangeView = view;
    // Butterknife's DebouncingOnClickListener drops rapid repeat taps, so a quick double tap opens
    // the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sign, "field 'mMySign' and method 'onClick'");
    target.mMySign = Utils.castView(view, R.id.my_sign, "field 'mMySign'", FrameLayout.class);
    mySignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_win_detail, "field 'mMyWinDetail' and method 'onClick'");
    target.mMyWinDetail = Utils.castView(view, R.id.my_win_detail, "field 'mMyWinDetail'", FrameLayout.class);
    myWinDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are looked up after the clickable rows, but the order does not matter because
    // each lookup is independent.
    target.mGradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'mGradeTv'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'mTvConsume'", TextView.class);
    target.mTvLottery = Utils.findRequiredViewAsType(source, R.id.tv_lottery, "field 'mTvLottery'", TextView.class);
    target.mTvShopRedeem = Utils.findRequiredViewAsType(source, R.id.tv_shop_redeem, "field 'mTvShopRedeem'", TextView.class);
    target.mTvShopBuy = Utils.findRequiredViewAsType(source, R.id.tv_shop_buy, "field 'mTvShopBuy'", TextView.class);
    // back_tv has no matching field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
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
    IntegralAccountFragment target = this.target;
    // target is checked and nulled first, so a second unbind throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree.
    target.mProfileImage = null;
    target.mHeadTv = null;
    target.mPointTv = null;
    target.mRecyclerView = null;
    target.mLlPersonal = null;
    target.mAccountChange = null;
    target.mMySign = null;
    target.mMyWinDetail = null;
    target.mGradeTv = null;
    target.mTvSign = null;
    target.mTvConsume = null;
    target.mTvLottery = null;
    target.mTvShopRedeem = null;
    target.mTvShopBuy = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment after unbinding.
    accountChangeView.setOnClickListener(null);
    accountChangeView = null;
    mySignView.setOnClickListener(null);
    mySignView = null;
    myWinDetailView.setOnClickListener(null);
    myWinDetailView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
