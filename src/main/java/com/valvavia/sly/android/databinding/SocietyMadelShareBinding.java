/*
 * Binds the society_madel_share layout, a FrameLayout root with ten required descendants: two
 * FrameLayout containers, a LinearLayoutCompat, four TextViews, an ImageView, a RoundedImageView
 * and a Space. Callers inflate it through either inflate overload or pass an existing tree to
 * bind. bind looks each descendant up in field order and throws on the first absent one, so an
 * instance it returns exposes ten non-null view fields plus the root. SocietyMadelWallShareBinding
 * also resolves the ids container and madel_container, but there madel_container is a
 * NestedScrollView; each binding checks only the tree it is given.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class SocietyMadelShareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final FrameLayout madelContainer;

  @NonNull
  public final TextView madelDes;

  @NonNull
  public final TextView madelIntro;

  @NonNull
  public final ImageView madelLogo;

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

  public SocietyMadelShareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull FrameLayout madelContainer,
      @NonNull TextView madelDes, @NonNull TextView madelIntro, @NonNull ImageView madelLogo,
      @NonNull FrameLayout madelTitleContainer, @NonNull RoundedImageView societyIcon,
      @NonNull Space societyMadelBottom, @NonNull TextView societyMadelDes,
      @NonNull TextView societyName) {
    this.rootView = rootView;
    this.container = container;
    this.madelContainer = madelContainer;
    this.madelDes = madelDes;
    this.madelIntro = madelIntro;
    this.madelLogo = madelLogo;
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
  public static SocietyMadelShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocietyMadelShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation. Attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.society_madel_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocietyMadelShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.madel_container;
      // The generic lookup casts on assignment. If this id resolves to a view of another class,
      // such as the NestedScrollView used under the same id in the wall share layout,
      // ClassCastException is thrown rather than a break.
      FrameLayout madelContainer = ViewBindings.findChildViewById(rootView, id);
      if (madelContainer == null) {
        break missingId;
      }

      id = R.id.madel_des;
      TextView madelDes = ViewBindings.findChildViewById(rootView, id);
      if (madelDes == null) {
        break missingId;
      }

      id = R.id.madel_intro;
      TextView madelIntro = ViewBindings.findChildViewById(rootView, id);
      if (madelIntro == null) {
        break missingId;
      }

      id = R.id.madel_logo;
      ImageView madelLogo = ViewBindings.findChildViewById(rootView, id);
      if (madelLogo == null) {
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

      // Reached only after all ten lookups returned views; the root cast needs a FrameLayout.
      return new SocietyMadelShareBinding((FrameLayout) rootView, container, madelContainer,
          madelDes, madelIntro, madelLogo, madelTitleContainer, societyIcon, societyMadelBottom,
          societyMadelDes, societyName);
    }
    // If the first nine views are present and society_name is absent, id holds R.id.society_name
    // and the message ends with package:id/society_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
