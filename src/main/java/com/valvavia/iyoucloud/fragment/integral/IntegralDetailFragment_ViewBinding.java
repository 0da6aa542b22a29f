/*
 * Binding for `IntegralDetailFragment`: it fills the image, name, price and description views, and
 * routes clicks on the back and buy views to `clickBack` and `clickBuy`. The two clickable views
 * are kept in fields only so that `unbind` can remove their listeners. `unbind` then nulls every
 * reference it set.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.widget.RoundImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntegralDetailFragment_ViewBinding implements Unbinder {
  public IntegralDetailFragment target;

  /**
   * Kept so `unbind` can detach the click listener.
   */
  public View backView;

  public View buyView;

  @UiThread
  public IntegralDetailFragment_ViewBinding(final IntegralDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.mItemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mItemImage'", RoundImageView.class);
    target.mItemIntegralName = Utils.findRequiredViewAsType(source, R.id.item_integral_name, "field 'mItemIntegralName'", TextView.class);
    target.mItemIntegralNum = Utils.findRequiredViewAsType(source, R.id.item_integral_num, "field 'mItemIntegralNum'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    backView = view;
    // Butter Knife's debouncing listener ignores a second click that comes before the next frame
    // after the first, so a double tap on buy does not send two exchange requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_immediately, "method 'clickBuy'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailFragment target = this.target;
    // Unbinding twice throws, because `target` is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemImage = null;
    target.mItemIntegralName = null;
    target.mItemIntegralNum = null;
    target.mContent = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the fragment
    // through their listeners.
    backView.setOnClickListener(null);
    backView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
