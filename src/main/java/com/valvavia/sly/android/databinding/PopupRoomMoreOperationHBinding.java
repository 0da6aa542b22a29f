/*
 * Binds the popup_room_more_operation_h layout, a ConstraintLayout root with a close ImageView, a
 * RecyclerView and a title TextView, to typed fields. inflate builds the tree and passes it to
 * bind. bind finds the three children by ID in order and casts the root only after all are found,
 * throwing a NullPointerException named after the first absent ID.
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

public final class PopupRoomMoreOperationHBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Found under popup_room_operations, not under an ID matching the field name.
   */
  @NonNull
  public final RecyclerView operationsRecycler;

  @NonNull
  public final TextView titleText;

  public PopupRoomMoreOperationHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView operationsRecycler,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.operationsRecycler = operationsRecycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRoomMoreOperationHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRoomMoreOperationHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build LayoutParams. addView below attaches the root, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_room_more_operation_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRoomMoreOperationHBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close_img is checked first. If both it and title_tv are absent, only close_img is
      // reported.
      id = R.id.close_img;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.popup_room_operations;
      RecyclerView operationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (operationsRecycler == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last. A root of another type whose children all exist fails here with
      // ClassCastException, not the missing-ID exception.
      return new PopupRoomMoreOperationHBinding((ConstraintLayout) rootView, closeIcon,
          operationsRecycler, titleText);
    }
    // getResourceName gives package:type/entry. A missing title_tv, for example, yields a message
    // ending in id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
