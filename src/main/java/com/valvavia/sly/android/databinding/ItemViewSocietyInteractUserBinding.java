/*
 * Binds a FrameLayout-rooted user layout with a nested honor-level view, a name TextView and an
 * Avatar. inflate builds the tree and bind resolves each child by ID in order. A missing child
 * ends the search with a NullPointerException naming its resource.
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

public final class ItemViewSocietyInteractUserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SocietyHonorLevelBinding honorLevel;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final TextView displayName;

  /**
   * The parameters take displayName before avatar, which is the reverse of the field order, so
   * positional callers must follow the parameters.
   */
  public ItemViewSocietyInteractUserBinding(@NonNull FrameLayout rootView,
      @NonNull SocietyHonorLevelBinding honorLevel, @NonNull TextView displayName,
      @NonNull Avatar avatar) {
    this.rootView = rootView;
    this.honorLevel = honorLevel;
    this.avatar = avatar;
    this.displayName = displayName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSocietyInteractUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSocietyInteractUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_society_interact_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSocietyInteractUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search, so after a break it names the missing view. The order is
      // society_honor_level, user_display_name, user_icon.
      id = R.id.society_honor_level;
      View societyHonorLevel = ViewBindings.findChildViewById(rootView, id);
      if (societyHonorLevel == null) {
        break missingId;
      }
      // The honor-level child is wrapped in its own binding immediately, before the name and
      // avatar are looked up.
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

      // The cast to FrameLayout throws ClassCastException if the layout's root is another type.
      return new ItemViewSocietyInteractUserBinding((FrameLayout) rootView, binding_societyHonorLevel,
          displayName, avatar);
    }
    // The stored ID is turned into a resource name so the error identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
