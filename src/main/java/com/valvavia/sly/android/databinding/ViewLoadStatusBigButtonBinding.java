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
import com.valvavia.sly.android.view.GradientTextView;

public final class ViewLoadStatusBigButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView downloadSizeText;

  @NonNull
  public final ProgressBar lsbBigProBar;

  @NonNull
  public final GradientTextView lsbBigTxt;

  public ViewLoadStatusBigButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadSizeText, @NonNull ProgressBar lsbBigProBar,
      @NonNull GradientTextView lsbBigTxt) {
    this.rootView = rootView;
    this.downloadSizeText = downloadSizeText;
    this.lsbBigProBar = lsbBigProBar;
    this.lsbBigTxt = lsbBigTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadStatusBigButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadStatusBigButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_load_status_big_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadStatusBigButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.download_size_text;
      TextView downloadSizeText = ViewBindings.findChildViewById(rootView, id);
      if (downloadSizeText == null) {
        break missingId;
      }

      id = R.id.lsb_big_pro_bar;
      ProgressBar lsbBigProBar = ViewBindings.findChildViewById(rootView, id);
      if (lsbBigProBar == null) {
        break missingId;
      }

      id = R.id.lsb_big_txt;
      GradientTextView lsbBigTxt = ViewBindings.findChildViewById(rootView, id);
      if (lsbBigTxt == null) {
        break missingId;
      }

      return new ViewLoadStatusBigButtonBinding((LinearLayout) rootView, downloadSizeText,
          lsbBigProBar, lsbBigTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
