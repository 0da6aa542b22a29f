/*
 * Gives typed access to the popup_insert_post_card layout: below a LinearLayout root are an
 * ImageView, a nested LinearLayout, a TabLayout, a TextView and a ViewPager2. Both inflate
 * overloads end in bind. bind resolves the five ids in a fixed order, stops at the first one not
 * found, and otherwise returns a holder whose fields all point into the same tree.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.TabLayout;

public final class PopupInsertPostCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final LinearLayout llTopTab;

  @NonNull
  public final TabLayout tabPosts;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  public PopupInsertPostCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImg,
      @NonNull LinearLayout llTopTab, @NonNull TabLayout tabPosts, @NonNull TextView title,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.llTopTab = llTopTab;
    this.tabPosts = tabPosts;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupInsertPostCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent-derived layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInsertPostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.popup_insert_post_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInsertPostCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.ll_top_tab;
      LinearLayout llTopTab = ViewBindings.findChildViewById(rootView, id);
      if (llTopTab == null) {
        break missingId;
      }

      id = R.id.tab_posts;
      // TabLayout here is the project widget class, not the Material one. A view with this id of
      // another class fails with ClassCastException at the assignment.
      TabLayout tabPosts = ViewBindings.findChildViewById(rootView, id);
      if (tabPosts == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass, so a wrong root type throws
      // ClassCastException rather than the missing-id error.
      return new PopupInsertPostCardBinding((LinearLayout) rootView, closeImg, llTopTab, tabPosts,
          title, viewPager);
    }
    // If both ll_top_tab and view_pager are absent, id is R.id.ll_top_tab, since it comes first;
    // view_pager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
