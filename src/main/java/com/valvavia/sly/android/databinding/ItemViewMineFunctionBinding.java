/*
 * Gives typed access to the views of item_view_mine_function, a ConstraintLayout root with three
 * required descendants: a TextView, an ImageView and a DrawableText. inflate builds the tree and
 * passes it to bind. bind looks up each child by ID and either constructs the binding or throws
 * with the name of the first missing ID.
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
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ItemViewMineFunctionBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the ID des; nameView comes from name and icon from icon.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * The view with ID name must be a DrawableText, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final DrawableText nameView;

  public ItemViewMineFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull DrawableText nameView) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMineFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is unattached and gets no LayoutParams from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMineFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_view_mine_function, parent, false);
    // If this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMineFunctionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block.
    int id;
    // Lookups go des, icon, name. For example, if name is absent, the first two succeed and the
    // exception names the name entry.
    missingId: {
      id = R.id.des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      DrawableText nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Reached only when all three children are found; the root must be a ConstraintLayout for
      // the cast.
      return new ItemViewMineFunctionBinding((ConstraintLayout) rootView, description, icon,
          nameView);
    }
    // Reached only through a break; id identifies the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
