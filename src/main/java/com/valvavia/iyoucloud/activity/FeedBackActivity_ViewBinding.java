/*
 * Binds FeedBackActivity's six annotated view fields and its two click handlers by id, and clears
 * them in unbind. Taps on back and submit go through debounced listeners to clickBack and
 * clickSubmit. Both views are kept in fields so unbind can detach their listeners. The submit view
 * is looked up only for its click and is never stored on the activity.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'clickBack'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBack();
      }
    });
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    target.mContact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'mContact'", EditText.class);
    target.mImgv = Utils.findRequiredViewAsType(source, R.id.imgv, "field 'mImgv'", ImageView.class);
    // Submit has no field on the activity, so only its listener is set. findRequiredView still
    // fails if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.submit, "method 'clickSubmit'");
    submitView = view;
    // The debounced listener drops repeated taps that arrive before clicks are re-enabled, so one
    // quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mNavTitle = null;
    target.mRecyclerView = null;
    target.mContent = null;
    target.mContact = null;
    target.mImgv = null;

    // Detaching both listeners keeps late taps from calling into the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
