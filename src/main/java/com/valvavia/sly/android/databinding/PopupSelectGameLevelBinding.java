/*
 * Wraps the popup_select_game_level view tree: a ConstraintLayout root holding a back image, a
 * game image, a RecyclerView and two text views. inflate builds the tree and passes it to bind.
 * bind looks up the five children in a fixed order and returns the binding only if every one
 * exists. Otherwise it throws, naming the first missing id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * 使用此类绑定视图，而不是使用findViewById。
 */
public final class PopupSelectGameLevelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, as is iv_game, so the views in the layout must be of that class
   * or a subclass for these fields to hold them.
   */
  @NonNull
  public final AppCompatImageView iv_back;

  @NonNull
  public final AppCompatImageView iv_game;

  /**
   * Only the list is held. Its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView recycler_view;

  @NonNull
  public final TextView tv_game_name;

  @NonNull
  public final TextView tv_title;

  public PopupSelectGameLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iv_back, @NonNull AppCompatImageView iv_game,
      @NonNull RecyclerView recycler_view, @NonNull TextView tv_game_name,
      @NonNull TextView tv_title) {
    this.rootView = rootView;
    this.iv_back = iv_back;
    this.iv_game = iv_game;
    this.recycler_view = recycler_view;
    this.tv_game_name = tv_game_name;
    this.tv_title = tv_title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectGameLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectGameLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root rather than the parent. The explicit
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_select_game_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectGameLevelBinding bind(@NonNull View rootView) {
    int viewId;
    // Each lookup breaks out on null with viewId still set to it. For example, if tv_game_name is
    // absent, iv_back, iv_game and recycler_view succeed, the error names tv_game_name and
    // tv_title is never searched.
    missingId: {
      viewId = R.id.iv_back;
      AppCompatImageView iv_back = ViewBindings.findChildViewById(rootView, viewId);
      if (iv_back == null) {
        break missingId;
      }
      viewId = R.id.iv_game;
      AppCompatImageView iv_game = ViewBindings.findChildViewById(rootView, viewId);
      if (iv_game == null) {
        break missingId;
      }
      viewId = R.id.recycler_view;
      RecyclerView recycler_view = ViewBindings.findChildViewById(rootView, viewId);
      if (recycler_view == null) {
        break missingId;
      }
      viewId = R.id.tv_game_name;
      TextView tv_game_name = ViewBindings.findChildViewById(rootView, viewId);
      if (tv_game_name == null) {
        break missingId;
      }
      viewId = R.id.tv_title;
      TextView tv_title = ViewBindings.findChildViewById(rootView, viewId);
      if (tv_title == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. This line
      // is reached only after all five lookups succeed.
      return new PopupSelectGameLevelBinding((ConstraintLayout) rootView, iv_back, iv_game,
          recycler_view, tv_game_name, tv_title);
    }
    // Maps the numeric id left in viewId to its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
