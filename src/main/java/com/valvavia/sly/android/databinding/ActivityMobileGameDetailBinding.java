/*
 * Wraps the inflated game detail layout, whose root is a FrameLayout, and exposes the root and its
 * child views as public final fields so callers skip repeated lookups. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up each child by id in a fixed order
 * and passes them all to the constructor. If any lookup fails, bind throws a NullPointerException
 * naming the first absent id instead of returning a partly filled object. Once built, the instance
 * only holds references and does no further lookups.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.LoadStatusButtonBig;

public final class ActivityMobileGameDetailBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout and the value getRoot returns. bind casts the
   * incoming view to FrameLayout to fill it, so a layout with another root type fails with a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backImg;

  /**
   * Not found by id: bind assigns the root view itself here, so container and rootView always
   * refer to the same FrameLayout instance.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView emptyBackImg;

  @NonNull
  public final LinearLayout emptyToolbarTitle;

  @NonNull
  public final LinearLayout gameDetailEmpty;

  /**
   * Filled from the id iv_game_logo, whose name differs from this field's, so a search for the
   * field name will not find the layout id.
   */
  @NonNull
  public final RoundedImageView gameLogo;

  @NonNull
  public final BLLinearLayout llMyDownload;

  @NonNull
  public final LoadStatusButtonBig loadStatusBtn;

  @NonNull
  public final RecyclerView recyclerViewCover;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  @NonNull
  public final RecyclerView recyclerViewTag;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout toolbarTitle;

  @NonNull
  public final TextView tvDeveloper;

  @NonNull
  public final TextView tvGameDes;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvTitleDeveloper;

  @NonNull
  public final TextView tvTitleUpdateTime;

  @NonNull
  public final TextView tvTitleVersion;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final BLView viewInfoBg;

  @NonNull
  public final BLView viewRedDot;

  /**
   * Stores each reference as given, without checks. The non-null annotations hold only because
   * bind calls this after every lookup has succeeded; a direct caller must keep that rule.
   */
  public ActivityMobileGameDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImg,
      @NonNull FrameLayout container, @NonNull AppCompatImageView emptyBackImg,
      @NonNull LinearLayout emptyToolbarTitle, @NonNull LinearLayout gameDetailEmpty,
      @NonNull RoundedImageView gameLogo, @NonNull BLLinearLayout llMyDownload,
      @NonNull LoadStatusButtonBig loadStatusBtn, @NonNull RecyclerView recyclerViewCover,
      @NonNull RecyclerView recyclerViewRecommend, @NonNull RecyclerView recyclerViewTag,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout toolbarTitle,
      @NonNull TextView tvDeveloper, @NonNull TextView tvGameDes, @NonNull TextView tvGameName,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvTitleDeveloper,
      @NonNull TextView tvTitleUpdateTime, @NonNull TextView tvTitleVersion,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvVersion, @NonNull BLView viewInfoBg,
      @NonNull BLView viewRedDot) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.container = container;
    this.emptyBackImg = emptyBackImg;
    this.emptyToolbarTitle = emptyToolbarTitle;
    this.gameDetailEmpty = gameDetailEmpty;
    this.gameLogo = gameLogo;
    this.llMyDownload = llMyDownload;
    this.loadStatusBtn = loadStatusBtn;
    this.recyclerViewCover = recyclerViewCover;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.recyclerViewTag = recyclerViewTag;
    this.scrollView = scrollView;
    this.toolbarTitle = toolbarTitle;
    this.tvDeveloper = tvDeveloper;
    this.tvGameDes = tvGameDes;
    this.tvGameName = tvGameName;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvTitleDeveloper = tvTitleDeveloper;
    this.tvTitleUpdateTime = tvTitleUpdateTime;
    this.tvTitleVersion = tvTitleVersion;
    this.tvUpdateTime = tvUpdateTime;
    this.tvVersion = tvVersion;
    this.viewInfoBg = viewInfoBg;
    this.viewRedDot = viewRedDot;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use the root as a
   * FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root has
   * none until something adds it to a parent.
   */
  @NonNull
  public static ActivityMobileGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent and binds it. attachToParent only decides whether the root
   * is also added to parent here.
   */
  @NonNull
  public static ActivityMobileGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root that suit it. Passing
    // false keeps the inflater from attaching, so attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_mobile_game_detail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException. The root is added before bind runs, so it stays in parent even if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere. It succeeds only if all 23 ids are found
   * under rootView and rootView is a FrameLayout.
   */
  @NonNull
  public static ActivityMobileGameDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids are tried in the order below, so when several are absent the message names the
    // earliest. For example, with both back_img and tv_version absent, it names back_img.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      // Uses the root itself rather than an id lookup. This cast runs only after back_img is
      // found, and it throws a ClassCastException if rootView is not a FrameLayout, before any
      // later id is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.empty_back_img;
      AppCompatImageView emptyBackImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackImg == null) {
        break missingId;
      }

      id = R.id.empty_toolbar_title;
      LinearLayout emptyToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyToolbarTitle == null) {
        break missingId;
      }

      id = R.id.game_detail_empty;
      LinearLayout gameDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailEmpty == null) {
        break missingId;
      }

      id = R.id.iv_game_logo;
      RoundedImageView gameLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameLogo == null) {
        break missingId;
      }

      id = R.id.ll_my_download;
      BLLinearLayout llMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (llMyDownload == null) {
        break missingId;
      }

      id = R.id.load_status_btn;
      LoadStatusButtonBig loadStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadStatusBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view_cover;
      RecyclerView recyclerViewCover = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCover == null) {
        break missingId;
      }

      id = R.id.recycler_view_recommend;
      RecyclerView recyclerViewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommend == null) {
        break missingId;
      }

      id = R.id.recycler_view_tag;
      RecyclerView recyclerViewTag = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTag == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      ConstraintLayout toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_developer;
      TextView tvDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (tvDeveloper == null) {
        break missingId;
      }

      id = R.id.tv_game_des;
      TextView tvGameDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDes == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_developer;
      TextView tvTitleDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeveloper == null) {
        break missingId;
      }

      id = R.id.tv_title_update_time;
      TextView tvTitleUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_title_version;
      TextView tvTitleVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_info_bg;
      BLView viewInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoBg == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      BLView viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again for the rootView
      // field, so that field and container hold the same object.
      return new ActivityMobileGameDetailBinding((FrameLayout) rootView, backImg, container,
          emptyBackImg, emptyToolbarTitle, gameDetailEmpty, gameLogo, llMyDownload, loadStatusBtn,
          recyclerViewCover, recyclerViewRecommend, recyclerViewTag, scrollView, toolbarTitle,
          tvDeveloper, tvGameDes, tvGameName, tvRecommendTitle, tvTitleDeveloper, tvTitleUpdateTime,
          tvTitleVersion, tvUpdateTime, tvVersion, viewInfoBg, viewRedDot);
    }
    // Turns the numeric id left by the failed step into its resource name, of the form
    // package:id/entry. For example, when only the last lookup fails, it gives
    // package:id/view_red_dot.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout that lacks a required view fails when bind runs
    // rather than later, when a field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
