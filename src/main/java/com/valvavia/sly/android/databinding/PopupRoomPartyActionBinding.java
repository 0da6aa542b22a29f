/*
 * Binds the popup_room_party_action layout, a ConstraintLayout root with four ImageViews and a
 * TextView, to typed fields. inflate builds the tree and passes it to bind. bind checks the action
 * view, casts the root into rootAlias, and then finds the remaining children in order. A missing
 * ID stops it with a NullPointerException naming that ID, and the root is never exposed through a
 * partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupRoomPartyActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  /**
   * Same object as rootView, obtained by cast because the ID lookup only searches below the root.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView okIcon;

  /**
   * An ImageView under R.id.title. PopupRoomRaceAllocationBinding binds a TextView under the same
   * ID, so each layout's view type decides which cast works.
   */
  @NonNull
  public final ImageView titleIcon;

  public PopupRoomPartyActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIcon, @NonNull ConstraintLayout rootAlias,
      @NonNull ImageView cancelIcon, @NonNull TextView contentText, @NonNull ImageView okIcon,
      @NonNull ImageView titleIcon) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.rootAlias = rootAlias;
    this.cancelIcon = cancelIcon;
    this.contentText = contentText;
    this.okIcon = okIcon;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRoomPartyActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRoomPartyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams, while attaching waits for addView. That call needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_room_party_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRoomPartyActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type throws ClassCastException only
      // after action has been found, and it cannot be reported as a missing ID.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      id = R.id.cancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Lookups run action, cancel, content, ok, title. If cancel and ok are both absent, the
      // message names cancel.
      id = R.id.ok;
      ImageView okIcon = ViewBindings.findChildViewById(rootView, id);
      if (okIcon == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so rootView and rootAlias are the same object.
      return new PopupRoomPartyActionBinding((ConstraintLayout) rootView, actionIcon, rootAlias,
          cancelIcon, contentText, okIcon, titleIcon);
    }
    // getResourceName yields package:type/entry. A missing title, for example, gives a message
    // ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
