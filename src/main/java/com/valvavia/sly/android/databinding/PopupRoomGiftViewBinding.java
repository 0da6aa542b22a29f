/*
 * Binds the children of the popup_room_gift_view layout to typed final fields so callers can reach
 * each view without doing their own lookups. A caller either inflates the layout through an
 * inflate overload, which passes the new tree to bind, or passes an existing tree straight to
 * bind. bind looks up each required child by ID in a fixed order and builds the instance only when
 * every lookup succeeds. The first absent ID stops it with a NullPointerException that names that
 * ID. The constructor sets the fields once and nothing reassigns them, so a binding stays tied to
 * the one tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.GiftNumView;
import com.valvavia.sly.android.view.widget.DrawableText;
import com.valvavia.sly.android.view.widget.TabLayout;

/**
 * Implements ViewBinding, so shared code can reach the tree through getRoot without knowing the
 * concrete fields.
 */
public final class PopupRoomGiftViewBinding implements ViewBinding {
  /**
   * Top of the tree and the value getRoot returns. bind casts it to FrameLayout, so a layout whose
   * root is any other type fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView allSelect;

  @NonNull
  public final TextView aybMoneyText;

  @NonNull
  public final LinearLayout aybRechargeLayout;

  /**
   * Bound from the ayb_recharge_tv ID but typed ImageView. The view under that ID must be an
   * ImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView aybRechargeIcon;

  @NonNull
  public final TextView charmsText;

  /**
   * Same object as rootView. bind takes it by casting the root rather than by an ID lookup,
   * because the lookup only searches below the root.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout doubleHitLayout;

  @NonNull
  public final LottieAnimationView doubleHitAnimation;

  /**
   * A GiftNumView found under double_hit_num_img, so the view declared under that ID must be that
   * custom class.
   */
  @NonNull
  public final GiftNumView doubleHitNum;

  @NonNull
  public final FrameLayout fanLayout;

  @NonNull
  public final TextView fanText;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final TextView giftNumText;

  @NonNull
  public final ViewPager2 giftPager;

  @NonNull
  public final ImageView giftSelectedArrow;

  @NonNull
  public final LinearLayout giftSelectedLayout;

  /**
   * Found under gift_send_fl but typed LinearLayout. The field type follows the declared view, not
   * the ID's suffix.
   */
  @NonNull
  public final LinearLayout giftSendLayout;

  @NonNull
  public final ImageView giftSendPeopleIcon;

  @NonNull
  public final ImageView goldIcon;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final LinearLayout guardsLayout;

  @NonNull
  public final TextView guardsText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final RecyclerView mikeRecyclerView;

  @NonNull
  public final TextView receiveRewardName;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final LinearLayout selectGiftNum;

  @NonNull
  public final TextView sendText;

  /**
   * The app's own TabLayout widget. PopupRoomLiveRankBinding binds the Material TabLayout under
   * the same tab_layout ID, so the two fields are not interchangeable.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * A DrawableText found under yd_money_tv.
   */
  @NonNull
  public final DrawableText ydMoneyText;

  @NonNull
  public final LinearLayout ydRechargeLayout;

  /**
   * Bound from yd_recharge_tv but typed ImageView, like aybRechargeIcon.
   */
  @NonNull
  public final ImageView ydRechargeIcon;

