package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.SocietyPersonLevel;

public final class SocietyHonorLevelBinding implements ViewBinding {
  @NonNull
  public final SocietyPersonLevel rootView;

  public SocietyHonorLevelBinding(@NonNull SocietyPersonLevel rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SocietyPersonLevel getRoot() {
    return rootView;
  }

  @NonNull
  public static SocietyHonorLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocietyHonorLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.society_honor_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocietyHonorLevelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SocietyHonorLevelBinding((SocietyPersonLevel) rootView);
  }
}
