/*
 * Holds typed references to the views of the fragment_recommend_header layout, whose FrameLayout
 * root has ten required descendants: three ImageViews, one TextView, one HorizontalScrollView and
 * five FrameLayouts. Both inflate methods inflate the layout and pass the root to bind. bind finds
 * each descendant by id in a fixed order and builds the binding from them. The fields are final
 * and set only in the constructor. If any id is not found, bind throws instead of returning a
 * partly filled binding.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class FragmentRecommendHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the given view, so the layout's root must be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bg1Image;

  @NonNull
  public final ImageView bg2Image;

  @NonNull
  public final FrameLayout allGameTopLayout;

  @NonNull
  public final FrameLayout goodGameTopLayout;

  /**
   * Bound from the id home_recommend_header_top; the field name does not follow that id, so search
   * the layout by the id.
   */
  @NonNull
  public final HorizontalScrollView headerTopScroll;

  @NonNull
  public final FrameLayout passTopLayout;

  @NonNull
  public final ImageView thirdMarketTopImage;

  @NonNull
  public final TextView thirdMarketTopText;

  @NonNull
  public final FrameLayout wallCenterTopLayout;

  /**
   * Bound from iv_home_third_market_top but typed as FrameLayout, so the view under that id must
   * be a FrameLayout or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout thirdMarketTopIconLayout;

  /**
   * Only assigns fields and checks nothing, so any caller other than bind must supply every view
   * itself.
   */
  public FragmentRecommendHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg1Image,
      @NonNull ImageView bg2Image, @NonNull FrameLayout allGameTopLayout,
      @NonNull FrameLayout goodGameTopLayout, @NonNull HorizontalScrollView headerTopScroll,
      @NonNull FrameLayout passTopLayout, @NonNull ImageView thirdMarketTopImage,
      @NonNull TextView thirdMarketTopText, @NonNull FrameLayout wallCenterTopLayout,
      @NonNull FrameLayout thirdMarketTopIconLayout) {
    this.rootView = rootView;
    this.bg1Image = bg1Image;
    this.bg2Image = bg2Image;
    this.allGameTopLayout = allGameTopLayout;
    this.goodGameTopLayout = goodGameTopLayout;
    this.headerTopScroll = headerTopScroll;
    this.passTopLayout = passTopLayout;
    this.thirdMarketTopImage = thirdMarketTopImage;
    this.thirdMarketTopText = thirdMarketTopText;
    this.wallCenterTopLayout = wallCenterTopLayout;
    this.thirdMarketTopIconLayout = thirdMarketTopIconLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the result is a detached tree whose root layout_ attributes are
    // not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent; the attach is done below and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_recommend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id of the most recent lookup so the exception after the block can name the missing
    // view.
    int id;
    missingId: {
      // Ids are tried in this order, and the first one not found ends the search, so it is the
      // only one the error reports even if later ones are missing too.
      id = R.id.common2_bg1;
      ImageView bg1Image = ViewBindings.findChildViewById(rootView, id);
      if (bg1Image == null) {
        break missingId;
      }

      id = R.id.common2_bg2;
      ImageView bg2Image = ViewBindings.findChildViewById(rootView, id);
      if (bg2Image == null) {
        break missingId;
      }

      id = R.id.home_recommend_all_game_top;
      FrameLayout allGameTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (allGameTopLayout == null) {
        break missingId;
      }

      id = R.id.home_recommend_good_game_top;
      FrameLayout goodGameTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodGameTopLayout == null) {
        break missingId;
      }

      id = R.id.home_recommend_header_top;
      HorizontalScrollView headerTopScroll = ViewBindings.findChildViewById(rootView, id);
      if (headerTopScroll == null) {
        break missingId;
      }

      id = R.id.home_recommend_pass_top;
      FrameLayout passTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (passTopLayout == null) {
        break missingId;
      }

      id = R.id.home_recommend_third_market_image_top;
      ImageView thirdMarketTopImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdMarketTopImage == null) {
        break missingId;
      }

      id = R.id.home_recommend_third_market_text_top;
      TextView thirdMarketTopText = ViewBindings.findChildViewById(rootView, id);
      if (thirdMarketTopText == null) {
        break missingId;
      }

      id = R.id.home_recommend_wall_center_top;
      FrameLayout wallCenterTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallCenterTopLayout == null) {
        break missingId;
      }

      id = R.id.iv_home_third_market_top;
      FrameLayout thirdMarketTopIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdMarketTopIconLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the FrameLayout cast of rootView can still
      // throw if the root has another type.
      return new FragmentRecommendHeaderBinding((FrameLayout) rootView, bg1Image, bg2Image,
          allGameTopLayout, goodGameTopLayout, headerTopScroll, passTopLayout, thirdMarketTopImage,
          thirdMarketTopText, wallCenterTopLayout, thirdMarketTopIconLayout);
    }
    // Converts the failing int id to its resource name, so a missing common2_bg2 yields a message
    // ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
