/*
 * Binds the recommendation popup layout, whose ConstraintLayout root holds two images, a
 * background view, a frame container and a divider view. inflate builds the tree from
 * R.layout.popup_lele_recommend and calls bind. bind finds the five children in id order and
 * returns a binding only if none is missing. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupLeleRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * Typed as plain View, so any view class in the layout with this id satisfies the lookup without
   * a narrower type check.
   */
  @NonNull
  public final View popupBg;

  /**
   * A FrameLayout found by id; the layout must declare this element as FrameLayout or a subclass,
   * or the typed assignment in bind fails.
   */
  @NonNull
  public final FrameLayout viewContainer;

  @NonNull
  public final View viewLine;

  public PopupLeleRecommendBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClose,
      @NonNull ImageView ivTopBg, @NonNull View popupBg, @NonNull FrameLayout viewContainer,
      @NonNull View viewLine) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.popupBg = popupBg;
    this.viewContainer = viewContainer;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupLeleRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The children are resolved alphabetically by id: iv_close, iv_top_bg, popup_bg,
    // view_container, view_line. Only the first missing one is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.popup_bg;
      // Because the target type is View, only absence stops bind at this step, not the element's
      // class.
      View popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.view_container;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout's root.
      return new PopupLeleRecommendBinding((ConstraintLayout) rootView, ivClose, ivTopBg, popupBg,
          viewContainer, viewLine);
    }
    // id is left at the failed lookup. For example, if everything up to popup_bg resolves and
    // view_container is missing, R.id.view_container is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupLeleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLeleRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is attached only by the
    // explicit addView, and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.popup_lele_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
