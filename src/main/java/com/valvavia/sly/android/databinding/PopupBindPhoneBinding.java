/*
 * Binds the popup_bind_phone layout: a ConstraintLayout root with a close image, a get-code
 * TextView, two BLEditText inputs for the phone number and code, a submit Button and a title
 * TextView. Field names differ from the layout ids they come from, and the title uses a platform
 * id rather than an app id. inflate creates the tree detached and may attach it; bind resolves the
 * six children in order and throws on the first one that is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.valvavia.sly.android.R;

public final class PopupBindPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView getCodeButton;

  @NonNull
  public final BLEditText phoneCodeInput;

  @NonNull
  public final BLEditText phoneNumInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleView;

  public PopupBindPhoneBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClose,
      @NonNull TextView getCodeButton, @NonNull BLEditText phoneCodeInput,
      @NonNull BLEditText phoneNumInput, @NonNull Button submitButton,
      @NonNull TextView titleView) {
    this.root = root;
    this.ivClose = ivClose;
    this.getCodeButton = getCodeButton;
    this.phoneCodeInput = phoneCodeInput;
    this.phoneNumInput = phoneNumInput;
    this.submitButton = submitButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; the parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.popup_bind_phone, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBindPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Field names do not mirror ids here: ivClose comes from close, getCodeButton from get_code,
      // phoneCodeInput from phone_code, phoneNumInput from phone_num and submitButton from submit.
      id = R.id.close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.phone_code;
      BLEditText phoneCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeInput == null) {
        break missingId;
      }

      id = R.id.phone_num;
      BLEditText phoneNumInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumInput == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The title is looked up by the platform android.R.id.title, not by an id from the app's own
      // R class, so the layout must declare it with the android namespace id.
      id = android.R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after all six
      // lookups have succeeded.
      return new PopupBindPhoneBinding((ConstraintLayout) rootView, ivClose, getCodeButton,
          phoneCodeInput, phoneNumInput, submitButton, titleView);
    }
    // Because the title uses a platform id, a missing title reports a name in the android package,
    // not the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
