package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentCardSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AnimViewBinding animView;

  @NonNull
  public final TextView introductionButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView playtimeTag;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final BagItemOutfitBottomBinding bottomCard;

  public FragmentCardSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AnimViewBinding animView, @NonNull TextView introductionButton,
      @NonNull TextView nameText, @NonNull TextView playtimeTag, @NonNull FrameLayout previewLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView sourceText, @NonNull BagItemOutfitBottomBinding bottomCard) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.animView = animView;
    this.introductionButton = introductionButton;
    this.nameText = nameText;
    this.playtimeTag = playtimeTag;
    this.previewLayout = previewLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sourceText = sourceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }
      AnimViewBinding binding_animView = AnimViewBinding.bind(animView);

      id = R.id.introduction_button;
      TextView introductionButton = ViewBindings.findChildViewById(rootView, id);
      if (introductionButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.playtime_tag;
      TextView playtimeTag = ViewBindings.findChildViewById(rootView, id);
      if (playtimeTag == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.source_text;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }
      id = R.id.bottom_card;
      View bottomCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardView == null) {
        break missingId;
      }
      BagItemOutfitBottomBinding bottomCard = BagItemOutfitBottomBinding.bind(bottomCardView);


      return new FragmentCardSettingBinding((LinearLayout) rootView, binding_animView,
          introductionButton, nameText, playtimeTag, previewLayout, recyclerView, refreshLayout,
          sourceText, bottomCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