  /**
   * Stores each view exactly as given and checks nothing. bind is the path that upholds the
   * non-null contract, so a direct caller must supply the same views bind would have found.
   */
  public PopupRoomGiftViewBinding(@NonNull FrameLayout rootView, @NonNull TextView allSelect,
      @NonNull TextView aybMoneyText, @NonNull LinearLayout aybRechargeLayout,
      @NonNull ImageView aybRechargeIcon, @NonNull TextView charmsText,
      @NonNull FrameLayout rootFrame, @NonNull FrameLayout doubleHitLayout,
      @NonNull LottieAnimationView doubleHitAnimation, @NonNull GiftNumView doubleHitNum,
      @NonNull FrameLayout fanLayout, @NonNull TextView fanText, @NonNull LinearLayout giftLayout,
      @NonNull TextView giftNumText, @NonNull ViewPager2 giftPager,
      @NonNull ImageView giftSelectedArrow, @NonNull LinearLayout giftSelectedLayout,
      @NonNull LinearLayout giftSendLayout, @NonNull ImageView giftSendPeopleIcon,
      @NonNull ImageView goldIcon, @NonNull TextView goldText, @NonNull LinearLayout guardsLayout,
      @NonNull TextView guardsText, @NonNull ImageView infoIcon,
      @NonNull RecyclerView mikeRecyclerView, @NonNull TextView receiveRewardName,
      @NonNull LinearLayout rewardLayout, @NonNull LinearLayout selectGiftNum,
      @NonNull TextView sendText, @NonNull TabLayout tabLayout, @NonNull DrawableText ydMoneyText,
      @NonNull LinearLayout ydRechargeLayout, @NonNull ImageView ydRechargeIcon) {
    this.rootView = rootView;
    this.allSelect = allSelect;
    this.aybMoneyText = aybMoneyText;
    this.aybRechargeLayout = aybRechargeLayout;
    this.aybRechargeIcon = aybRechargeIcon;
    this.charmsText = charmsText;
    this.rootFrame = rootFrame;
    this.doubleHitLayout = doubleHitLayout;
    this.doubleHitAnimation = doubleHitAnimation;
    this.doubleHitNum = doubleHitNum;
    this.fanLayout = fanLayout;
    this.fanText = fanText;
    this.giftLayout = giftLayout;
    this.giftNumText = giftNumText;
    this.giftPager = giftPager;
    this.giftSelectedArrow = giftSelectedArrow;
    this.giftSelectedLayout = giftSelectedLayout;
    this.giftSendLayout = giftSendLayout;
    this.giftSendPeopleIcon = giftSendPeopleIcon;
    this.goldIcon = goldIcon;
    this.goldText = goldText;
    this.guardsLayout = guardsLayout;
    this.guardsText = guardsText;
    this.infoIcon = infoIcon;
    this.mikeRecyclerView = mikeRecyclerView;
    this.receiveRewardName = receiveRewardName;
    this.rewardLayout = rewardLayout;
    this.selectGiftNum = selectGiftNum;
    this.sendText = sendText;
    this.tabLayout = tabLayout;
    this.ydMoneyText = ydMoneyText;
    this.ydRechargeLayout = ydRechargeLayout;
    this.ydRechargeIcon = ydRechargeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that rootFrame holds.
    return rootView;
  }

  @NonNull
  public static PopupRoomGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into LayoutParams.
    // Whoever later adds the root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRoomGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from the
    // parent. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.popup_room_gift_view, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException. When it is false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an ID is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static PopupRoomGiftViewBinding bind(@NonNull View rootView) {
    // Each step writes the ID before its lookup, so after a break id still names the view that was
    // absent.
    int id;
    // Any break leaves this labeled block and falls through to the error path below, skipping the
    // return. Only a pass with every lookup successful returns.
    missingId: {
      id = R.id.all_select;
      // findChildViewById calls findViewById on each direct child of the root. It therefore
      // matches any descendant but never the root itself. The result is cast to the declared type,
      // so a view of another type under this ID throws ClassCastException instead of breaking out.
      TextView allSelect = ViewBindings.findChildViewById(rootView, id);
      if (allSelect == null) {
        break missingId;
      }

      id = R.id.ayb_money_tv;
      TextView aybMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (aybMoneyText == null) {
        break missingId;
      }

      id = R.id.ayb_recharge_ll;
      LinearLayout aybRechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (aybRechargeLayout == null) {
        break missingId;
      }

      id = R.id.ayb_recharge_tv;
      ImageView aybRechargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (aybRechargeIcon == null) {
        break missingId;
      }

      id = R.id.charms_tv;
      TextView charmsText = ViewBindings.findChildViewById(rootView, id);
      if (charmsText == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out, and id keeps the charms_tv value
      // until the next assignment.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.double_hit_fl;
      FrameLayout doubleHitLayout = ViewBindings.findChildViewById(rootView, id);
      if (doubleHitLayout == null) {
        break missingId;
      }

      id = R.id.double_hit_img;
      LottieAnimationView doubleHitAnimation = ViewBindings.findChildViewById(rootView, id);
      if (doubleHitAnimation == null) {
        break missingId;
      }

      id = R.id.double_hit_num_img;
      GiftNumView doubleHitNum = ViewBindings.findChildViewById(rootView, id);
      if (doubleHitNum == null) {
        break missingId;
      }

      id = R.id.fan_fl;
      FrameLayout fanLayout = ViewBindings.findChildViewById(rootView, id);
      if (fanLayout == null) {
        break missingId;
      }

      id = R.id.fan_tv;
      TextView fanText = ViewBindings.findChildViewById(rootView, id);
      if (fanText == null) {
        break missingId;
      }

      id = R.id.gift_ll;
      LinearLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.gift_num_tv;
      TextView giftNumText = ViewBindings.findChildViewById(rootView, id);
      if (giftNumText == null) {
        break missingId;
      }

      id = R.id.gift_pager;
      // Lookups stop at the first failure. If both gift_pager and tab_layout are absent, only
      // gift_pager is reported.
      ViewPager2 giftPager = ViewBindings.findChildViewById(rootView, id);
      if (giftPager == null) {
        break missingId;
      }

      id = R.id.gift_selected_arrow;
      ImageView giftSelectedArrow = ViewBindings.findChildViewById(rootView, id);
      if (giftSelectedArrow == null) {
        break missingId;
      }

      id = R.id.gift_selected_ll;
      LinearLayout giftSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftSelectedLayout == null) {
        break missingId;
      }

      id = R.id.gift_send_fl;
      LinearLayout giftSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftSendLayout == null) {
        break missingId;
      }

