/*
 * Binds the records screen's tab strip and pager to the fragment's fields and routes taps on the
 * back label to clickBack through a debounced listener. unbind() nulls those fields and detaches
 * the listener, and it throws if it is called a second time on the same binding.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ViewPagerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that state is what makes a repeated unbind() throw.
   */
  public ViewPagerFragment target;

  public View backView;

  @UiThread
  public ViewPagerFragment_ViewBinding(final ViewPagerFragment target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    // Kept so unbind() can remove the listener, which captures the target fragment.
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
    ViewPagerFragment target = this.target;
    // A second call lands here because this.target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
