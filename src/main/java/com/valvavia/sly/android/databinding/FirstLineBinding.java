/*
 * Inflates R.layout.first_line, or wraps a root inflated elsewhere. It keeps typed references to
 * its LinearLayout root and five children: the user id, display name and status text views, the
 * gender image and a UserMemberSVGA widget. bind looks the children up in that field order and
 * returns a binding only when all five are present. Otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.UserMemberSVGA;

public final class FirstLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView roomCardUserId;

  @NonNull
  public final TextView userDisplayName;

  @NonNull
  public final ImageView userGender;

  @NonNull
  public final UserMemberSVGA userMember;

  @NonNull
  public final TextView userStatus;

  public FirstLineBinding(@NonNull LinearLayout rootView, @NonNull TextView roomCardUserId,
      @NonNull TextView userDisplayName, @NonNull ImageView userGender,
      @NonNull UserMemberSVGA userMember, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.roomCardUserId = roomCardUserId;
    this.userDisplayName = userDisplayName;
    this.userGender = userGender;
    this.userMember = userMember;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but never attaches; the explicit addView below does that. A null
    // parent with attachToParent true therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.first_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstLineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order matters only for the error. If user_gender and user_status are both absent, id is
    // R.id.user_gender when the break happens, so that is the name reported.
    missingId: {
      id = R.id.room_card_user_id;
      TextView roomCardUserId = ViewBindings.findChildViewById(rootView, R.id.room_card_user_id);
      if (roomCardUserId == null) {
        break missingId;
      }

      id = R.id.user_display_name;
      TextView userDisplayName = ViewBindings.findChildViewById(rootView, R.id.user_display_name);
      if (userDisplayName == null) {
        break missingId;
      }

      id = R.id.user_gender;
      ImageView userGender = ViewBindings.findChildViewById(rootView, R.id.user_gender);
      if (userGender == null) {
        break missingId;
      }

      id = R.id.user_member;
      // The lookup result is cast to UserMemberSVGA on assignment. A view with this id of another
      // type throws ClassCastException rather than the missing-view error.
      UserMemberSVGA userMember = ViewBindings.findChildViewById(rootView, R.id.user_member);
      if (userMember == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, R.id.user_status);
      if (userStatus == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new FirstLineBinding((LinearLayout) rootView, roomCardUserId, userDisplayName,
          userGender, userMember, userStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
