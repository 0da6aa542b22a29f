package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class ActivityPersonalHonorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Group actionGroup;

  @NonNull
  public final Avatar avatarView;

  @NonNull
  public final View backView;

  @NonNull
  public final TextView currentLevelText;

  @NonNull
  public final SocietyHonorEmptyBinding emptyBinding;

  @NonNull
  public final View hintView;

  @NonNull
  public final View honorListView;

  @NonNull
  public final View honorView;

  @NonNull
  public final TextView levelHintText;

  @NonNull
  public final SocietyHonorLevelBinding levelView;

  @NonNull
  public final View loginTipView;

  @NonNull
  public final RecyclerView medalList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView prevLevelText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View rankGroup;

  @NonNull
  public final View recordView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View requestSocietyView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView taskCountText;

  @NonNull
  public final View taskDetailView;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final View taskRuleView;

  @NonNull
  public final TextView todayActiveText;

  @NonNull
  public final TextView totalActiveText;

  @NonNull
  public final SocietyLevelBadgeBinding levelBadge;

  public ActivityPersonalHonorBinding(@NonNull LinearLayout rootView, @NonNull Group actionGroup,
      @NonNull Avatar avatarView, @NonNull View backView, @NonNull TextView currentLevelText,
      @NonNull SocietyHonorEmptyBinding emptyBinding, @NonNull View hintView,
      @NonNull View honorListView, @NonNull View honorView, @NonNull TextView levelHintText,
      @NonNull SocietyHonorLevelBinding levelView, @NonNull View loginTipView,
      @NonNull RecyclerView medalList, @NonNull TextView nameText, @NonNull TextView nicknameText,
      @NonNull TextView prevLevelText, @NonNull ProgressBar progressBar, @NonNull View rankGroup,
      @NonNull View recordView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View requestSocietyView, @NonNull TextView subtitleText,
      @NonNull TextView taskCountText, @NonNull View taskDetailView, @NonNull RecyclerView taskList,
      @NonNull View taskRuleView, @NonNull TextView todayActiveText,
      @NonNull TextView totalActiveText, @NonNull SocietyLevelBadgeBinding levelBadge) {
    this.levelBadge = levelBadge;
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.avatarView = avatarView;
    this.backView = backView;
    this.currentLevelText = currentLevelText;
    this.emptyBinding = emptyBinding;
    this.hintView = hintView;
    this.honorListView = honorListView;
    this.honorView = honorView;
    this.levelHintText = levelHintText;
    this.levelView = levelView;
    this.loginTipView = loginTipView;
    this.medalList = medalList;
    this.nameText = nameText;
    this.nicknameText = nicknameText;
    this.prevLevelText = prevLevelText;
    this.progressBar = progressBar;
    this.rankGroup = rankGroup;
    this.recordView = recordView;
    this.refreshLayout = refreshLayout;
    this.requestSocietyView = requestSocietyView;
    this.subtitleText = subtitleText;
    this.taskCountText = taskCountText;
    this.taskDetailView = taskDetailView;
    this.taskList = taskList;
    this.taskRuleView = taskRuleView;
    this.todayActiveText = todayActiveText;
    this.totalActiveText = totalActiveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_honor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHonorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_group;
      Group actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      Avatar avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.current_level_text;
      TextView currentLevelText = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelText == null) {
        break missingId;
      }

      id = R.id.empty_binding;
      View emptyBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyBinding == null) {
        break missingId;
      }
      SocietyHonorEmptyBinding binding_emptyBinding = SocietyHonorEmptyBinding.bind(emptyBinding);

      id = R.id.hint_view;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.honor_list_view;
      View honorListView = ViewBindings.findChildViewById(rootView, id);
      if (honorListView == null) {
        break missingId;
      }

      id = R.id.honor_view;
      View honorView = ViewBindings.findChildViewById(rootView, id);
      if (honorView == null) {
        break missingId;
      }

      id = R.id.level_hint_text;
      TextView levelHintText = ViewBindings.findChildViewById(rootView, id);
      if (levelHintText == null) {
        break missingId;
      }

      id = R.id.level_view;
      View levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }
      SocietyHonorLevelBinding binding_levelView = SocietyHonorLevelBinding.bind(levelView);

      id = R.id.login_tip_view;
      View loginTipView = ViewBindings.findChildViewById(rootView, id);
      if (loginTipView == null) {
        break missingId;
      }

      id = R.id.medal_list;
      RecyclerView medalList = ViewBindings.findChildViewById(rootView, id);
      if (medalList == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.prev_level_text;
      TextView prevLevelText = ViewBindings.findChildViewById(rootView, id);
      if (prevLevelText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rank_group;
      View rankGroup = ViewBindings.findChildViewById(rootView, id);
      if (rankGroup == null) {
        break missingId;
      }

      id = R.id.record_view;
      View recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.request_society_view;
      View requestSocietyView = ViewBindings.findChildViewById(rootView, id);
      if (requestSocietyView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.task_count_text;
      TextView taskCountText = ViewBindings.findChildViewById(rootView, id);
      if (taskCountText == null) {
        break missingId;
      }

      id = R.id.task_detail_view;
      View taskDetailView = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailView == null) {
        break missingId;
      }

      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.task_rule_view;
      View taskRuleView = ViewBindings.findChildViewById(rootView, id);
      if (taskRuleView == null) {
        break missingId;
      }

      id = R.id.today_active_text;
      TextView todayActiveText = ViewBindings.findChildViewById(rootView, id);
      if (todayActiveText == null) {
        break missingId;
      }

      id = R.id.total_active_text;
      TextView totalActiveText = ViewBindings.findChildViewById(rootView, id);
      if (totalActiveText == null) {
        break missingId;
      }

      id = R.id.level_badge;
      View levelBadge = ViewBindings.findChildViewById(rootView, id);
      if (levelBadge == null) {
        break missingId;
      }
      SocietyLevelBadgeBinding binding_levelBadge = SocietyLevelBadgeBinding.bind(levelBadge);

      return new ActivityPersonalHonorBinding((LinearLayout) rootView, actionGroup, avatarView,
          backView, currentLevelText, binding_emptyBinding, hintView, honorListView, honorView,
          levelHintText, binding_levelView, loginTipView, medalList, nameText, nicknameText,
          prevLevelText, progressBar, rankGroup, recordView, refreshLayout, requestSocietyView,
          subtitleText, taskCountText, taskDetailView, taskList, taskRuleView, todayActiveText,
          totalActiveText, binding_levelBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
