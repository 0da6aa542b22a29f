/*
 * Binds a FrameLayout-rooted user layout with four required children: a nested honor-level view, a
 * name label, an Avatar and a second label. inflate creates the view tree and bind resolves the
 * children by ID in a fixed order. The first child that cannot be found ends the lookup and raises
 * a NullPointerException naming that child's resource.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class ItemViewSocietyInteractUser2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not a view itself but a nested binding, produced by passing the child with ID
   * society_honor_level to SocietyHonorLevelBinding.bind.
   */
  @NonNull
  public final SocietyHonorLevelBinding honorLevel;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final TextView label;

  public ItemViewSocietyInteractUser2Binding(@NonNull FrameLayout rootView,
      @NonNull SocietyHonorLevelBinding honorLevel, @NonNull TextView displayName,
      @NonNull Avatar avatar, @NonNull TextView label) {
    this.rootView = rootView;
    this.honorLevel = honorLevel;
    this.displayName = displayName;
    this.avatar = avatar;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSocietyInteractUser2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSocietyInteractUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_society_interact_user2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSocietyInteractUser2Binding bind(@NonNull View rootView) {
    int id;
    // Setting id before every search lets the break below report exactly which ID was absent. The
    // order is society_honor_level, user_display_name, user_icon, user_label.
    missingId: {
      id = R.id.society_honor_level;
      View societyHonorLevel = ViewBindings.findChildViewById(rootView, id);
      if (societyHonorLevel == null) {
        break missingId;
      }
      // The nested binding is built as soon as its child is found, before the remaining lookups
      // run.
      SocietyHonorLevelBinding binding_societyHonorLevel = SocietyHonorLevelBinding.bind(societyHonorLevel);

      id = R.id.user_display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.user_icon;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.user_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root element type throws ClassCastException
      // here.
      return new ItemViewSocietyInteractUser2Binding((FrameLayout) rootView,
          binding_societyHonorLevel, displayName, avatar, label);
    }
    // Only a break reaches this point, and id still holds the ID that failed, converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
