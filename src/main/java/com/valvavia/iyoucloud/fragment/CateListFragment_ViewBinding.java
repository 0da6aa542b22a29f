/*
 * Connects CateListFragment to its layout. The back view is both stored as mBack and wired to
 * clickBack, and the recycler view is found by id; unbind clears both along with the listener.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CateListFragment_ViewBinding implements Unbinder {
  public CateListFragment target;

  public View backView;

  @UiThread
  public CateListFragment_ViewBinding(final CateListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'mBack' and method 'clickBack'");
    // The same view is cast to TextView for the field, so the layout's back view must be a
    // TextView or the cast check throws.
    target.mBack = Utils.castView(view, R.id.back_tv, "field 'mBack'", TextView.class);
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
    CateListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
