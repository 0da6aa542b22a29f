/*
 * Inflates the msg_float_window layout, or wraps one that already exists, and keeps its
 * FrameLayout root with an avatar image and three text views for name, content and time. Both
 * inflate overloads finish in bind. bind resolves the four children in order and throws, naming
 * the first missing id, so every field of a returned binding is set.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class MsgFloatWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivAvater;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvName;

  public MsgFloatWindowBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView ivAvater,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvater = ivAvater;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTime = tvMsgTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params but leaves it
    // detached; addView below attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.msg_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFloatWindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // A break from any check jumps past the return to the throw, with id still naming the failed
    // view. For example, a missing tv_msg_time skips tv_name and reports R.id.tv_msg_time.
    missingId: {
      id = R.id.iv_avater;
      RoundedImageView ivAvater = ViewBindings.findChildViewById(rootView, id);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even though all four
      // children were found.
      return new MsgFloatWindowBinding((FrameLayout) rootView, ivAvater, tvMsgContent, tvMsgTime,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
