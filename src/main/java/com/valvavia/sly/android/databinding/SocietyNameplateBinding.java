/*
 * Binds the society_nameplate layout, a FrameLayout root with an ImageView and a TextView, to
 * typed fields. Both inflate overloads end in bind, which resolves user_society_level and then
 * user_society_nameplate and throws naming the first absent id. The root is exposed twice, as
 * rootView and rootLayout, and bind fills both with the same object.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class SocietyNameplateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * When set by bind, this is the same instance as rootView, since bind assigns both from the one
   * root view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView userSocietyLevel;

  @NonNull
  public final TextView userSocietyNameplate;

  public SocietyNameplateBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull ImageView userSocietyLevel, @NonNull TextView userSocietyNameplate) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.userSocietyLevel = userSocietyLevel;
    this.userSocietyNameplate = userSocietyNameplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocietyNameplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocietyNameplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a given parent only supplies layout params. addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.society_nameplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocietyNameplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when both children exist.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.user_society_level;
      ImageView userSocietyLevel = ViewBindings.findChildViewById(rootView, id);
      if (userSocietyLevel == null) {
        break missingId;
      }

      id = R.id.user_society_nameplate;
      TextView userSocietyNameplate = ViewBindings.findChildViewById(rootView, id);
      if (userSocietyNameplate == null) {
        break missingId;
      }

      return new SocietyNameplateBinding((FrameLayout) rootView, rootLayout, userSocietyLevel,
          userSocietyNameplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
