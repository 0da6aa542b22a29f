package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ViewRecommendCommunityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView circleAvatar;

  @NonNull
  public final TextView circleTitle;

  @NonNull
  public final ImageView coverBackground;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final TextView postCount;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewRecommendCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView circleAvatar, @NonNull TextView circleTitle,
      @NonNull ImageView coverBackground, @NonNull TextView followCount,
      @NonNull TextView postCount, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.circleAvatar = circleAvatar;
    this.circleTitle = circleTitle;
    this.coverBackground = coverBackground;
    this.followCount = followCount;
    this.postCount = postCount;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recommend_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle_avatar;
      ImageView circleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circleAvatar == null) {
        break missingId;
      }

      id = R.id.circle_title;
      TextView circleTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleTitle == null) {
        break missingId;
      }

      id = R.id.cover_background;
      ImageView coverBackground = ViewBindings.findChildViewById(rootView, id);
      if (coverBackground == null) {
        break missingId;
      }

      id = R.id.follow_count;
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.post_count;
      TextView postCount = ViewBindings.findChildViewById(rootView, id);
      if (postCount == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewRecommendCommunityBinding((LinearLayout) rootView, circleAvatar, circleTitle,
          coverBackground, followCount, postCount, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
