/*
 * Binds the popup_game_exit_help layout: a Button, an ImageView and two TextViews inside a
 * FrameLayout root. Both inflate overloads inflate the layout and end in bind. bind finds each
 * child in declaration order and either returns a binding with all four set or throws naming the
 * first missing id. getRoot exposes the FrameLayout that bind cast, for the caller to attach or
 * display.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupGameExitHelpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnContact;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public PopupGameExitHelpBinding(@NonNull FrameLayout rootView, @NonNull Button btnContact,
      @NonNull ImageView ivClose, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameExitHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameExitHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; addView below attaches
    // it, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_game_exit_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameExitHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_contact;
      // btn_contact must be a Button or a subclass, since the assignment casts the found view; the
      // other fields follow the same rule for their own types.
      Button btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class throws ClassCastException here.
      return new PopupGameExitHelpBinding((FrameLayout) rootView, btnContact, ivClose, tvMessage,
          tvTitle);
    }
    // For example, when btn_contact and iv_close resolve but tv_message does not, id is tv_message
    // and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
