/*
 * Binds the popup_exit layout: a CardView root holding cancel and ok buttons, a close image, title
 * and message text, and an included anim_view whose own binding is nested as animView. bind
 * resolves anim_view first and immediately passes it to AnimViewBinding.bind. It then looks up the
 * remaining five views in order.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupExitBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Holds the nested binding object, not the raw view; the included layout's children are reached
   * through it.
   */
  @NonNull
  public final AnimViewBinding animView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView titleTv;

  public PopupExitBinding(@NonNull CardView rootView, @NonNull AnimViewBinding animView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull ImageView closeImg,
      @NonNull TextView messageTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.closeImg = closeImg;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupExitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }
      // The nested bind runs before btn_cancel is checked, so any failure inside the included
      // layout surfaces first and the later ids are not examined.
      AnimViewBinding binding_animView = AnimViewBinding.bind(animView);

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

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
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

      // The root is cast to CardView only after all lookups; a root of another type throws
      // ClassCastException here.
      return new PopupExitBinding((CardView) rootView, binding_animView, btnCancel, btnOk, closeImg,
          messageTv, titleTv);
    }
    // Example: if btn_cancel and close_img are both absent, anim_view succeeds, id becomes
    // R.id.btn_cancel, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
