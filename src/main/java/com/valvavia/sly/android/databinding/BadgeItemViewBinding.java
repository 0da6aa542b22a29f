/*
 * Maps the badge list item layout onto typed fields. The root FrameLayout is reused as container,
 * and bind finds four children by id in order. The first missing child stops the lookups and
 * raises a NullPointerException naming its resource; otherwise one complete binding is returned.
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

import com.valvavia.sly.android.R;

/**
 * container and root hold the same FrameLayout; the other four fields are its children.
 */
public final class BadgeItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView usingIcon;

  @NonNull
  public final TextView validText;

  @NonNull
  public final ImageView badgeImage;

  private BadgeItemViewBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull TextView nameText, @NonNull ImageView usingIcon, @NonNull TextView validText,
      @NonNull ImageView badgeImage) {
    this.root = root;
    this.container = container;
    this.nameText = nameText;
    this.usingIcon = usingIcon;
    this.validText = validText;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BadgeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; when attachToParent is true, addView
    // does it before binding, which needs a non-null parent.
    View root = inflater.inflate(R.layout.badge_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any child is checked.
      FrameLayout container = (FrameLayout) rootView;

      // All four ids here come from the sly.android R class, matching the layout's own R.
      id = R.id.badge_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.badge_using;
      ImageView usingIcon = (ImageView) rootView.findViewById(id);
      if (usingIcon == null) {
        break missingId;
      }

      id = R.id.badge_validTxt;
      TextView validText = (TextView) rootView.findViewById(id);
      if (validText == null) {
        break missingId;
      }

      id = R.id.user_badge;
      ImageView badgeImage = (ImageView) rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned a view.
      return new BadgeItemViewBinding((FrameLayout) rootView, container, nameText, usingIcon,
          validText, badgeImage);
    }
    // The resource name of the id that broke out of the block becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
