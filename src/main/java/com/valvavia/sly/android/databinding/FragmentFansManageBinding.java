package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class FragmentFansManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final EditText editFansCard;

  @NonNull
  public final GameHelpEmptyViewBinding emptyView;

  @NonNull
  public final TextView fansCard;

  @NonNull
  public final View fansCardReviewing;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final TextView joinedCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentFansManageBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull EditText editFansCard, @NonNull GameHelpEmptyViewBinding emptyView,
      @NonNull TextView fansCard, @NonNull View fansCardReviewing, @NonNull TextView fansCount,
      @NonNull TextView joinedCount, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.editFansCard = editFansCard;
    this.emptyView = emptyView;
    this.fansCard = fansCard;
    this.fansCardReviewing = fansCardReviewing;
    this.fansCount = fansCount;
    this.joinedCount = joinedCount;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fans_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.edit_fans_card;
      EditText editFansCard = ViewBindings.findChildViewById(rootView, id);
      if (editFansCard == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      GameHelpEmptyViewBinding binding_emptyView = GameHelpEmptyViewBinding.bind(emptyView);

      id = R.id.fans_card;
      TextView fansCard = ViewBindings.findChildViewById(rootView, id);
      if (fansCard == null) {
        break missingId;
      }

      id = R.id.fans_card_reviewing;
      View fansCardReviewing = ViewBindings.findChildViewById(rootView, id);
      if (fansCardReviewing == null) {
        break missingId;
      }

      id = R.id.fans_count;
      TextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.joined_count;
      TextView joinedCount = ViewBindings.findChildViewById(rootView, id);
      if (joinedCount == null) {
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

      return new FragmentFansManageBinding((LinearLayout) rootView, avatar, editFansCard,
          binding_emptyView, fansCard, fansCardReviewing, fansCount, joinedCount, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
