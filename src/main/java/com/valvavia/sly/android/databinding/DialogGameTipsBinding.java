/*
 * Binds dialog_game_tips, a CardView root, to ten typed child views: two Buttons, a CheckBox, a
 * NestedScrollView, an ImageView, a FrameLayout and four TextViews. Instances come from inflate,
 * which always calls bind, or from bind on an existing root. bind resolves the ids in a fixed
 * order and returns the holder only when all ten are found.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class DialogGameTipsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * A CheckBox, so its state is read with isChecked; the binding holds only the view and keeps no
   * checked state of its own.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView extTv;

  @NonNull
  public final ImageView gameTipsImg;

  @NonNull
  public final NestedScrollView gameTipsSv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout yoodoFl;

  @NonNull
  public final TextView yoodoTv;

  /**
   * Stores all eleven views, root included, without checks; bind calls it only after every lookup
   * has succeeded.
   */
  public DialogGameTipsBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CheckBox checkBox, @NonNull TextView extTv,
      @NonNull ImageView gameTipsImg, @NonNull NestedScrollView gameTipsSv,
      @NonNull TextView messageTv, @NonNull TextView titleTv, @NonNull FrameLayout yoodoFl,
      @NonNull TextView yoodoTv) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.checkBox = checkBox;
    this.extTv = extTv;
    this.gameTipsImg = gameTipsImg;
    this.gameTipsSv = gameTipsSv;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
    this.yoodoFl = yoodoFl;
    this.yoodoTv = yoodoTv;
  }

  /**
   * Returns the CardView root, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind always receives the CardView
    // root; attaching, if asked for, follows by hand.
    View root = inflater.inflate(R.layout.dialog_game_tips, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id and then looks it up, so when a break exits the block, id names the view
    // that was not found. For example, a layout missing yoodo_fl throws naming yoodo_fl after the
    // first eight views were found, and yoodo_tv is never searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ext_tv;
      TextView extTv = ViewBindings.findChildViewById(rootView, id);
      if (extTv == null) {
        break missingId;
      }

      id = R.id.game_tips_img;
      ImageView gameTipsImg = ViewBindings.findChildViewById(rootView, id);
      if (gameTipsImg == null) {
        break missingId;
      }

      id = R.id.game_tips_sv;
      NestedScrollView gameTipsSv = ViewBindings.findChildViewById(rootView, id);
      if (gameTipsSv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.yoodo_fl;
      FrameLayout yoodoFl = ViewBindings.findChildViewById(rootView, id);
      if (yoodoFl == null) {
        break missingId;
      }

      id = R.id.yoodo_tv;
      TextView yoodoTv = ViewBindings.findChildViewById(rootView, id);
      if (yoodoTv == null) {
        break missingId;
      }

      // Builds the binding only after all ten lookups; the cast throws ClassCastException if the
      // layout root is not a CardView.
      return new DialogGameTipsBinding((CardView) rootView, btnCancel, btnOk, checkBox, extTv,
          gameTipsImg, gameTipsSv, messageTv, titleTv, yoodoFl, yoodoTv);
    }
    // Converts id to its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
