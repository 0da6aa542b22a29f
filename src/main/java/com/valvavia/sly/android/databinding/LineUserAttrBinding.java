/*
 * Binds the user attribute row: a LinearLayout root with a badge image, a gender image and an
 * included nameplate layout. bind resolves the two images by id, then finds the nameplate's root
 * view and hands it to PersonGrowthLevelBinding.bind. The returned object therefore nests that
 * binding instead of exposing the raw view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class LineUserAttrBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView userBadge;

  @NonNull
  public final ImageView userGender;

  /**
   * Holds a nested binding, not a View; its views are reached through that binding's own fields
   * and getRoot.
   */
  @NonNull
  public final PersonGrowthLevelBinding userNameplate;

  public LineUserAttrBinding(@NonNull LinearLayout rootView, @NonNull ImageView userBadge,
      @NonNull ImageView userGender, @NonNull PersonGrowthLevelBinding userNameplate) {
    this.rootView = rootView;
    this.userBadge = userBadge;
    this.userGender = userGender;
    this.userNameplate = userNameplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineUserAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineUserAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.line_user_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineUserAttrBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.user_badge;
      ImageView userBadge = ViewBindings.findChildViewById(rootView, id);
      if (userBadge == null) {
        break missingId;
      }

      id = R.id.user_gender;
      ImageView userGender = ViewBindings.findChildViewById(rootView, id);
      if (userGender == null) {
        break missingId;
      }

      id = R.id.user_nameplate;
      // Looked up as a plain View since only its presence is checked here; its type and children
      // are left to the nested bind call.
      View userNameplate = ViewBindings.findChildViewById(rootView, id);
      if (userNameplate == null) {
        break missingId;
      }
      // Runs only after the id was found, so any exception from the nested bind comes from that
      // binding's own checks and escapes uncaught, bypassing the missing-id message below.
      PersonGrowthLevelBinding binding_userNameplate = PersonGrowthLevelBinding.bind(userNameplate);

      return new LineUserAttrBinding((LinearLayout) rootView, userBadge, userGender,
          binding_userNameplate);
    }
    // id holds the last lookup attempted, one of user_badge, user_gender or user_nameplate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
