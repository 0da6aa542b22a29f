/*
 * Wraps the star row layout in typed fields: a horizontal LinearLayout holding a static star
 * image, a Lottie star animation and a star count text. Either inflate overload inflates the
 * layout resource and hands the root to bind. bind looks up each required child by id and fails on
 * the first one absent. Callers then reach the views through the fields and through getRoot.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valvavia.sly.android.R;

public final class LayoutStarHorizontalGdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LottieAnimationView lottieStar;

  @NonNull
  public final TextView tvStarNum;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child, so
   * both fields always refer to one view.
   */
  @NonNull
  public final LinearLayout starContainer;

  public LayoutStarHorizontalGdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStar, @NonNull LottieAnimationView lottieStar,
      @NonNull TextView tvStarNum, @NonNull LinearLayout starContainer) {
    this.rootView = rootView;
    this.ivStar = ivStar;
    this.lottieStar = lottieStar;
    this.tvStarNum = tvStarNum;
    this.starContainer = starContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarHorizontalGdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarHorizontalGdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching; attaching happens below only when asked, and then parent must be non-null or
    // addView is called on null.
    View root = inflater.inflate(R.layout.layout_star_horizontal_gd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarHorizontalGdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run in field order, so when both iv_star and tv_star_num are absent the exception
    // names iv_star only.
    missingId: {
      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.lottie_star;
      LottieAnimationView lottieStar = ViewBindings.findChildViewById(rootView, id);
      if (lottieStar == null) {
        break missingId;
      }

      id = R.id.tv_star_num;
      TextView tvStarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStarNum == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException before any binding
      // is built.
      LinearLayout starContainer = (LinearLayout) rootView;

      return new LayoutStarHorizontalGdBinding((LinearLayout) rootView, ivStar, lottieStar,
          tvStarNum, starContainer);
    }
    // getResourceName turns the int id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
