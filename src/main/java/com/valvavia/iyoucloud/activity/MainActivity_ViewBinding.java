/*
 * Wires five text views of a MainActivity layout to its fields and sends a click on each to the
 * matching click method on that activity. The constructor finds each required view by id inside
 * the given source view, casts it to TextView, stores it on the target and also keeps the raw View
 * here, so that unbind can detach its listener later. unbind may run only once: it nulls the
 * target's fields, clears all five listeners and drops the kept views, and a second call throws.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  public MainActivity target;

  /**
   * Same object as target.mHomeTv, kept here so unbind can still clear its listener after nulling
   * the target's field.
   */
  public View homeView;

  public View rechargeView;

  public View personalView;

  public View giftBoxView;

  public View signView;

  /**
   * findRequiredView throws if an id is absent from source, so the layout must contain all five
   * ids; the text argument only names the field and method in that failure message.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recharge_tv, "field 'mRecharge' and method 'clickRecharge'");
    target.mRecharge = Utils.castView(view, R.id.recharge_tv, "field 'mRecharge'", TextView.class);
    rechargeView = view;
    // DebouncingOnClickListener folds rapid repeated taps into one doClick, so a quick double tap
    // calls clickRecharge once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv, "field 'mHomeTv' and method 'clickHome'");
    target.mHomeTv = Utils.castView(view, R.id.home_tv, "field 'mHomeTv'", TextView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_tv, "field 'mPersonalTv' and method 'clickPersonal'");
    target.mPersonalTv = Utils.castView(view, R.id.personal_tv, "field 'mPersonalTv'", TextView.class);
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPersonal();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_box_tv, "field 'mGiftBoxTv' and method 'clickGiftBox'");
    target.mGiftBoxTv = Utils.castView(view, R.id.gift_box_tv, "field 'mGiftBoxTv'", TextView.class);
    giftBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGiftBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_tv, "field 'mSignTv' and method 'clickSign'");
    target.mSignTv = Utils.castView(view, R.id.sign_tv, "field 'mSignTv'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSign();
      }
    });
  }

  /**
   * The click listeners capture target, so clearing them in the steps below also lets go of the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecharge = null;
    target.mHomeTv = null;
    target.mPersonalTv = null;
    target.mGiftBoxTv = null;
    target.mSignTv = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    personalView.setOnClickListener(null);
    personalView = null;
    giftBoxView.setOnClickListener(null);
    giftBoxView = null;
    signView.setOnClickListener(null);
    signView = null;
  }
}
