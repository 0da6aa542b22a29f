package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.PersonGrowthLevel;

public final class PersonGrowthLevelBinding implements ViewBinding {
  @NonNull
  public final PersonGrowthLevel rootView;

  public PersonGrowthLevelBinding(@NonNull PersonGrowthLevel rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PersonGrowthLevel getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonGrowthLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonGrowthLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_growth_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonGrowthLevelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonGrowthLevelBinding((PersonGrowthLevel) rootView);
  }
}
