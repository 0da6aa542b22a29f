/*
 * Puts GuideActivity's banner and start button into its fields. It also makes a click on the start
 * button call clickStartNewWorld, and unbind undoes both.
 */
package com.valvavia.sly.android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;
import com.youth.banner.Banner;

import g.c.c_2;
import g.c.f_2;

public final class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View startNewWorldView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    target.mBanner = f_2.f(source, R.id.banner, "field 'mBanner'", Banner.class);
    View view;
    view = f_2.e(source, com.valvavia.sly.android.R.id.start_new_world, "field 'mStartNewWorld' and method 'clickStartNewWorld'");
    target.mStartNewWorld = f_2.c(view, com.valvavia.sly.android.R.id.start_new_world, "field 'mStartNewWorld'", TextView.class);
    startNewWorldView = view;
    // The listener keeps a reference to target. Removing it in unbind stops the view from keeping
    // the activity alive.
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View clickedView) {
        target.clickStartNewWorld();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mStartNewWorld = null;

    // The fields are nulled before the listener is removed. A second call never gets here because
    // target is already null.
    startNewWorldView.setOnClickListener(null);
    startNewWorldView = null;
  }
}
