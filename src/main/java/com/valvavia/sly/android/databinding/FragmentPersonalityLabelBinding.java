package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.PersonalityLabelListView;

public final class FragmentPersonalityLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView allLabelList;

  @NonNull
  public final View mineEmpty;

  @NonNull
  public final PersonalityLabelListView mineLabelList;

  @NonNull
  public final TextView mineTitle;

  public FragmentPersonalityLabelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allLabelList, @NonNull View mineEmpty,
      @NonNull PersonalityLabelListView mineLabelList, @NonNull TextView mineTitle) {
    this.rootView = rootView;
    this.allLabelList = allLabelList;
    this.mineEmpty = mineEmpty;
    this.mineLabelList = mineLabelList;
    this.mineTitle = mineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personality_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalityLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_label_list;
      RecyclerView allLabelList = ViewBindings.findChildViewById(rootView, id);
      if (allLabelList == null) {
        break missingId;
      }

      id = R.id.mine_empty;
      View mineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mineEmpty == null) {
        break missingId;
      }

      id = R.id.mine_label_list;
      PersonalityLabelListView mineLabelList = ViewBindings.findChildViewById(rootView, id);
      if (mineLabelList == null) {
        break missingId;
      }

      id = R.id.mine_title;
      TextView mineTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineTitle == null) {
        break missingId;
      }

      return new FragmentPersonalityLabelBinding((LinearLayout) rootView, allLabelList, mineEmpty,
          mineLabelList, mineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