      id = R.id.gift_send_people_img;
      ImageView giftSendPeopleIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftSendPeopleIcon == null) {
        break missingId;
      }

      id = R.id.gold_img;
      ImageView goldIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldIcon == null) {
        break missingId;
      }

      id = R.id.gold_tv;
      TextView goldText = ViewBindings.findChildViewById(rootView, id);
      if (goldText == null) {
        break missingId;
      }

      id = R.id.guards_ll;
      LinearLayout guardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (guardsLayout == null) {
        break missingId;
      }

      id = R.id.guards_tv;
      TextView guardsText = ViewBindings.findChildViewById(rootView, id);
      if (guardsText == null) {
        break missingId;
      }

      id = R.id.info_img;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.mike_recycler_view;
      RecyclerView mikeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mikeRecyclerView == null) {
        break missingId;
      }

      id = R.id.receive_reward_name;
      TextView receiveRewardName = ViewBindings.findChildViewById(rootView, id);
      if (receiveRewardName == null) {
        break missingId;
      }

      id = R.id.reward_ll;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.select_gift_num;
      LinearLayout selectGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (selectGiftNum == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.yd_money_tv;
      DrawableText ydMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (ydMoneyText == null) {
        break missingId;
      }

      id = R.id.yd_recharge_ll;
      LinearLayout ydRechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ydRechargeLayout == null) {
        break missingId;
      }

      id = R.id.yd_recharge_tv;
      ImageView ydRechargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ydRechargeIcon == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and rootFrame end up
      // holding the same object.
      return new PopupRoomGiftViewBinding((FrameLayout) rootView, allSelect, aybMoneyText,
          aybRechargeLayout, aybRechargeIcon, charmsText, rootFrame, doubleHitLayout,
          doubleHitAnimation, doubleHitNum, fanLayout, fanText, giftLayout, giftNumText, giftPager,
          giftSelectedArrow, giftSelectedLayout, giftSendLayout, giftSendPeopleIcon, goldIcon,
          goldText, guardsLayout, guardsText, infoIcon, mikeRecyclerView, receiveRewardName,
          rewardLayout, selectGiftNum, sendText, tabLayout, ydMoneyText, ydRechargeLayout,
          ydRechargeIcon);
    }
    // getResourceName turns the int ID into package:type/entry form. For example, a layout lacking
    // gift_pager arrives here with id equal to R.id.gift_pager and throws "Missing required view
    // with ID: <package>:id/gift_pager".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
