/*
 * Binds a personal ranking row whose root is a ConstraintLayout with eight required children: five
 * TextViews, a LinearLayout container, a CircleImageView from the de.hdodenhof library and an
 * ImageView. inflate creates the tree and hands it to bind, which looks up each child by ID in
 * sequence. The first child not found stops the search with a NullPointerException naming its
 * resource. Unlike the member ranking row, there is no nested binding and no second reference to
 * the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemViewSocietyPersonalRankingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView selfFlag;

  @NonNull
  public final TextView userDisplayName;

  @NonNull
  public final ImageView genderIcon;

  /**
   * Stores already resolved views without checking them; bind is the path that guarantees each one
   * exists.
   */
  public ItemViewSocietyPersonalRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView introText, @NonNull TextView nameText, @NonNull LinearLayout nameContainer,
      @NonNull CircleImageView avatar, @NonNull TextView sortText, @NonNull TextView selfFlag,
      @NonNull TextView userDisplayName, @NonNull ImageView genderIcon) {
    this.rootView = rootView;
    this.introText = introText;
    this.nameText = nameText;
    this.nameContainer = nameContainer;
    this.avatar = avatar;
    this.sortText = sortText;
    this.selfFlag = selfFlag;
    this.userDisplayName = userDisplayName;
    this.genderIcon = genderIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSocietyPersonalRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSocietyPersonalRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind wraps this row's root, then attaches it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_view_society_personal_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSocietyPersonalRankingBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its search, so a break identifies the first absent view. The
    // order is society_intro, society_name, society_name_container, society_person_avatar,
    // society_person_sort, society_self_flag, user_display_name, user_gender.
    missingId: {
      id = R.id.society_intro;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.society_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.society_name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.society_person_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.society_person_sort;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.society_self_flag;
      TextView selfFlag = ViewBindings.findChildViewById(rootView, id);
      if (selfFlag == null) {
        break missingId;
      }

      id = R.id.user_display_name;
      TextView userDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (userDisplayName == null) {
        break missingId;
      }

      id = R.id.user_gender;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemViewSocietyPersonalRankingBinding((ConstraintLayout) rootView, introText,
          nameText, nameContainer, avatar, sortText, selfFlag, userDisplayName, genderIcon);
    }
    // The numeric ID left in id is converted to its resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
