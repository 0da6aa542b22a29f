/*
 * Binds a HelpDetailFragment to its layout through Butter Knife. The title, content and time text
 * views are looked up by id and written into the fragment's fields. The back control forwards
 * debounced taps to clickBack. unbind clears the fields and the listener, and a second call
 * throws.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpDetailFragment_ViewBinding implements Unbinder {
  public HelpDetailFragment target;

  public View backView;

  @UiThread
  public HelpDetailFragment_ViewBinding(final HelpDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAs throws if the id is missing from the layout or the view is not a
    // TextView, so a layout change fails here at bind time.
    target.mTitle = Utils.findRequiredViewAs(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAs(source, R.id.content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAs(source, R.id.time, "field 'mTime'", TextView.class);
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
    HelpDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mTime = null;

    // Removing the listener drops the anonymous class's reference to the fragment that the view
    // was holding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
