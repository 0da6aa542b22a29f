/*
 * Binds GameDetailActivity's views by hand in the ButterKnife pattern. The constructor finds every
 * required view in source, assigns it to the activity's fields, and gives back, charge and
 * start_game debouncing click listeners that call clickBack, clickCharge and clickStartGame. It
 * keeps those three clickable views so that unbind can detach their listeners. unbind clears all
 * bindings and may run only once.
 */
package com.valvavia.iyoucloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GameDetailActivity_ViewBinding implements Unbinder {
  private GameDetailActivity target;

  private View backView;

  private View chargeView;

  private View startGameView;

  /**
   * Runs on the UI thread with source holding the inflated detail layout. Any absent id stops
   * binding with an error that names the field.
   */
  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found as plain Views, so the same reference can be cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'clickBack'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores clicks that follow one still being handled, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    // Display-only views are found and type-checked in one call, so a view whose type differs from
    // the field fails here instead of when it is used.
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charge, "field 'mCharge' and method 'clickCharge'");
    target.mCharge = Utils.castView(view, R.id.charge, "field 'mCharge'", TextView.class);
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCharge();
      }
    });
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestion'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    // tips_rv must be a RecyclerView, since initData sets its layout manager and
    // handleDetailResponse sets its adapter directly.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tips_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_game, "field 'mStartGame' and method 'clickStartGame'");
    target.mStartGame = Utils.castView(view, R.id.start_game, "field 'mStartGame'", TextView.class);
    startGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartGame();
      }
    });
    target.mExperience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'mExperience'", TextView.class);
    target.mNormalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'mNormalLayout'", LinearLayout.class);
    target.mVipLayout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'mVipLayout'", LinearLayout.class);
    target.mNormalPrice = Utils.findRequiredViewAsType(source, R.id.normal_price, "field 'mNormalPrice'", TextView.class);
    target.mVipPrice = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'mVipPrice'", TextView.class);
    target.mUserGradle = Utils.findRequiredViewAsType(source, R.id.user_gradle, "field 'mUserGradle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailActivity target = this.target;
    // A second call to unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the activity is null, so the activity must not touch them
    // after unbind.
    target.mBack = null;
    target.mNavTitle = null;
    target.mIcon = null;
    target.mName = null;
    target.mLabel = null;
    target.mCharge = null;
    target.mQuestion = null;
    target.mImage = null;
    target.mContent = null;
    target.mRecyclerView = null;
    target.mStartGame = null;
    target.mExperience = null;
    target.mNormalLayout = null;
    target.mVipLayout = null;
    target.mNormalPrice = null;
    target.mVipPrice = null;
    target.mUserGradle = null;
    target.mPrice = null;
    target.mTextTip = null;

    // Each listener is removed because it captures target and would otherwise keep the activity
    // reachable from its view.
    backView.setOnClickListener(null);
    backView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    startGameView.setOnClickListener(null);
    startGameView = null;
  }
}
