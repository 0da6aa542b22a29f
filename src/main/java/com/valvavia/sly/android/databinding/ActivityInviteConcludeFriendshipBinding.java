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

public final class ActivityInviteConcludeFriendshipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView friendAvatar;

  @NonNull
  public final RecyclerView friendshipList;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final ImageView myAvatar;

  public ActivityInviteConcludeFriendshipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull ImageView friendAvatar,
      @NonNull RecyclerView friendshipList, @NonNull TextView inviteText,
      @NonNull ImageView myAvatar) {
    this.rootView = rootView;
    this.back = back;
    this.friendAvatar = friendAvatar;
    this.friendshipList = friendshipList;
    this.inviteText = inviteText;
    this.myAvatar = myAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteConcludeFriendshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteConcludeFriendshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_conclude_friendship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteConcludeFriendshipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.friend_avatar;
      ImageView friendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (friendAvatar == null) {
        break missingId;
      }

      id = R.id.friendship_list;
      RecyclerView friendshipList = ViewBindings.findChildViewById(rootView, id);
      if (friendshipList == null) {
        break missingId;
      }

      id = R.id.invite_text;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      ImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      return new ActivityInviteConcludeFriendshipBinding((LinearLayout) rootView, back,
          friendAvatar, friendshipList, inviteText, myAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
