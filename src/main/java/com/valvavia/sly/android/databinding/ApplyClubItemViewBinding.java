/*
 * Binds the apply_club_item_view layout, a ConstraintLayout holding twelve required child views,
 * among them the app widgets Avatar and UserMemberSVGA and a CircleImageView. inflate builds the
 * hierarchy and hands the root to bind, which looks up every child by id in a fixed order and
 * builds the binding only when all are found. The first missing id stops the lookup and is
 * reported by its resource name in a NullPointerException, so later ids are never checked.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.UserMemberSVGA;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for the `R.layout.apply_club_item_view` layout file. This class allows binding to
 * the views defined in the corresponding layout file safely and efficiently. For more information,
 * see <a href="https://developer.android.com/topic/libraries/view-binding">the View Binding
 * guide</a>.
 */
public final class ApplyClubItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final CircleImageView auditHead;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llIdentification;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final ImageView refuseTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ImageView userGender;

  @NonNull
  public final UserMemberSVGA userMember;

  @NonNull
  public final TextView userStatus;

  /**
   * Stores the views as given with no checks; bind is the path that makes sure none is null.
   */
  public ApplyClubItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreeTv,
      @NonNull CircleImageView auditHead, @NonNull Avatar avatar, @NonNull TextView infoTv,
      @NonNull LinearLayout llAction, @NonNull LinearLayout llIdentification,
      @NonNull TextView nickTv, @NonNull ImageView refuseTv, @NonNull TextView statusTv,
      @NonNull ImageView userGender, @NonNull UserMemberSVGA userMember,
      @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.auditHead = auditHead;
    this.avatar = avatar;
    this.infoTv = infoTv;
    this.llAction = llAction;
    this.llIdentification = llIdentification;
    this.nickTv = nickTv;
    this.refuseTv = refuseTv;
    this.statusTv = statusTv;
    this.userGender = userGender;
    this.userMember = userMember;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyClubItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyClubItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params, then added below
    // when attachToParent is true. That flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.apply_club_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyClubItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break out of this labeled block leaves id naming
    // the view that was not found. For example, if agree_tv and audit_head are found but avatar is
    // not, id holds R.id.avatar and the message names that resource.
    missingId: {
      id = R.id.agree_tv;
      // The view is looked up under rootView, and assigning it to TextView is an unchecked generic
      // cast, so a view of a different class with this id throws ClassCastException here.
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.audit_head;
      CircleImageView auditHead = ViewBindings.findChildViewById(rootView, id);
      if (auditHead == null) {
        break missingId;
      }

      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_identification;
      LinearLayout llIdentification = ViewBindings.findChildViewById(rootView, id);
      if (llIdentification == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = ViewBindings.findChildViewById(rootView, id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.refuse_tv;
      ImageView refuseTv = ViewBindings.findChildViewById(rootView, id);
      if (refuseTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.user_gender;
      ImageView userGender = ViewBindings.findChildViewById(rootView, id);
      if (userGender == null) {
        break missingId;
      }

      id = R.id.user_member;
      // Checked late in the order, so a missing user_member is reported only when every earlier
      // view exists.
      UserMemberSVGA userMember = ViewBindings.findChildViewById(rootView, id);
      if (userMember == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ApplyClubItemViewBinding((ConstraintLayout) rootView, agreeTv, auditHead, avatar,
          infoTv, llAction, llIdentification, nickTv, refuseTv, statusTv, userGender, userMember,
          userStatus);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
