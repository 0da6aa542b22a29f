/*
 * Binds the game invite message layout to typed final fields for its ten required children, with a
 * LinearLayout as the root. The inflate overloads build the layout as its own view tree and
 * optionally add it to a parent. They then pass the new root to bind, which resolves each child by
 * ID in a fixed order and throws on the first one missing. Only a root whose children are all
 * present and which is itself a LinearLayout yields a binding.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.PieProgressBar;

public final class ViewGameInviteMsgBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives, so getRoot can return the
   * concrete layout type without a further cast.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A ConstraintLayout Group, so visibility set on it is applied to all the views it references
   * together.
   */
  @NonNull
  public final Group actionGroup;

  @NonNull
  public final RoundedImageView ivGameLogo;

  /**
   * Held as a plain View because only its ID lookup and generic View behaviour are exposed through
   * the binding.
   */
  @NonNull
  public final View leftTimeBg;

  @NonNull
  public final PieProgressBar progressBar;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvInviteAgree;

  @NonNull
  public final TextView tvInviteRefuse;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvNotSupport;

  @NonNull
  public final TextView tvStatusBtn;

  /**
   * Stores the resolved views as given; bind only calls this after every lookup has produced a
   * non-null view.
   */
  public ViewGameInviteMsgBinding(@NonNull LinearLayout rootView, @NonNull Group actionGroup,
      @NonNull RoundedImageView ivGameLogo, @NonNull View leftTimeBg,
      @NonNull PieProgressBar progressBar, @NonNull TextView tvGameName,
      @NonNull TextView tvInviteAgree, @NonNull TextView tvInviteRefuse,
      @NonNull TextView tvLeftTime, @NonNull TextView tvNotSupport, @NonNull TextView tvStatusBtn) {
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.ivGameLogo = ivGameLogo;
    this.leftTimeBg = leftTimeBg;
    this.progressBar = progressBar;
    this.tvGameName = tvGameName;
    this.tvInviteAgree = tvInviteAgree;
    this.tvInviteRefuse = tvInviteRefuse;
    this.tvLeftTime = tvLeftTime;
    this.tvNotSupport = tvNotSupport;
    this.tvStatusBtn = tvStatusBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameInviteMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent and no parent-derived layout params, which the
    // caller can attach later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameInviteMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; with a parent it only derives layout params from it,
    // and attachment is left to the step below.
    View root = inflater.inflate(R.layout.view_game_invite_msg, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly; the root is added before binding, so bind sees the same tree either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameInviteMsgBinding bind(@NonNull View rootView) {
    // Always names the ID tried last, so an early break reports the first missing view in the
    // order below; for instance, if every view up to tv_left_time is found but tv_not_support is
    // not, the message names tv_not_support.
    int id;
    missingId: {
      id = R.id.action_group;
      // The lookup searches descendants of rootView only, so the root itself cannot satisfy any of
      // these IDs.
      Group actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.iv_game_logo;
      RoundedImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.left_time_bg;
      View leftTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeBg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      PieProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_invite_agree;
      TextView tvInviteAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAgree == null) {
        break missingId;
      }

      id = R.id.tv_invite_refuse;
      TextView tvInviteRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRefuse == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_not_support;
      TextView tvNotSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSupport == null) {
        break missingId;
      }

      id = R.id.tv_status_btn;
      TextView tvStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBtn == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all ten lookups succeed, so a root of another
      // type reaches here and fails with a ClassCastException instead of the missing-view message.
      return new ViewGameInviteMsgBinding((LinearLayout) rootView, actionGroup, ivGameLogo,
          leftTimeBg, progressBar, tvGameName, tvInviteAgree, tvInviteRefuse, tvLeftTime,
          tvNotSupport, tvStatusBtn);
    }
    // getResourceName gives the full package:type/entry form of the failing ID, and the exception
    // is a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
