/*
 * Binds relay_room_msg_welcome_item: a ConstraintLayout root, a flag View, three TextViews and a
 * nested SecondLineBinding built from the second_line subview. bind walks the ids in a fixed
 * order, stops at the first missing one and reports it by resource name; inflate creates the view
 * and hands it to bind. The nested binding is created inside bind, so the second_line subtree must
 * satisfy SecondLineBinding's own checks before this binding exists.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class RelayRoomMsgWelcomeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View flag;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SecondLineBinding secondLine;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final TextView userStatus;

  private RelayRoomMsgWelcomeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View flag,
      @NonNull ConstraintLayout container, @NonNull SecondLineBinding secondLine,
      @NonNull TextView messageText, @NonNull TextView welcomeText, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.flag = flag;
    this.container = container;
    this.secondLine = secondLine;
    this.messageText = messageText;
    this.welcomeText = welcomeText;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelayRoomMsgWelcomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelayRoomMsgWelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.relay_room_msg_welcome_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelayRoomMsgWelcomeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.flag;
      View flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      // container is the cast root, so container and getRoot refer to the same ConstraintLayout.
      // The cast runs before the later lookups, so a wrong root type throws ClassCastException
      // even when later ids are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.second_line;
      View secondLine = rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }
      // SecondLineBinding.bind receives the second_line view as its root, so its lookups stay
      // within that subtree.
      SecondLineBinding binding_secondLine = SecondLineBinding.bind(secondLine);

      // tv_message and user_status are resolved through com.valvavia.iyoucloud.R; the other ids go
      // through com.valvavia.sly.android.R.
      id = com.valvavia.iyoucloud.R.id.tv_message;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.user_status;
      TextView userStatus = rootView.findViewById(id);
      if (userStatus == null) {
        break missingId;
      }

      return new RelayRoomMsgWelcomeItemBinding((ConstraintLayout) rootView, flag, container,
          binding_secondLine, messageText, welcomeText, userStatus);
    }
    // id names the first failed lookup, which may come from either R class; getResourceName
    // resolves it against the root's resources in both cases.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
