package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.HorizontalRecyclerView2;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySocietyHonorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView activeValueText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final HorizontalRecyclerView2 eventMedalList;

  @NonNull
  public final ImageView firstMemberAvatar;

  @NonNull
  public final SocietyHonorLevelBinding firstMemberLevel;

  @NonNull
  public final TextView firstMemberName;

  @NonNull
  public final RecyclerView interactList;

  @NonNull
  public final TextView interactRuleButton;

  @NonNull
  public final TextView levelButton;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView medalExplanationButton;

  @NonNull
  public final RecyclerView medalList;

  @NonNull
  public final TextView medalWallButton;

  @NonNull
  public final TextView memberRankingButton;

  @NonNull
  public final SocietyNameplateBinding nameplate;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView ruleButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView secondMemberAvatar;

  @NonNull
  public final SocietyHonorLevelBinding secondMemberLevel;

  @NonNull
  public final TextView secondMemberName;

  @NonNull
  public final TextView societyNameText;

  @NonNull
  public final ImageView thirdMemberAvatar;

  @NonNull
  public final SocietyHonorLevelBinding thirdMemberLevel;

  @NonNull
  public final TextView thirdMemberName;

  @NonNull
  public final TextView titleBackground;

  @NonNull
  public final TextView totalActiveText;

  public ActivitySocietyHonorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activeValueText, @NonNull CircleImageView avatarImage,
      @NonNull TextView backButton, @NonNull HorizontalRecyclerView2 eventMedalList,
      @NonNull ImageView firstMemberAvatar, @NonNull SocietyHonorLevelBinding firstMemberLevel,
      @NonNull TextView firstMemberName, @NonNull RecyclerView interactList,
      @NonNull TextView interactRuleButton, @NonNull TextView levelButton,
      @NonNull ImageView levelImage, @NonNull TextView loginButton,
      @NonNull TextView medalExplanationButton, @NonNull RecyclerView medalList,
      @NonNull TextView medalWallButton, @NonNull TextView memberRankingButton,
      @NonNull SocietyNameplateBinding nameplate, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView ruleButton, @NonNull NestedScrollView scrollView,
      @NonNull ImageView secondMemberAvatar, @NonNull SocietyHonorLevelBinding secondMemberLevel,
      @NonNull TextView secondMemberName, @NonNull TextView societyNameText,
      @NonNull ImageView thirdMemberAvatar, @NonNull SocietyHonorLevelBinding thirdMemberLevel,
      @NonNull TextView thirdMemberName, @NonNull TextView titleBackground,
      @NonNull TextView totalActiveText) {
    this.rootView = rootView;
    this.activeValueText = activeValueText;
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    this.eventMedalList = eventMedalList;
    this.firstMemberAvatar = firstMemberAvatar;
    this.firstMemberLevel = firstMemberLevel;
    this.firstMemberName = firstMemberName;
    this.interactList = interactList;
    this.interactRuleButton = interactRuleButton;
    this.levelButton = levelButton;
    this.levelImage = levelImage;
    this.loginButton = loginButton;
    this.medalExplanationButton = medalExplanationButton;
    this.medalList = medalList;
    this.medalWallButton = medalWallButton;
    this.memberRankingButton = memberRankingButton;
    this.nameplate = nameplate;
    this.refreshLayout = refreshLayout;
    this.ruleButton = ruleButton;
    this.scrollView = scrollView;
    this.secondMemberAvatar = secondMemberAvatar;
    this.secondMemberLevel = secondMemberLevel;
    this.secondMemberName = secondMemberName;
    this.societyNameText = societyNameText;
    this.thirdMemberAvatar = thirdMemberAvatar;
    this.thirdMemberLevel = thirdMemberLevel;
    this.thirdMemberName = thirdMemberName;
    this.titleBackground = titleBackground;
    this.totalActiveText = totalActiveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocietyHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocietyHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_society_honor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocietyHonorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.active_value_text;
      TextView activeValueText = ViewBindings.findChildViewById(rootView, id);
      if (activeValueText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.event_medal_list;
      HorizontalRecyclerView2 eventMedalList = ViewBindings.findChildViewById(rootView, id);
      if (eventMedalList == null) {
        break missingId;
      }

      id = R.id.first_member_avatar;
      ImageView firstMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstMemberAvatar == null) {
        break missingId;
      }

      id = R.id.first_member_level;
      View firstMemberLevel = ViewBindings.findChildViewById(rootView, id);
      if (firstMemberLevel == null) {
        break missingId;
      }
      SocietyHonorLevelBinding binding_firstMemberLevel = SocietyHonorLevelBinding.bind(firstMemberLevel);

      id = R.id.first_member_name;
      TextView firstMemberName = ViewBindings.findChildViewById(rootView, id);
      if (firstMemberName == null) {
        break missingId;
      }

      id = R.id.interact_list;
      RecyclerView interactList = ViewBindings.findChildViewById(rootView, id);
      if (interactList == null) {
        break missingId;
      }

      id = R.id.interact_rule_button;
      TextView interactRuleButton = ViewBindings.findChildViewById(rootView, id);
      if (interactRuleButton == null) {
        break missingId;
      }

      id = R.id.level_button;
      TextView levelButton = ViewBindings.findChildViewById(rootView, id);
      if (levelButton == null) {
        break missingId;
      }

      id = R.id.level_image;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.medal_explanation_button;
      TextView medalExplanationButton = ViewBindings.findChildViewById(rootView, id);
      if (medalExplanationButton == null) {
        break missingId;
      }

      id = R.id.medal_list;
      RecyclerView medalList = ViewBindings.findChildViewById(rootView, id);
      if (medalList == null) {
        break missingId;
      }

      id = R.id.medal_wall_button;
      TextView medalWallButton = ViewBindings.findChildViewById(rootView, id);
      if (medalWallButton == null) {
        break missingId;
      }

      id = R.id.member_ranking_button;
      TextView memberRankingButton = ViewBindings.findChildViewById(rootView, id);
      if (memberRankingButton == null) {
        break missingId;
      }

      id = R.id.nameplate;
      View nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }
      SocietyNameplateBinding binding_nameplate = SocietyNameplateBinding.bind(nameplate);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rule_button;
      TextView ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.second_member_avatar;
      ImageView secondMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondMemberAvatar == null) {
        break missingId;
      }

      id = R.id.second_member_level;
      View secondMemberLevel = ViewBindings.findChildViewById(rootView, id);
      if (secondMemberLevel == null) {
        break missingId;
      }
      SocietyHonorLevelBinding binding_secondMemberLevel = SocietyHonorLevelBinding.bind(secondMemberLevel);

      id = R.id.second_member_name;
      TextView secondMemberName = ViewBindings.findChildViewById(rootView, id);
      if (secondMemberName == null) {
        break missingId;
      }

      id = R.id.society_name_text;
      TextView societyNameText = ViewBindings.findChildViewById(rootView, id);
      if (societyNameText == null) {
        break missingId;
      }

      id = R.id.third_member_avatar;
      ImageView thirdMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (thirdMemberAvatar == null) {
        break missingId;
      }

      id = R.id.third_member_level;
      View thirdMemberLevel = ViewBindings.findChildViewById(rootView, id);
      if (thirdMemberLevel == null) {
        break missingId;
      }
      SocietyHonorLevelBinding binding_thirdMemberLevel = SocietyHonorLevelBinding.bind(thirdMemberLevel);

      id = R.id.third_member_name;
      TextView thirdMemberName = ViewBindings.findChildViewById(rootView, id);
      if (thirdMemberName == null) {
        break missingId;
      }

      id = R.id.title_background;
      TextView titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.total_active_text;
      TextView totalActiveText = ViewBindings.findChildViewById(rootView, id);
      if (totalActiveText == null) {
        break missingId;
      }

      return new ActivitySocietyHonorBinding((LinearLayout) rootView, activeValueText, avatarImage,
          backButton, eventMedalList, firstMemberAvatar, binding_firstMemberLevel, firstMemberName,
          interactList, interactRuleButton, levelButton, levelImage, loginButton,
          medalExplanationButton, medalList, medalWallButton, memberRankingButton,
          binding_nameplate, refreshLayout, ruleButton, scrollView, secondMemberAvatar,
          binding_secondMemberLevel, secondMemberName, societyNameText, thirdMemberAvatar,
          binding_thirdMemberLevel, thirdMemberName, titleBackground, totalActiveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
