/*
 * Wraps the second_line2 layout, a LinearLayout row holding seven children, four of which are
 * included layouts that get their own binding objects. bind looks up each child by id in a fixed
 * order; for an included child it immediately passes the found view to that layout's bind and
 * keeps the resulting binding rather than the raw view. The finished binding thus exposes plain
 * views and nested bindings side by side, all set once in the constructor. inflate inflates the
 * layout and routes its root through bind.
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

public final class SecondLine2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested binding, not the view; the included view itself is reachable through that
   * binding's getRoot.
   */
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
  public final PersonGrowthLevelBinding userNameplate;

  @NonNull
  public final SocietyNameplateBinding userSociety;

  public SecondLine2Binding(@NonNull LinearLayout rootView,
      @NonNull SocietyHonorLevelBinding societyHonorLevel,
      @NonNull ImageView societyInteractMark, @NonNull ImageView userBadge,
      @NonNull FanTeamNameplateBinding userFanLevel, @NonNull TextView userFanOwner,
      @NonNull PersonGrowthLevelBinding userNameplate,
      @NonNull SocietyNameplateBinding userSociety) {
    this.rootView = rootView;
    this.societyHonorLevel = societyHonorLevel;
    this.societyInteractMark = societyInteractMark;
    this.userBadge = userBadge;
    this.userFanLevel = userFanLevel;
    this.userFanOwner = userFanOwner;
    this.userNameplate = userNameplate;
    this.userSociety = userSociety;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondLine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, with parent only lending layout params;
    // attaching afterwards lets bind receive that root. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.second_line2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondLine2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so a break reports exactly the first child not found,
    // in the order society_honor_level, society_interact_mark, user_badge, user_fan_level,
    // user_fan_owner, user_nameplate, user_society.
    missingId: {
      id = R.id.society_honor_level;
      View societyHonorLevel = ViewBindings.findChildViewById(rootView, id);
      if (societyHonorLevel == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup, so an exception it throws escapes before
      // later ids are checked and skips the missing-id message below.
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

      // Nested bindings, not raw views, are passed for the four included children; the root cast
      // happens only once every child is found.
      return new SecondLine2Binding((LinearLayout) rootView, binding_societyHonorLevel,
          societyInteractMark, userBadge, binding_userFanLevel, userFanOwner, binding_userNameplate,
          binding_userSociety);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
