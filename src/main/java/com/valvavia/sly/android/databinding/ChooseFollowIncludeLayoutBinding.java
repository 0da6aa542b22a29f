/*
 * Binds the choose_follow_include_layout layout: a RelativeLayout root with a Button, two
 * LinearLayouts, a TabLayout and a ViewPager2. bind finds the five children by id and builds the
 * binding only when all of them exist. Both inflate overloads create the tree from the layout
 * resource and go through bind.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.TabLayout;

/**
 * Binds the follow chooser layout. followsTabs is the TabLayout from
 * com.valvavia.sly.android.view.widget, so the layout must use that class for tab_follows.
 */
public final class ChooseFollowIncludeLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * From id btn_send; bottomSendLayout and topTabLayout come from ll_bottom_send and ll_top_tab.
   */
  @NonNull
  public final Button sendButton;

  @NonNull
  public final LinearLayout bottomSendLayout;

  @NonNull
  public final LinearLayout topTabLayout;

  @NonNull
  public final TabLayout followsTabs;

  /**
   * From id view_pager_follows.
   */
  @NonNull
  public final ViewPager2 followsViewPager;

  public ChooseFollowIncludeLayoutBinding(@NonNull RelativeLayout root,
      @NonNull Button sendButton, @NonNull LinearLayout bottomSendLayout,
      @NonNull LinearLayout topTabLayout, @NonNull TabLayout followsTabs,
      @NonNull ViewPager2 followsViewPager) {
    this.root = root;
    this.sendButton = sendButton;
    this.bottomSendLayout = bottomSendLayout;
    this.topTabLayout = topTabLayout;
    this.followsTabs = followsTabs;
    this.followsViewPager = followsViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Checks run btn_send, ll_bottom_send, ll_top_tab, tab_follows, view_pager_follows. The first
   * missing one ends the missingId block with id still set to it; for example, if only
   * view_pager_follows is absent, four lookups succeed and the exception names view_pager_follows.
   * A child with the right id but another class fails with ClassCastException at its assignment
   * instead. The root must be a RelativeLayout.
   */
  @NonNull
  public static ChooseFollowIncludeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.ll_bottom_send;
      LinearLayout bottomSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSendLayout == null) {
        break missingId;
      }

      id = R.id.ll_top_tab;
      LinearLayout topTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_follows;
      TabLayout followsTabs = ViewBindings.findChildViewById(rootView, id);
      if (followsTabs == null) {
        break missingId;
      }

      id = R.id.view_pager_follows;
      ViewPager2 followsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (followsViewPager == null) {
        break missingId;
      }

      return new ChooseFollowIncludeLayoutBinding((RelativeLayout) rootView, sendButton,
          bottomSendLayout, topTabLayout, followsTabs, followsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Result is detached and inflated without parent layout params.
   */
  @NonNull
  public static ChooseFollowIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root for bind. parent only
   * supplies layout params, and attachToParent true requires a non-null parent for addView.
   */
  @NonNull
  public static ChooseFollowIncludeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_follow_include_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
