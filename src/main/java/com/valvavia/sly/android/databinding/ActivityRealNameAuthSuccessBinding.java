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

public final class ActivityRealNameAuthSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View hintView;

  @NonNull
  public final TextView idNoText;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final TextView reauthButton;

  public ActivityRealNameAuthSuccessBinding(@NonNull LinearLayout rootView, @NonNull View hintView,
      @NonNull TextView idNoText, @NonNull TextView realNameText, @NonNull TextView reauthButton) {
    this.rootView = rootView;
    this.hintView = hintView;
    this.idNoText = idNoText;
    this.realNameText = realNameText;
    this.reauthButton = reauthButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_name_auth_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint_view;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.id_no_text;
      TextView idNoText = ViewBindings.findChildViewById(rootView, id);
      if (idNoText == null) {
        break missingId;
      }

      id = R.id.real_name_text;
      TextView realNameText = ViewBindings.findChildViewById(rootView, id);
      if (realNameText == null) {
        break missingId;
      }

      id = R.id.reauth_button;
      TextView reauthButton = ViewBindings.findChildViewById(rootView, id);
      if (reauthButton == null) {
        break missingId;
      }

      return new ActivityRealNameAuthSuccessBinding((LinearLayout) rootView, hintView, idNoText,
          realNameText, reauthButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
