/*
 * Connects ExchangeDetailFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's public fields. It also attaches debounced click
 * listeners that forward taps on copy to clickCopy and taps on back_tv to clickBack. The two
 * clickable views are kept here so unbind can detach their listeners. unbind may run once after
 * construction; it clears the fragment's view fields and both listeners, and a second call throws.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExchangeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings were already cleared.
   */
  public ExchangeDetailFragment target;

  public View copyView;

  public View backView;

  @UiThread
  public ExchangeDetailFragment_ViewBinding(final ExchangeDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup raises an error quoting the field name if the id is missing or has another type,
    // so the layout must contain every one of these ids.
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.order, "field 'mOrder'", TextView.class);
    target.mCreatedAt = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'mCreatedAt'", TextView.class);
    target.mShippedAt = Utils.findRequiredViewAsType(source, R.id.shipped_at, "field 'mShippedAt'", TextView.class);
    target.mIntegralCash = Utils.findRequiredViewAsType(source, R.id.integral_cash, "field 'mIntegralCash'", TextView.class);
    target.mCashPay = Utils.findRequiredViewAsType(source, R.id.cash_pay, "field 'mCashPay'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mCardPwd = Utils.findRequiredViewAsType(source, R.id.cardPwd, "field 'mCardPwd'", TextView.class);
    // The copy view is looked up once and used both as the ImageView field and as the click
    // source; copyView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.copy, "field 'mCopy' and method 'clickCopy'");
    target.mCopy = Utils.castView(view, R.id.copy, "field 'mCopy'", ImageView.class);
    copyView = view;
    // Butterknife's DebouncingOnClickListener drops rapid repeat taps, so a quick double tap runs
    // clickCopy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCopy();
      }
    });
    // back_tv is needed only for its click, so no fragment field receives it.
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
    ExchangeDetailFragment target = this.target;
    // Reading target and then nulling it first makes a second unbind fail at once instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrder = null;
    target.mCreatedAt = null;
    target.mShippedAt = null;
    target.mIntegralCash = null;
    target.mCashPay = null;
    target.mOrderStatus = null;
    target.mCardPwd = null;
    target.mCopy = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    copyView.setOnClickListener(null);
    copyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
