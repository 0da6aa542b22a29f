/*
 * Maps the avatar border list item layout onto typed fields. inflate builds the layout and hands
 * it to bind. bind finds four children by id and uses the FrameLayout root itself as container,
 * then either returns a complete binding or throws a NullPointerException naming the first missing
 * child.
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

import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.widget.Avatar;

/**
 * container and the private root refer to the same FrameLayout, so changing one is seen through
 * the other.
 */
public final class AvatarBorderItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView usingIcon;

  @NonNull
  public final TextView validText;

  private AvatarBorderItemViewBinding(@NonNull FrameLayout root, @NonNull Avatar avatar,
      @NonNull FrameLayout container, @NonNull TextView nameText, @NonNull ImageView usingIcon,
      @NonNull TextView validText) {
    this.root = root;
    this.avatar = avatar;
    this.container = container;
    this.nameText = nameText;
    this.usingIcon = usingIcon;
    this.validText = validText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarBorderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarBorderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attaching, when asked, happens on the next lines through
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.avatar_border_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarBorderItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      // The avatar id comes from the imported iyoucloud R class, while the three text and icon ids
      // below use the sly.android R class.
      Avatar avatar = (Avatar) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // container is not looked up, because it is the root itself. A root that is not a
      // FrameLayout throws ClassCastException here, after the avatar was already found.
      FrameLayout container = (FrameLayout) rootView;

      id = com.valvavia.sly.android.R.id.avatar_border_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.avatar_border_using;
      ImageView usingIcon = (ImageView) rootView.findViewById(id);
      if (usingIcon == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.avatar_border_validTxt;
      TextView validText = (TextView) rootView.findViewById(id);
      if (validText == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded.
      return new AvatarBorderItemViewBinding((FrameLayout) rootView, avatar, container, nameText,
          usingIcon, validText);
    }
    // id holds whichever lookup broke out of the block, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
