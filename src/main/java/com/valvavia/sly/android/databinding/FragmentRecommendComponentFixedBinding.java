/*
 * Holds typed references to the views of the fragment_recommend_component_fixed layout: a
 * LinearLayoutCompat root with twelve required descendants. Callers either inflate the layout
 * through one of the two inflate methods or hand an already inflated root to bind. Both routes end
 * in bind, which looks up each view by id in a fixed order and passes them all to the constructor.
 * The fields are final, so they are set once and never change. A missing view makes bind throw, so
 * a binding returned by bind has every field filled.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class FragmentRecommendComponentFixedBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns; bind fills it by casting the view it was
   * given, so the layout's root must be a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat allGameLayout;

  @NonNull
  public final ImageView allGameImage;

  @NonNull
  public final LinearLayoutCompat goodGameLayout;

  @NonNull
  public final ImageView goodGameImage;

  @NonNull
  public final LinearLayoutCompat passLayout;

  @NonNull
  public final ImageView passImage;

  /**
   * Typed only as View, so bind accepts any view class under the id home_recommend_pass_rp.
   */
  @NonNull
  public final View passRp;

  @NonNull
  public final ImageView thirdMarketImage;

  @NonNull
  public final TextView thirdMarketText;

  @NonNull
  public final LinearLayoutCompat wallCenterLayout;

  @NonNull
  public final ImageView wallCenterImage;

  /**
   * Bound from iv_home_third_market but held as a LinearLayoutCompat, so the view with that id
   * must be of that type or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat thirdMarketIconLayout;

  /**
   * Stores the views exactly as passed, with no lookup or check; bind calls it only once every
   * view has been found.
   */
  public FragmentRecommendComponentFixedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat allGameLayout, @NonNull ImageView allGameImage,
      @NonNull LinearLayoutCompat goodGameLayout, @NonNull ImageView goodGameImage,
      @NonNull LinearLayoutCompat passLayout, @NonNull ImageView passImage,
      @NonNull View passRp, @NonNull ImageView thirdMarketImage, @NonNull TextView thirdMarketText,
      @NonNull LinearLayoutCompat wallCenterLayout, @NonNull ImageView wallCenterImage,
      @NonNull LinearLayoutCompat thirdMarketIconLayout) {
    this.rootView = rootView;
    this.allGameLayout = allGameLayout;
    this.allGameImage = allGameImage;
    this.goodGameLayout = goodGameLayout;
    this.goodGameImage = goodGameImage;
    this.passLayout = passLayout;
    this.passImage = passImage;
    this.passRp = passRp;
    this.thirdMarketImage = thirdMarketImage;
    this.thirdMarketText = thirdMarketText;
    this.wallCenterLayout = wallCenterLayout;
    this.wallCenterImage = wallCenterImage;
    this.thirdMarketIconLayout = thirdMarketIconLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendComponentFixedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendComponentFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here and done by hand below, so parent only supplies layout
    // params during inflation; attachToParent true needs a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.fragment_recommend_component_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added before bind runs, so if a view is missing the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendComponentFixedBinding bind(@NonNull View rootView) {
    // Always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this labelled block on null, and the block ends in a return, so
    // the code after it runs only for a missing view.
    missingId: {
      // Lookups run in this order and stop at the first miss; if both home_recommend_all_game and
      // iv_home_third_market are absent, the error names only home_recommend_all_game.
      id = R.id.home_recommend_all_game;
      LinearLayoutCompat allGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (allGameLayout == null) {
        break missingId;
      }

      id = R.id.home_recommend_all_game_image;
      ImageView allGameImage = ViewBindings.findChildViewById(rootView, id);
      if (allGameImage == null) {
        break missingId;
      }

      id = R.id.home_recommend_good_game;
      LinearLayoutCompat goodGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodGameLayout == null) {
        break missingId;
      }

      id = R.id.home_recommend_good_game_image;
      ImageView goodGameImage = ViewBindings.findChildViewById(rootView, id);
      if (goodGameImage == null) {
        break missingId;
      }

      id = R.id.home_recommend_pass;
      LinearLayoutCompat passLayout = ViewBindings.findChildViewById(rootView, id);
      if (passLayout == null) {
        break missingId;
      }

      id = R.id.home_recommend_pass_image;
      ImageView passImage = ViewBindings.findChildViewById(rootView, id);
      if (passImage == null) {
        break missingId;
      }

      id = R.id.home_recommend_pass_rp;
      View passRp = ViewBindings.findChildViewById(rootView, id);
      if (passRp == null) {
        break missingId;
      }

      id = R.id.home_recommend_third_market_image;
      ImageView thirdMarketImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdMarketImage == null) {
        break missingId;
      }

      id = R.id.home_recommend_third_market_text;
      TextView thirdMarketText = ViewBindings.findChildViewById(rootView, id);
      if (thirdMarketText == null) {
        break missingId;
      }

      id = R.id.home_recommend_wall_center;
      LinearLayoutCompat wallCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallCenterLayout == null) {
        break missingId;
      }

      id = R.id.home_recommend_wall_center_image;
      ImageView wallCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (wallCenterImage == null) {
        break missingId;
      }

      id = R.id.iv_home_third_market;
      LinearLayoutCompat thirdMarketIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdMarketIconLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat, even after all
      // twelve lookups have succeeded.
      return new FragmentRecommendComponentFixedBinding((LinearLayoutCompat) rootView,
          allGameLayout, allGameImage, goodGameLayout, goodGameImage, passLayout, passImage,
          passRp, thirdMarketImage, thirdMarketText, wallCenterLayout, wallCenterImage,
          thirdMarketIconLayout);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing
    // home_recommend_pass_rp is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
