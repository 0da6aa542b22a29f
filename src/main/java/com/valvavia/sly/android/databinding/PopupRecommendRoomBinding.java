/*
 * Inflates or wraps the popup_recommend_room layout and keeps typed references to its close image
 * and list under a FrameLayout root. The inflate overloads inflate the resource and pass the
 * result to bind. bind must find both children, close first and list second, or it throws with the
 * id of the one missing. getRoot returns the same FrameLayout.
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

public final class PopupRecommendRoomBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout, so the layout root must be that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView itemClose;

  @NonNull
  public final RecyclerView recyclerView;

  public PopupRecommendRoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemClose,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.itemClose = itemClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommendRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommendRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps layout params from the parent while
    // leaving the attach to addView; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.popup_recommend_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommendRoomBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // With only two required views, a missing item_close is reported before recycler_view is
    // looked up, and a missing recycler_view is reported only after item_close is found.
    missingId: {
      id = R.id.item_close;
      ImageView itemClose = ViewBindings.findChildViewById(rootView, id);
      if (itemClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopupRecommendRoomBinding((FrameLayout) rootView, itemClose, recyclerView);
    }
    // getResourceName gives the id's full package:type/name form, so the message names the missing
    // view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
