package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ViewLoadStatusButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar lsbProBar;

  @NonNull
  public final TextView lsbTxt;

  public ViewLoadStatusButtonBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar lsbProBar,
      @NonNull TextView lsbTxt) {
    this.rootView = rootView;
    this.lsbProBar = lsbProBar;
    this.lsbTxt = lsbTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadStatusButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadStatusButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_load_status_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadStatusButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lsb_pro_bar;
      ProgressBar lsbProBar = ViewBindings.findChildViewById(rootView, id);
      if (lsbProBar == null) {
        break missingId;
      }

      id = R.id.lsb_txt;
      TextView lsbTxt = ViewBindings.findChildViewById(rootView, id);
      if (lsbTxt == null) {
        break missingId;
      }

      return new ViewLoadStatusButtonBinding((LinearLayout) rootView, lsbProBar, lsbTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
