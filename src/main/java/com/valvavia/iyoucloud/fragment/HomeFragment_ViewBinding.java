/*
 * Wires a HomeFragment to its inflated layout with Butter Knife. The constructor looks up eight
 * widgets by id and stores them in the fragment's public fields. It then finds five tappable
 * views, keeps each in a field here and attaches a debounced listener calling the matching method:
 * game center to clickHome, help to clickHelp, invite to clickInvate, integral to clickIntegral
 * and the pull-up bar to onClick. unbind nulls every field it set and detaches all five listeners,
 * and it may run only once.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.widget.SimpleBanner;
import com.valvavia.iyoucloud.widget.SlideDetailsLayout;
import com.valvavia.iyoucloud.widget.UPMarqueeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected and rejected.
   */
  public HomeFragment target;

  public View gameCenterView;

  public View helpCenterView;

  public View inviteCenterView;

  public View integralCenterView;

  public View pullUpView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, so a renamed id
    // fails as soon as the fragment binds rather than on first use.
    target.mBanner = Utils.findRequiredViewAs(source, R.id.banner, "field 'mBanner'", SimpleBanner.class);
    target.mRollingTextView = Utils.findRequiredViewAs(source, R.id.upview, "field 'mRollingTextView'", UPMarqueeView.class);
    target.mRecyclerView_left = Utils.findRequiredViewAs(source, R.id.home_rv_left, "field 'mRecyclerView_left'", RecyclerView.class);
    target.mRecyclerView_right = Utils.findRequiredViewAs(source, R.id.home_rv_right, "field 'mRecyclerView_right'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAs(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAs(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mSvSwitch = Utils.findRequiredViewAs(source, R.id.sv_switch, "field 'mSvSwitch'", SlideDetailsLayout.class);
    target.mHomeScrollImgv = Utils.findRequiredViewAs(source, R.id.home_scroll_imgv, "field 'mHomeScrollImgv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_game_center, "method 'clickHome'");
    gameCenterView = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another, so a quick double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "method 'clickHelp'");
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_center, "method 'clickInvate'");
    inviteCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInvate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_center, "method 'clickIntegral'");
    integralCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIntegral();
      }
    });
    // The pull-up bar toggles the slide-details panel through HomeFragment.onClick.
    view = Utils.findRequiredView(source, R.id.ll_pull_up, "method 'onClick'");
    pullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards every view field of the fragment is null, so fragment code that runs after unbind
    // must not touch them.
    target.mBanner = null;
    target.mRollingTextView = null;
    target.mRecyclerView_left = null;
    target.mRecyclerView_right = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;
    target.mSvSwitch = null;
    target.mHomeScrollImgv = null;

    // Each stored view loses its listener, which held the fragment as its target.
    gameCenterView.setOnClickListener(null);
    gameCenterView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    inviteCenterView.setOnClickListener(null);
    inviteCenterView = null;
    integralCenterView.setOnClickListener(null);
    integralCenterView = null;
    pullUpView.setOnClickListener(null);
    pullUpView = null;
  }
}
