/*
 * Connects CardCenterFragment to its layout. The constructor finds the recycler view and the back
 * and redeem views by id and routes their clicks to clickBack and clickRedeemCode, and unbind
 * reverses this.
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

public class CardCenterFragment_ViewBinding implements Unbinder {
  public CardCenterFragment target;

  public View backView;

  public View redeemCodeView;

  @UiThread
  public CardCenterFragment_ViewBinding(final CardCenterFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the layout, naming the field or method in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.redeem_code_tv, "method 'clickRedeemCode'");
    redeemCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRedeemCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCenterFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    redeemCodeView.setOnClickListener(null);
    redeemCodeView = null;
  }
}
