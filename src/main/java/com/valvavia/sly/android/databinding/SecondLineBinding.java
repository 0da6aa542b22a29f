/*
 * Wraps the second_line layout, a LinearLayout row with nine children: five are included layouts
 * turned into nested bindings, and the rest are two ImageViews, a TextView and a UserMemberSVGA
 * widget. bind resolves the children by id in a fixed order, binding each included child as soon
 * as it is found, and only builds the SecondLineBinding when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first missing id. inflate inflates the layout and sends
 * its root through bind.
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

public final class SecondLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SocietyHonorLevelBinding societyHonorLevel;

  @NonNull
  public final ImageView societyInteractMark;

  @NonNull
  public final ImageView userBadge;

  @NonNull
  public final FanTeamNameplateBinding userFanLevel;

  @NonNull
  public final TextView userFanOwner;

  @NonNull
  public final PersonMedalBinding userMedal;

  /**
   * A widget found directly by id, not wrapped in a nested binding.
   */
  @NonNull
  public final UserMemberSVGA userMember;

  @NonNull
  public final PersonGrowthLevelBinding userNameplate;

  @NonNull
  public final SocietyNameplateBinding userSociety;

  public SecondLineBinding(@NonNull LinearLayout rootView,
      @NonNull SocietyHonorLevelBinding societyHonorLevel,
      @NonNull ImageView societyInteractMark, @NonNull ImageView userBadge,
      @NonNull FanTeamNameplateBinding userFanLevel, @NonNull TextView userFanOwner,
      @NonNull PersonMedalBinding userMedal, @NonNull UserMemberSVGA userMember,
      @NonNull PersonGrowthLevelBinding userNameplate,
      @NonNull SocietyNameplateBinding userSociety) {
    this.rootView = rootView;
    this.societyHonorLevel = societyHonorLevel;
    this.societyInteractMark = societyInteractMark;
    this.userBadge = userBadge;
    this.userFanLevel = userFanLevel;
    this.userFanOwner = userFanOwner;
    this.userMedal = userMedal;
    this.userMember = userMember;
    this.userNameplate = userNameplate;
    this.userSociety = userSociety;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, with parent only lending layout params;
    // attaching afterwards lets bind receive that root. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.second_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it names the first child not found;
    // e.g. if user_medal is absent, the five earlier lookups succeed, the message names
    // user_medal, and user_member onward are never checked.
    missingId: {
      id = R.id.society_honor_level;
      View societyHonorLevel = ViewBindings.findChildViewById(rootView, id);
      if (societyHonorLevel == null) {
        break missingId;
      }
      SocietyHonorLevelBinding binding_societyHonorLevel = SocietyHonorLevelBinding.bind(societyHonorLevel);

      id = R.id.society_interact_mark;
      ImageView societyInteractMark = ViewBindings.findChildViewById(rootView, id);
      if (societyInteractMark == null) {
        break missingId;
      }

      id = R.id.user_badge;
      ImageView userBadge = ViewBindings.findChildViewById(rootView, id);
      if (userBadge == null) {
        break missingId;
      }

      id = R.id.user_fan_level;
      View userFanLevel = ViewBindings.findChildViewById(rootView, id);
      if (userFanLevel == null) {
        break missingId;
      }
      FanTeamNameplateBinding binding_userFanLevel = FanTeamNameplateBinding.bind(userFanLevel);

      id = R.id.user_fan_owner;
      TextView userFanOwner = ViewBindings.findChildViewById(rootView, id);
      if (userFanOwner == null) {
        break missingId;
      }

      id = R.id.user_medal;
      View userMedal = ViewBindings.findChildViewById(rootView, id);
      if (userMedal == null) {
        break missingId;
      }
      // Nested binds run right after their lookup, so an exception from one escapes at once,
      // skipping both the later lookups and the missing-id message.
      PersonMedalBinding binding_userMedal = PersonMedalBinding.bind(userMedal);

      id = R.id.user_member;
      // The generic lookup is cast to the assignment type here, so a view with this id of another
      // type throws ClassCastException rather than reaching the missing-id path.
      UserMemberSVGA userMember = ViewBindings.findChildViewById(rootView, id);
      if (userMember == null) {
        break missingId;
      }

      id = R.id.user_nameplate;
      View userNameplate = ViewBindings.findChildViewById(rootView, id);
      if (userNameplate == null) {
        break missingId;
      }
      PersonGrowthLevelBinding binding_userNameplate = PersonGrowthLevelBinding.bind(userNameplate);

      id = R.id.user_society;
      View userSociety = ViewBindings.findChildViewById(rootView, id);
      if (userSociety == null) {
        break missingId;
      }
      SocietyNameplateBinding binding_userSociety = SocietyNameplateBinding.bind(userSociety);

      // The root is cast only after all nine children are found.
      return new SecondLineBinding((LinearLayout) rootView, binding_societyHonorLevel,
          societyInteractMark, userBadge, binding_userFanLevel, userFanOwner, binding_userMedal,
          userMember, binding_userNameplate, binding_userSociety);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
