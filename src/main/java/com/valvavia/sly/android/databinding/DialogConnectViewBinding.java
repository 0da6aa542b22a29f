/*
 * Wraps an inflated dialog_connect_view layout in an object that holds direct references to its
 * root LinearLayout and nine child views. Both inflate methods end in bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up each child once, in a fixed order, and either
 * builds the holder or throws a NullPointerException.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class DialogConnectViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView connectTime;

  @NonNull
  public final TextView sure;

  @NonNull
  public final LinearLayout tvGameBg;

  @NonNull
  public final TextView tvGameMessage;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSpace;

  @NonNull
  public final ImageView tvGiftImage;

  @NonNull
  public final LinearLayout tvGiftTop;

  /**
   * Stores the views as given, with no null checks; bind calls it only after each lookup has
   * returned a view.
   */
  public DialogConnectViewBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView connectTime, @NonNull TextView sure, @NonNull LinearLayout tvGameBg,
      @NonNull TextView tvGameMessage, @NonNull TextView tvGameName, @NonNull TextView tvGameSpace,
      @NonNull ImageView tvGiftImage, @NonNull LinearLayout tvGiftTop) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.connectTime = connectTime;
    this.sure = sure;
    this.tvGameBg = tvGameBg;
    this.tvGameMessage = tvGameMessage;
    this.tvGameName = tvGameName;
    this.tvGameSpace = tvGameSpace;
    this.tvGiftImage = tvGiftImage;
    this.tvGiftTop = tvGiftTop;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to place in a dialog or
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so no parent is there to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, so the returned view is the layout's own root and not the
    // parent. The parent, when given, only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_connect_view, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step writes its id before the lookup, so a break leaves id holding the id that failed.
    // For example, if connect_time is absent, id is R.id.connect_time, and sure and the later
    // views are never searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.connect_time;
      TextView connectTime = ViewBindings.findChildViewById(rootView, id);
      if (connectTime == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_game_bg;
      LinearLayout tvGameBg = ViewBindings.findChildViewById(rootView, id);
      if (tvGameBg == null) {
        break missingId;
      }

      id = R.id.tv_game_message;
      TextView tvGameMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMessage == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_space;
      TextView tvGameSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvGameSpace == null) {
        break missingId;
      }

      id = R.id.tv_gift_image;
      ImageView tvGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftImage == null) {
        break missingId;
      }

      id = R.id.tv_gift_top;
      LinearLayout tvGiftTop = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; it runs only after
      // all nine lookups succeed.
      return new DialogConnectViewBinding((LinearLayout) rootView, cancel, connectTime, sure,
          tvGameBg, tvGameMessage, tvGameName, tvGameSpace, tvGiftImage, tvGiftTop);
    }
    // Converts the numeric id to its full resource name, so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
