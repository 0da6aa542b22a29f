/*
 * Wraps the switch-game popup layout in a typed holder. inflate builds the view tree from
 * R.layout.popup_switch_game and hands the root to bind. bind looks up the close image and the
 * recycler list by id and throws if either is absent; otherwise it stores them, with the
 * FrameLayout root, in final fields.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupSwitchGameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RecyclerView recyclerView;

  public PopupSwitchGameBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImg,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSwitchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSwitchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the
    // manual addView below does the attaching. attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_switch_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSwitchGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.close_img;
      // findChildViewById searches below rootView and casts its result to the assigned type, so a
      // view of another class at this id throws ClassCastException rather than reporting a missing
      // view.
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is cast here, so a layout whose top view is not a FrameLayout fails with
      // ClassCastException.
      return new PopupSwitchGameBinding((FrameLayout) rootView, closeImg, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the lookup that failed. For example, if close_img is absent, the message ends
    // with that id's full resource name (package:id/close_img).
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
