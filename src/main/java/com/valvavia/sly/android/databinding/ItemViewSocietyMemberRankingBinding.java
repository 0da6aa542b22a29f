/*
 * Binds a ranking row whose root is a ConstraintLayout holding a nested honor-level view, two
 * labels, a LinearLayout container, a RoundedImageView and a DrawableText. inflate builds the tree
 * and passes it to bind, which resolves the six children by ID in a fixed order. The first missing
 * child aborts with a NullPointerException naming its resource. The root is exposed twice, through
 * rootView and rootLayout.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ItemViewSocietyMemberRankingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built from the child with ID society_honor_ranking_level_view, not from a
   * society_honor_level ID.
   */
  @NonNull
  public final SocietyHonorLevelBinding honorLevel;

  @NonNull
  public final TextView integral;

  @NonNull
  public final TextView societyName;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final DrawableText sortText;

  /**
   * bind sets this to the same object as rootView, so the two fields are interchangeable
   * references to the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemViewSocietyMemberRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SocietyHonorLevelBinding honorLevel, @NonNull TextView integral,
      @NonNull TextView societyName, @NonNull LinearLayout nameContainer,
      @NonNull RoundedImageView avatar, @NonNull DrawableText sortText,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.honorLevel = honorLevel;
    this.integral = integral;
    this.societyName = societyName;
    this.nameContainer = nameContainer;
    this.avatar = avatar;
    this.sortText = sortText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSocietyMemberRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSocietyMemberRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is detached at first and added manually, so bind receives the row's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_view_society_member_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSocietyMemberRankingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so a break reports the right view. The order is
    // society_honor_ranking_level_view, society_member_integral, society_name,
    // society_name_container, society_ranking_avatar, society_ranking_sort.
    missingId: {
      id = R.id.society_honor_ranking_level_view;
      View societyHonorRankingLevelView = ViewBindings.findChildViewById(rootView, id);
      if (societyHonorRankingLevelView == null) {
        break missingId;
      }
      // The honor-level child is wrapped in its nested binding at once, before the remaining five
      // lookups.
      SocietyHonorLevelBinding binding_societyHonorRankingLevelView = SocietyHonorLevelBinding.bind(societyHonorRankingLevelView);

      id = R.id.society_member_integral;
      TextView integral = ViewBindings.findChildViewById(rootView, id);
      if (integral == null) {
        break missingId;
      }

      id = R.id.society_name;
      TextView societyName = ViewBindings.findChildViewById(rootView, id);
      if (societyName == null) {
        break missingId;
      }

      id = R.id.society_name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.society_ranking_avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.society_ranking_sort;
      DrawableText sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      // This cast is separate from the one in the constructor call but targets the same object,
      // and it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemViewSocietyMemberRankingBinding((ConstraintLayout) rootView,
          binding_societyHonorRankingLevelView, integral, societyName, nameContainer, avatar, sortText,
          rootLayout);
    }
    // Reached only by a break, with id still holding the missing ID, which is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
