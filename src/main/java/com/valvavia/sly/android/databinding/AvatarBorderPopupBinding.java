/*
 * Maps the avatar border popup layout onto typed fields: an avatar, three texts and a confirm
 * button. Both inflate methods end in bind. bind looks up the five children by id in order and
 * throws a NullPointerException naming the first one missing. When all are present, it returns a
 * binding whose root is the layout's top ConstraintLayout.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.widget.Avatar;

/**
 * Every field is final and non-null, and the private constructor leaves bind as the only way to
 * build one.
 */
public final class AvatarBorderPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button confirmButton;

  private AvatarBorderPopupBinding(@NonNull ConstraintLayout root, @NonNull Avatar avatar,
      @NonNull TextView descriptionText, @NonNull TextView expireText, @NonNull TextView nameText,
      @NonNull Button confirmButton) {
    this.root = root;
    this.avatar = avatar;
    this.descriptionText = descriptionText;
    this.expireText = expireText;
    this.nameText = nameText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarBorderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarBorderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it is attached afterwards with
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.avatar_border_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarBorderPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The avatar id is the imported iyoucloud R id; the texts and button below use the
      // sly.android R ids.
      id = R.id.avatar;
      // If the view with this id is not an Avatar, the cast throws ClassCastException rather than
      // yielding null.
      Avatar avatar = (Avatar) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.avatar_border_description;
      TextView descriptionText = (TextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.avatar_border_expire;
      TextView expireText = (TextView) rootView.findViewById(id);
      if (expireText == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.avatar_border_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.outfit_confirm_button_active;
      Button confirmButton = (Button) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups pass, so a tree with another
      // root type fails last.
      return new AvatarBorderPopupBinding((ConstraintLayout) rootView, avatar, descriptionText,
          expireText, nameText, confirmButton);
    }
    // id was set just before the failed lookup, so the resource name matches the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
