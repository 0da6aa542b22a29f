/*
 * Binds the popup_sign_in_success layout: a LinearLayout root with three text views for a message,
 * a time and an OK label. inflate creates the tree and bind resolves each text view by ID. bind
 * returns an immutable holder or throws for the first ID not found.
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

public final class PopupSignInSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView signInMessage;

  @NonNull
  public final TextView signInTime;

  @NonNull
  public final TextView signItemOk;

  public PopupSignInSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView signInMessage, @NonNull TextView signInTime,
      @NonNull TextView signItemOk) {
    this.rootView = rootView;
    this.signInMessage = signInMessage;
    this.signInTime = signInTime;
    this.signItemOk = signItemOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSignInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add the result to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSignInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_sign_in_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSignInSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run message, time, then OK, and id is reassigned before each one, so a failure
      // reports the name of the view that was missing.
      id = R.id.sign_in_message;
      TextView signInMessage = ViewBindings.findChildViewById(rootView, id);
      if (signInMessage == null) {
        break missingId;
      }

      id = R.id.sign_in_time;
      TextView signInTime = ViewBindings.findChildViewById(rootView, id);
      if (signInTime == null) {
        break missingId;
      }

      id = R.id.sign_item_ok;
      TextView signItemOk = ViewBindings.findChildViewById(rootView, id);
      if (signItemOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException at this
      // cast.
      return new PopupSignInSuccessBinding((LinearLayout) rootView, signInMessage, signInTime,
          signItemOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
