/*
 * Binds the intimate-unbind popup layout, exposing its root and two text views. The inflate
 * overloads create the tree from R.layout.popup_intimate_unbind and call bind. bind resolves
 * cancel first and then unbind, returning an instance only when both exist. Otherwise it throws a
 * NullPointerException carrying the missing child's resource name.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupIntimateUnbindBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView unbind;

  public PopupIntimateUnbindBinding(@NonNull LinearLayoutCompat root, @NonNull TextView cancel,
      @NonNull TextView unbind) {
    this.root = root;
    this.cancel = cancel;
    this.unbind = unbind;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static PopupIntimateUnbindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // cancel is checked before unbind, so if both are absent the message names cancel.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.unbind;
      TextView unbind = ViewBindings.findChildViewById(rootView, id);
      if (unbind == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; a different root element makes this cast throw.
      return new PopupIntimateUnbindBinding((LinearLayoutCompat) rootView, cancel, unbind);
    }
    // id holds whichever lookup failed. With cancel present and unbind missing, it equals
    // R.id.unbind here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupIntimateUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIntimateUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_intimate_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
