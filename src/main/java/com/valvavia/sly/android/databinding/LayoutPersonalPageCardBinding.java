package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class LayoutPersonalPageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutPersonalPageCardItemBinding itemGrowth;

  @NonNull
  public final LayoutPersonalPageCardItemBinding itemRank;

  private LayoutPersonalPageCardBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPersonalPageCardItemBinding itemGrowth,
      @NonNull LayoutPersonalPageCardItemBinding itemRank) {
    this.rootView = rootView;
    this.itemGrowth = itemGrowth;
    this.itemRank = itemRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalPageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_personal_page_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalPageCardBinding bind(@NonNull View rootView) {
    return new LayoutPersonalPageCardBinding((LinearLayout) rootView,
        LayoutPersonalPageCardItemBinding.bind(rootView.findViewById(R.id.item_growth)),
        LayoutPersonalPageCardItemBinding.bind(rootView.findViewById(R.id.item_rank)));
  }
}
