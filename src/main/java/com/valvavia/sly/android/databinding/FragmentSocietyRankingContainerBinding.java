package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class FragmentSocietyRankingContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton defaultRadioButton;

  @NonNull
  public final RadioGroup rankTypeGroup;

  public FragmentSocietyRankingContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton defaultRadioButton, @NonNull RadioGroup rankTypeGroup) {
    this.rootView = rootView;
    this.defaultRadioButton = defaultRadioButton;
    this.rankTypeGroup = rankTypeGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocietyRankingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocietyRankingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_society_ranking_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocietyRankingContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.society_rank_type_week;
      RadioButton defaultRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultRadioButton == null) {
        break missingId;
      }

      id = R.id.rank_type_group;
      RadioGroup rankTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rankTypeGroup == null) {
        break missingId;
      }

      return new FragmentSocietyRankingContainerBinding((LinearLayout) rootView, defaultRadioButton,
          rankTypeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
