/*
 * Wraps the inflated popup_user_level_up layout and holds typed references to its root
 * LinearLayout and five required children, so callers reach them without repeated lookups. Callers
 * can inflate the layout through either inflate overload, and both end in bind. They can also pass
 * an already inflated view to bind directly. bind resolves every child id in a fixed order and
 * builds the instance only when all five are present; otherwise it throws, naming the first id it
 * could not find.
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

public final class PopupUserLevelUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView customerItem;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView message;

  /**
   * Stores the given views as they are, with no lookups or checks, so a caller other than bind
   * must supply views that already match the layout.
   */
  public PopupUserLevelUpBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton,
      @NonNull LinearLayout background, @NonNull TextView customerItem,
      @NonNull TextView okButton, @NonNull TextView message) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.background = background;
    this.customerItem = customerItem;
    this.okButton = okButton;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUserLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters for the
    // root, while attaching is left to the next step. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_user_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUserLevelUpBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      id = R.id.level_alert_close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.level_bg;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.level_item_customer;
      TextView customerItem = ViewBindings.findChildViewById(rootView, id);
      if (customerItem == null) {
        break missingId;
      }

      id = R.id.level_item_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.level_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new PopupUserLevelUpBinding((LinearLayout) rootView, closeButton, background,
          customerItem, okButton, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
