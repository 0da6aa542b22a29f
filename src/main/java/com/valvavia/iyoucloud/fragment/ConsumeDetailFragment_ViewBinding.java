/*
 * Connects ConsumeDetailFragment to its layout. The constructor fills ten view fields by id and
 * wires the back and copy views to clickBack and clickCopy, and unbind reverses every step. The
 * view fields must be bound before bindDetail or clickCopy use them, and they are null again after
 * unbind.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConsumeDetailFragment_ViewBinding implements Unbinder {
  public ConsumeDetailFragment target;

  public View backView;

  public View copyView;

  @UiThread
  public ConsumeDetailFragment_ViewBinding(final ConsumeDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup checks that the id exists and the view has the stated type, and throws with the
    // field name otherwise.
    target.mPlayCoin = Utils.findRequiredViewAsType(source, R.id.play_coin, "field 'mPlayCoin'", TextView.class);
    target.mPlayTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'mPlayTime'", TextView.class);
    target.mStartAt = Utils.findRequiredViewAsType(source, R.id.start_at, "field 'mStartAt'", TextView.class);
    target.mEndAt = Utils.findRequiredViewAsType(source, R.id.end_at, "field 'mEndAt'", TextView.class);
    target.mConsumNo = Utils.findRequiredViewAsType(source, R.id.consum_no, "field 'mConsumNo'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", TextView.class);
    target.mPlayTimeWithCoupon = Utils.findRequiredViewAsType(source, R.id.play_time_with_coupon, "field 'mPlayTimeWithCoupon'", TextView.class);
    target.mPlayTimeWithoutCoupon = Utils.findRequiredViewAsType(source, R.id.play_time_without_coupon, "field 'mPlayTimeWithoutCoupon'", TextView.class);
    // The two LinearLayouts are the rows that bindDetail shows or hides for coupon use.
    target.mPtwcLl = Utils.findRequiredViewAsType(source, R.id.ptwc_ll, "field 'mPtwcLl'", LinearLayout.class);
    target.mPtwocLl = Utils.findRequiredViewAsType(source, R.id.ptwoc_ll, "field 'mPtwocLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    // The copy view has no field on the fragment, so it is kept only here, letting unbind remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.copy, "method 'clickCopy'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCopy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeDetailFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayCoin = null;
    target.mPlayTime = null;
    target.mStartAt = null;
    target.mEndAt = null;
    target.mConsumNo = null;
    target.mPoint = null;
    target.mPlayTimeWithCoupon = null;
    target.mPlayTimeWithoutCoupon = null;
    target.mPtwcLl = null;
    target.mPtwocLl = null;

    // Listeners are removed so the views no longer hold the fragment through their click
    // callbacks.
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
