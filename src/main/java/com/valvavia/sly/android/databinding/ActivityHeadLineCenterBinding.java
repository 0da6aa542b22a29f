/*
 * Binds the headline center layout, whose root is a ConstraintLayout. inflate builds it from
 * R.layout.activity_head_line_center, and bind looks up the back icon, the list, the title bar and
 * two text views by ID and stores them. A missing view ends bind with a NullPointerException
 * naming the first ID not found, checked in the order iv_back, recycler_view, title_bar,
 * tv_my_headline, tv_title.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityHeadLineCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as ConstraintLayout like the root, but it is filled from the title_bar lookup, not from
   * the root view itself.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvMyHeadline;

  @NonNull
  public final TextView tvTitle;

  public ActivityHeadLineCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvMyHeadline,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvMyHeadline = tvMyHeadline;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadLineCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadLineCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout parameters, and addView below does the attaching. Passing true
    // with a null parent therefore fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_head_line_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadLineCenterBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID set for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_my_headline;
      TextView tvMyHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvMyHeadline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this throws a ClassCastException if the inflated
      // layout's root has another type.
      return new ActivityHeadLineCenterBinding((ConstraintLayout) rootView, ivBack, recyclerView,
          titleBar, tvMyHeadline, tvTitle);
    }
    // getResourceName turns the int ID into a readable name for the message. For a layout lacking
    // title_bar, the text ends with id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
