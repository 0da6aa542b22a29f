/*
 * Binds the society_madel_wall_share layout, a FrameLayout root with seven required descendants,
 * to typed public fields. Its id set overlaps SocietyMadelShareBinding, but here madel_container
 * must be a NestedScrollView and there are no madel_des, madel_intro or madel_logo views. inflate
 * builds the tree and passes it to bind. bind resolves the ids in field order and throws on the
 * first absent one, so every instance it returns holds seven non-null views plus the root.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class SocietyMadelWallShareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final NestedScrollView madelContainer;

  @NonNull
  public final FrameLayout madelTitleContainer;

  @NonNull
  public final RoundedImageView societyIcon;

  @NonNull
  public final Space societyMadelBottom;

  @NonNull
  public final TextView societyMadelDes;

  @NonNull
  public final TextView societyName;

  public SocietyMadelWallShareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull NestedScrollView madelContainer,
      @NonNull FrameLayout madelTitleContainer, @NonNull RoundedImageView societyIcon,
      @NonNull Space societyMadelBottom, @NonNull TextView societyMadelDes,
      @NonNull TextView societyName) {
    this.rootView = rootView;
    this.container = container;
    this.madelContainer = madelContainer;
    this.madelTitleContainer = madelTitleContainer;
    this.societyIcon = societyIcon;
    this.societyMadelBottom = societyMadelBottom;
    this.societyMadelDes = societyMadelDes;
    this.societyName = societyName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocietyMadelWallShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocietyMadelWallShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while a parent is given lets the parent produce layout params but keeps the
    // return value the layout root. The addView call then attaches the root and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.society_madel_wall_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocietyMadelWallShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.madel_container;
      // The generic lookup casts on assignment. A view under madel_container that is not a
      // NestedScrollView, such as the FrameLayout from the single share layout, throws
      // ClassCastException instead of breaking out.
      NestedScrollView madelContainer = ViewBindings.findChildViewById(rootView, id);
      if (madelContainer == null) {
        break missingId;
      }

      id = R.id.madel_title_container;
      FrameLayout madelTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (madelTitleContainer == null) {
        break missingId;
      }

      id = R.id.society_icon;
      RoundedImageView societyIcon = ViewBindings.findChildViewById(rootView, id);
      if (societyIcon == null) {
        break missingId;
      }

      id = R.id.society_madel_bottom;
      Space societyMadelBottom = ViewBindings.findChildViewById(rootView, id);
      if (societyMadelBottom == null) {
        break missingId;
      }

      id = R.id.society_madel_des;
      TextView societyMadelDes = ViewBindings.findChildViewById(rootView, id);
      if (societyMadelDes == null) {
        break missingId;
      }

      id = R.id.society_name;
      TextView societyName = ViewBindings.findChildViewById(rootView, id);
      if (societyName == null) {
        break missingId;
      }

      // Only reached once all seven lookups have found views; the cast requires a FrameLayout
      // root.
      return new SocietyMadelWallShareBinding((FrameLayout) rootView, container, madelContainer,
          madelTitleContainer, societyIcon, societyMadelBottom, societyMadelDes, societyName);
    }
    // For example, with container present but madel_container absent, id holds
    // R.id.madel_container and the message ends with package:id/madel_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
