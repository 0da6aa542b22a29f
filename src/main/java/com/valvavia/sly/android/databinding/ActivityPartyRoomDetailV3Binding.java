/*
 * Binds the views of the activity_party_room_detail_v3 layout to typed final fields. It matches
 * the v2 layout's set of views plus a dynamicLogoImage, which is a SimpleDraweeView. An inflate
 * overload inflates the layout and hands the root to bind; callers holding an inflated tree call
 * bind themselves. bind resolves all nineteen required children by id and builds the binding only
 * if none is missing, otherwise it throws with the missing id's name. getRoot returns the root
 * ConstraintLayout.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.GameResLoadProgressView;
import com.valvavia.sly.android.view.widget.Avatar;

/**
 * Each field is final and assigned once, so an instance describes one inflated tree; another tree
 * needs its own inflate or bind call.
 */
public final class ActivityPartyRoomDetailV3Binding implements ViewBinding {
  /**
   * getRoot returns this object. bind obtains it by casting its argument, so the layout's top
   * element has to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView createButton;

  @NonNull
  public final AppCompatImageView cardBackground;

  /**
   * This is a SimpleDraweeView rather than an AppCompatImageView, so it sits beside logoImage as a
   * separate view with its own id, iv_dynamic_logo.
   */
  @NonNull
  public final SimpleDraweeView dynamicLogoImage;

  @NonNull
  public final AppCompatImageView explanationImage;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatImageView mainBackground;

  @NonNull
  public final AppCompatImageView matchButton;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final AppCompatImageView shopMallImage;

  @NonNull
  public final AppCompatImageView taskImage;

  @NonNull
  public final AppCompatImageView userBadgeImage;

  @NonNull
  public final AppCompatImageView userGenderImage;

  /**
   * This Group controls the visibility of the views it references and draws nothing itself.
   */
  @NonNull
  public final Group userInfoGroup;

  @NonNull
  public final GameResLoadProgressView resLoadView;

  /**
   * The tv_game_time id comes from com.valvavia.iyoucloud.R, while gameTimesText's tv_game_times
   * comes from com.valvavia.sly.android.R, so the two similar names resolve through different R
   * classes.
   */
  @NonNull
  public final TextView gameTimeText;

  @NonNull
  public final TextView gameTimesText;

  @NonNull
  public final TextView nickNameText;

  /**
   * The parameters do not follow the field order. matchButton and searchButton precede
   * cardBackground, dynamicLogoImage follows it, and userInfoGroup comes last. bind passes
   * arguments by position among many AppCompatImageView parameters, so a swap would compile and
   * bind the wrong view.
   */
  public ActivityPartyRoomDetailV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Avatar avatar, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatImageView createButton, @NonNull AppCompatImageView matchButton,
      @NonNull AppCompatImageView searchButton, @NonNull AppCompatImageView cardBackground,
      @NonNull SimpleDraweeView dynamicLogoImage, @NonNull AppCompatImageView explanationImage,
      @NonNull AppCompatImageView logoImage, @NonNull AppCompatImageView mainBackground,
      @NonNull AppCompatImageView shopMallImage, @NonNull AppCompatImageView taskImage,
      @NonNull AppCompatImageView userBadgeImage, @NonNull AppCompatImageView userGenderImage,
      @NonNull GameResLoadProgressView resLoadView, @NonNull TextView gameTimeText,
      @NonNull TextView gameTimesText, @NonNull TextView nickNameText,
      @NonNull Group userInfoGroup) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.backImage = backImage;
    this.createButton = createButton;
    this.cardBackground = cardBackground;
    this.dynamicLogoImage = dynamicLogoImage;
    this.explanationImage = explanationImage;
    this.logoImage = logoImage;
    this.mainBackground = mainBackground;
    this.matchButton = matchButton;
    this.searchButton = searchButton;
    this.shopMallImage = shopMallImage;
    this.taskImage = taskImage;
    this.userBadgeImage = userBadgeImage;
    this.userGenderImage = userGenderImage;
    this.userInfoGroup = userInfoGroup;
    this.resLoadView = resLoadView;
    this.gameTimeText = gameTimeText;
    this.gameTimesText = gameTimesText;
    this.nickNameText = nickNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyRoomDetailV3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params until the root is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyRoomDetailV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only supplies layout params for the root. The addView
    // below performs any attaching, then bind runs on the root in both cases.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.activity_party_room_detail_v3,
        parent, false);
    // When attachToParent is true, parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyRoomDetailV3Binding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // A missing view breaks out of this labeled block, bypassing the return and reaching the
    // throw. id then holds the failed id because each lookup sets it first.
    missingId: {
      // avatar, iv_back and tv_game_time come from com.valvavia.iyoucloud.R, while the layout and the
      // other ids come from com.valvavia.sly.android.R. Binding succeeds only if these values match
      // the ids in the inflated layout.
      id = R.id.avatar;
      // findChildViewById yields null if no descendant has the id. A descendant with the id but of
      // another class makes the generic assignment throw ClassCastException instead.
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_button_create;
      AppCompatImageView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_button_match;
      AppCompatImageView matchButton = ViewBindings.findChildViewById(rootView, id);
      if (matchButton == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_button_search;
      AppCompatImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_card_bg;
      AppCompatImageView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_dynamic_logo;
      // This lookup sits between iv_card_bg and iv_explanation, so every lookup after it depends
      // on iv_dynamic_logo being present.
      SimpleDraweeView dynamicLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLogoImage == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_explanation;
      AppCompatImageView explanationImage = ViewBindings.findChildViewById(rootView, id);
      if (explanationImage == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_logo;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_main_bg;
      AppCompatImageView mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_shop_mall;
      AppCompatImageView shopMallImage = ViewBindings.findChildViewById(rootView, id);
      if (shopMallImage == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_task;
      AppCompatImageView taskImage = ViewBindings.findChildViewById(rootView, id);
      if (taskImage == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_user_badge;
      AppCompatImageView userBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (userBadgeImage == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_user_gender;
      AppCompatImageView userGenderImage = ViewBindings.findChildViewById(rootView, id);
      if (userGenderImage == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.res_load_view;
      GameResLoadProgressView resLoadView = ViewBindings.findChildViewById(rootView, id);
      if (resLoadView == null) {
        break missingId;
      }

      id = R.id.tv_game_time;
      TextView gameTimeText = ViewBindings.findChildViewById(rootView, id);
      if (gameTimeText == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.tv_game_times;
      TextView gameTimesText = ViewBindings.findChildViewById(rootView, id);
      if (gameTimesText == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.tv_nick_name;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.user_info_group;
      Group userInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (userInfoGroup == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups found their views. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityPartyRoomDetailV3Binding((ConstraintLayout) rootView, avatar, backImage,
          createButton, matchButton, searchButton, cardBackground, dynamicLogoImage,
          explanationImage, logoImage, mainBackground, shopMallImage, taskImage, userBadgeImage,
          userGenderImage, resLoadView, gameTimeText, gameTimesText, nickNameText, userInfoGroup);
    }
    // For example, if iv_dynamic_logo is missing, the six lookups before it pass, id holds its id,
    // and the message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
