/*
 * Binds the popup_bubble_game_search layout: a ConstraintLayout root with an EditText for content
 * and cancel, close, ok and title ImageViews. The root is also exposed as container, so both
 * fields refer to one object. inflate creates the tree without attaching it, optionally adds it to
 * the parent, then passes it to bind. bind resolves the five children in a fixed order and throws
 * at the first absent one, so a returned holder is always fully populated.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupBubbleGameSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivTitle;

  /**
   * container follows ivOk in the parameter list and is expected to be the same view as root.
   */
  public PopupBubbleGameSearchBinding(@NonNull ConstraintLayout root,
      @NonNull EditText etContent, @NonNull ImageView ivCancel, @NonNull ImageView ivClose,
      @NonNull ImageView ivOk, @NonNull ConstraintLayout container, @NonNull ImageView ivTitle) {
    this.root = root;
    this.etContent = etContent;
    this.ivCancel = ivCancel;
    this.ivClose = ivClose;
    this.ivOk = ivOk;
    this.container = container;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupBubbleGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBubbleGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root, which is what bind casts;
    // attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.popup_bubble_game_search, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBubbleGameSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in the order content, cancel, close, ok, title, so a layout missing both iv_close
      // and iv_title reports iv_close.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      // The root cast doubles as container and involves no lookup; a root that is not a
      // ConstraintLayout fails here with ClassCastException before iv_title is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      return new PopupBubbleGameSearchBinding((ConstraintLayout) rootView, etContent, ivCancel,
          ivClose, ivOk, container, ivTitle);
    }
    // Resolves the number in id to its full resource name so that the exception names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
