/*
 * Binds the inflated standby layout to typed view references. inflate either creates the layout
 * and hands it to bind, or a caller runs bind on a view it already has. bind looks up each
 * required child by ID and builds an immutable holder, throwing as soon as one is missing. The
 * root view is exposed a second time as container.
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

import com.valvavia.sly.android.R;

public final class StandbyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView slMemberIconHigh;

  @NonNull
  public final ImageView slMemberIconNormal;

  @NonNull
  public final TextView slTime01;

  @NonNull
  public final TextView slTime02;

  @NonNull
  public final TextView slTime03;

  @NonNull
  public final TextView standbyTime;

  private StandbyLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView slMemberIconHigh, @NonNull ImageView slMemberIconNormal,
      @NonNull TextView slTime01, @NonNull TextView slTime02, @NonNull TextView slTime03,
      @NonNull TextView standbyTime) {
    this.rootView = rootView;
    this.container = container;
    this.slMemberIconHigh = slMemberIconHigh;
    this.slMemberIconNormal = slMemberIconNormal;
    this.slTime01 = slTime01;
    this.slTime02 = slTime02;
    this.slTime03 = slTime03;
    this.standbyTime = standbyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandbyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view: there is no parent, so nothing is attached and the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandbyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from it, but attaching is done by hand
    // afterwards. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.standby_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandbyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check. Breaking out of the block therefore
    // leaves the ID of the first missing view for the error message below.
    missingId: {
      id = R.id.sl_member_icon_high;
      ImageView slMemberIconHigh = rootView.findViewById(id);
      if (slMemberIconHigh == null) {
        break missingId;
      }

      id = R.id.sl_member_icon_normal;
      ImageView slMemberIconNormal = rootView.findViewById(id);
      if (slMemberIconNormal == null) {
        break missingId;
      }

      id = R.id.sl_time_01;
      TextView slTime01 = rootView.findViewById(id);
      if (slTime01 == null) {
        break missingId;
      }

      id = R.id.sl_time_02;
      TextView slTime02 = rootView.findViewById(id);
      if (slTime02 == null) {
        break missingId;
      }

      id = R.id.sl_time_03;
      TextView slTime03 = rootView.findViewById(id);
      if (slTime03 == null) {
        break missingId;
      }

      // The root is reused as container, not looked up. If the root is not a LinearLayout, a
      // ClassCastException is thrown here, before standbyTime is even checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.standby_time;
      TextView standbyTime = rootView.findViewById(id);
      if (standbyTime == null) {
        break missingId;
      }

      return new StandbyLayoutBinding((LinearLayout) rootView, container, slMemberIconHigh,
          slMemberIconNormal, slTime01, slTime02, slTime03, standbyTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // "package:type/entry" name so the exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
