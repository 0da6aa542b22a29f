package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.SearchUserView;
import com.valvavia.sly.android.view.partygametab.PartyFriendListView;

public final class ActivityAddFriendsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PartyFriendListView friendListView;

  @NonNull
  public final SearchUserView searchUserView;

  public ActivityAddFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull PartyFriendListView friendListView, @NonNull SearchUserView searchUserView) {
    this.rootView = rootView;
    this.friendListView = friendListView;
    this.searchUserView = searchUserView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.friend_list_view;
      PartyFriendListView friendListView = ViewBindings.findChildViewById(rootView, id);
      if (friendListView == null) {
        break missingId;
      }

      id = R.id.search_user_view;
      SearchUserView searchUserView = ViewBindings.findChildViewById(rootView, id);
      if (searchUserView == null) {
        break missingId;
      }

      return new ActivityAddFriendsBinding((LinearLayout) rootView, friendListView, searchUserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
