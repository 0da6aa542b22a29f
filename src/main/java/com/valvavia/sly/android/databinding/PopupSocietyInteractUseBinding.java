/*
 * Binds the popup_society_interact_use layout: a FrameLayout root with an icon image, name,
 * description and intro texts, and cancel and OK text views. Callers inflate through either
 * inflate method or call bind on an existing root. bind finds the six children in order from
 * cancel to ok_tv and stops at the first one missing.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupSocietyInteractUseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView interactDes;

  @NonNull
  public final ImageView interactIcon;

  @NonNull
  public final TextView interactIntro;

  @NonNull
  public final TextView interactName;

  @NonNull
  public final TextView okTv;

  public PopupSocietyInteractUseBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView interactDes, @NonNull ImageView interactIcon,
      @NonNull TextView interactIntro, @NonNull TextView interactName, @NonNull TextView okTv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.interactDes = interactDes;
    this.interactIcon = interactIcon;
    this.interactIntro = interactIntro;
    this.interactName = interactName;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSocietyInteractUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSocietyInteractUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when the caller asks to attach, then
    // added by addView. So a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.popup_society_interact_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSocietyInteractUseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten just before each lookup, so on a break it names the view that failed,
      // which is the only value the error path below reads.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.interact_des;
      TextView interactDes = ViewBindings.findChildViewById(rootView, id);
      if (interactDes == null) {
        break missingId;
      }

      id = R.id.interact_icon;
      ImageView interactIcon = ViewBindings.findChildViewById(rootView, id);
      if (interactIcon == null) {
        break missingId;
      }

      id = R.id.interact_intro;
      TextView interactIntro = ViewBindings.findChildViewById(rootView, id);
      if (interactIntro == null) {
        break missingId;
      }

      id = R.id.interact_name;
      TextView interactName = ViewBindings.findChildViewById(rootView, id);
      if (interactName == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the return type of getRoot; another root type
      // throws ClassCastException.
      return new PopupSocietyInteractUseBinding((FrameLayout) rootView, cancel, interactDes,
          interactIcon, interactIntro, interactName, okTv);
    }
    // Example: with interact_intro missing, cancel, interact_des and interact_icon were already
    // found, id holds R.id.interact_intro, and getResourceName gives package:id/interact_intro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
