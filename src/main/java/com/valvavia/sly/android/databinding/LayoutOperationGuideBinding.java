package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class LayoutOperationGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionThree;

  @NonNull
  public final TextView optionTwo;

  public LayoutOperationGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView optionOne,
      @NonNull TextView optionThree, @NonNull TextView optionTwo) {
    this.rootView = rootView;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_operation_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperationGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView optionOne = rootView.findViewById(R.id.option_one);
    TextView optionThree = rootView.findViewById(R.id.option_three);
    TextView optionTwo = rootView.findViewById(R.id.option_two);
    if (optionOne == null || optionThree == null || optionTwo == null) {
      throw new NullPointerException("Missing required view in layout_operation_guide");
    }
    return new LayoutOperationGuideBinding((LinearLayout) rootView, optionOne, optionThree, optionTwo);
  }
}
