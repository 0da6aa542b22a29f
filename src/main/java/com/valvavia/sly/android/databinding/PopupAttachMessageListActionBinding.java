/*
 * Binds the views of the popup_attach_message_list_action layout: a LinearLayout root holding two
 * TextViews, tvMessageCopy and tvMessageDelete. Both inflate overloads end in bind. bind looks up
 * each child by id and builds the immutable holder only after every lookup succeeds, so a caller
 * gets either all views or an exception naming the first id not found.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupAttachMessageListActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvMessageCopy;

  @NonNull
  public final TextView tvMessageDelete;

  public PopupAttachMessageListActionBinding(@NonNull LinearLayout root,
      @NonNull TextView tvMessageCopy, @NonNull TextView tvMessageDelete) {
    this.root = root;
    this.tvMessageCopy = tvMessageCopy;
    this.tvMessageDelete = tvMessageDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupAttachMessageListActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAttachMessageListActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params, and attaching
    // is done by hand below so that bind receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.popup_attach_message_list_action, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument overload
      // passes null with false and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAttachMessageListActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_message_copy;
      TextView tvMessageCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCopy == null) {
        break missingId;
      }

      id = R.id.tv_message_delete;
      TextView tvMessageDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDelete == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new PopupAttachMessageListActionBinding((LinearLayout) rootView, tvMessageCopy,
          tvMessageDelete);
    }
    // Resolves the number in id to its full resource name, so a layout lacking the delete view
    // reports a name ending in id/tv_message_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
