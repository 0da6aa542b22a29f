/*
 * Wires the views of the popup_outfit layout into one object with a typed field per view, so
 * callers reach them without repeated lookups. Both inflate overloads build the tree from
 * R.layout.popup_outfit and hand its root to bind. bind finds each required child by id, wraps
 * included sub-layouts in AnimViewBinding or OutfitPopupBottomBinding, and passes everything to
 * the constructor. If any lookup returns null, bind throws a NullPointerException naming that id,
 * so an instance exists only when every view was found. The root must be a ConstraintLayout,
 * because bind casts it.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.DrawableText;
import com.valvavia.sly.android.view.widget.OutfitIcon;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final and set once by the constructor, so an instance keeps pointing at the views
 * of the one tree it was bound to; binding another inflated copy needs a new instance.
 */
public final class PopupOutfitBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, exposed through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final ImageView businessCard;

  @NonNull
  public final FrameLayout businessCardContainer;

  /**
   * Not a raw view but a nested binding built in bind over the included view with id
   * business_card_shortcut; reach its inner views through this object. The other AnimViewBinding
   * fields work the same way.
   */
  @NonNull
  public final AnimViewBinding businessCardShortcut;

  @NonNull
  public final AnimViewBinding card;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final TextView chatBubble;

  @NonNull
  public final TextView enterEffect;

  @NonNull
  public final TextView expiredAt;

  @NonNull
  public final BLTextView gameName;

  @NonNull
  public final LinearLayout gameTypeDes;

  @NonNull
  public final AnimViewBinding mikeWave;

  @NonNull
  public final CircleImageView mikeWaveAvatar;

  @NonNull
  public final FrameLayout mikeWaveContainer;

  @NonNull
  public final TextView outfitAction;

  @NonNull
  public final ImageView outfitBg;

  @NonNull
  public final AnimViewBinding outfitBg1;

  @NonNull
  public final AnimViewBinding outfitBg2;

  /**
   * A nested binding over the included view with id outfit_confirm_button, built by
   * OutfitPopupBottomBinding.bind during this class's bind.
   */
  @NonNull
  public final OutfitPopupBottomBinding outfitConfirmButton;

  @NonNull
  public final TextView outfitDes;

  @NonNull
  public final OutfitIcon outfitDisplayContainer;

  @NonNull
  public final DrawableText outfitPay;

  @NonNull
  public final DrawableText outfitPay0;

  @NonNull
  public final LinearLayoutCompat outfitPay0Container;

  @NonNull
  public final ImageView outfitPay0Icon;

  @NonNull
  public final LinearLayoutCompat outfitPayContainer;

  @NonNull
  public final ImageView outfitPayIcon;

  @NonNull
  public final RecyclerView outfitPriceList;

  @NonNull
  public final TextView outfitPriceListCard;

  @NonNull
  public final TextView outfitTitle;

  @NonNull
  public final TextView outfitTypeDes;

  @NonNull
  public final ImageView outfitValue;

  @NonNull
  public final AnimViewBinding pageEffect0;

  @NonNull
  public final AnimViewBinding pageEffect1;

  @NonNull
  public final FrameLayout pageEffectContainer;

  @NonNull
  public final AnimViewBinding paint;

  @NonNull
  public final FrameLayout paintContainer;

  @NonNull
  public final AnimViewBinding paintFrame;

  @NonNull
  public final FrameLayout paintFrameContainer;

  @NonNull
  public final TextView remainTimes;

  @NonNull
  public final CardView roundContainer;

  @NonNull
  public final AnimViewBinding timeCardProps;

  @NonNull
  public final FrameLayout timeCardPropsContainer;

  @NonNull
  public final BLTextView typeDes;

  @NonNull
  public final ImageView userBadge;

  public PopupOutfitBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull ImageView businessCard, @NonNull FrameLayout businessCardContainer,
      @NonNull AnimViewBinding businessCardShortcut, @NonNull AnimViewBinding card,
      @NonNull FrameLayout cardContainer, @NonNull TextView chatBubble,
      @NonNull TextView enterEffect, @NonNull TextView expiredAt, @NonNull BLTextView gameName,
      @NonNull LinearLayout gameTypeDes, @NonNull AnimViewBinding mikeWave,
      @NonNull CircleImageView mikeWaveAvatar, @NonNull FrameLayout mikeWaveContainer,
      @NonNull TextView outfitAction, @NonNull ImageView outfitBg, @NonNull AnimViewBinding outfitBg1,
      @NonNull AnimViewBinding outfitBg2, @NonNull OutfitPopupBottomBinding outfitConfirmButton,
      @NonNull TextView outfitDes, @NonNull OutfitIcon outfitDisplayContainer,
      @NonNull DrawableText outfitPay, @NonNull DrawableText outfitPay0,
      @NonNull LinearLayoutCompat outfitPay0Container, @NonNull ImageView outfitPay0Icon,
      @NonNull LinearLayoutCompat outfitPayContainer, @NonNull ImageView outfitPayIcon,
      @NonNull RecyclerView outfitPriceList, @NonNull TextView outfitPriceListCard,
      @NonNull TextView outfitTitle, @NonNull TextView outfitTypeDes, @NonNull ImageView outfitValue,
      @NonNull AnimViewBinding pageEffect0, @NonNull AnimViewBinding pageEffect1,
      @NonNull FrameLayout pageEffectContainer, @NonNull AnimViewBinding paint,
      @NonNull FrameLayout paintContainer, @NonNull AnimViewBinding paintFrame,
      @NonNull FrameLayout paintFrameContainer, @NonNull TextView remainTimes,
      @NonNull CardView roundContainer, @NonNull AnimViewBinding timeCardProps,
      @NonNull FrameLayout timeCardPropsContainer, @NonNull BLTextView typeDes,
      @NonNull ImageView userBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.businessCard = businessCard;
    this.businessCardContainer = businessCardContainer;
    this.businessCardShortcut = businessCardShortcut;
    this.card = card;
    this.cardContainer = cardContainer;
    this.chatBubble = chatBubble;
    this.enterEffect = enterEffect;
    this.expiredAt = expiredAt;
    this.gameName = gameName;
    this.gameTypeDes = gameTypeDes;
    this.mikeWave = mikeWave;
    this.mikeWaveAvatar = mikeWaveAvatar;
    this.mikeWaveContainer = mikeWaveContainer;
    this.outfitAction = outfitAction;
    this.outfitBg = outfitBg;
    this.outfitBg1 = outfitBg1;
    this.outfitBg2 = outfitBg2;
    this.outfitConfirmButton = outfitConfirmButton;
    this.outfitDes = outfitDes;
    this.outfitDisplayContainer = outfitDisplayContainer;
    this.outfitPay = outfitPay;
    this.outfitPay0 = outfitPay0;
    this.outfitPay0Container = outfitPay0Container;
    this.outfitPay0Icon = outfitPay0Icon;
    this.outfitPayContainer = outfitPayContainer;
    this.outfitPayIcon = outfitPayIcon;
    this.outfitPriceList = outfitPriceList;
    this.outfitPriceListCard = outfitPriceListCard;
    this.outfitTitle = outfitTitle;
    this.outfitTypeDes = outfitTypeDes;
    this.outfitValue = outfitValue;
    this.pageEffect0 = pageEffect0;
    this.pageEffect1 = pageEffect1;
    this.pageEffectContainer = pageEffectContainer;
    this.paint = paint;
    this.paintContainer = paintContainer;
    this.paintFrame = paintFrame;
    this.paintFrameContainer = paintFrameContainer;
    this.remainTimes = remainTimes;
    this.roundContainer = roundContainer;
    this.timeCardProps = timeCardProps;
    this.timeCardPropsContainer = timeCardPropsContainer;
    this.typeDes = typeDes;
    this.userBadge = userBadge;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, which bind's cast
   * guarantees.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the layout_ attributes on the layout's root element, so
   * the caller must set layout params when adding the view later.
   */
  @NonNull
  public static PopupOutfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOutfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent; parent is only used to build the root's LayoutParams. If LayoutInflater attached it,
    // the returned view would be the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.popup_outfit, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException, so
    // passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a popup_outfit tree: the lookups search the views under it, and
   * the final cast throws ClassCastException if it is not a ConstraintLayout, though only after
   * every lookup has succeeded.
   */
  @NonNull
  public static PopupOutfitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the missing view can be named in the exception.
    int id;
    // The labelled block is left either by the return at its end or by a break on the first null
    // lookup. A break skips the rest and falls through to the throw below, with id still holding
    // the id that failed.
    missingId: {
      // The order of these checks decides which id is reported: if both avatar and user_badge were
      // missing, only avatar is named, because the check for avatar comes first.
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.business_card;
      ImageView businessCard = ViewBindings.findChildViewById(rootView, id);
      if (businessCard == null) {
        break missingId;
      }

      id = R.id.business_card_container;
      FrameLayout businessCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessCardContainer == null) {
        break missingId;
      }

      id = R.id.business_card_shortcut;
      // Fetched as a plain View because its type is handled by AnimViewBinding.bind, which checks
      // its own children.
      View businessCardShortcut = ViewBindings.findChildViewById(rootView, id);
      if (businessCardShortcut == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any exception it throws for its own
      // missing views propagates from here and no later view of this layout is checked.
      AnimViewBinding binding_businessCardShortcut = AnimViewBinding.bind(businessCardShortcut);

      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      AnimViewBinding binding_card = AnimViewBinding.bind(card);

      id = R.id.card_container;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.chat_bubble;
      TextView chatBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatBubble == null) {
        break missingId;
      }

      id = R.id.enter_effect;
      TextView enterEffect = ViewBindings.findChildViewById(rootView, id);
      if (enterEffect == null) {
        break missingId;
      }

      id = R.id.expired_at;
      TextView expiredAt = ViewBindings.findChildViewById(rootView, id);
      if (expiredAt == null) {
        break missingId;
      }

      id = R.id.game_name;
      BLTextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.game_type_des;
      LinearLayout gameTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeDes == null) {
        break missingId;
      }

      id = R.id.mike_wave;
      View mikeWave = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave == null) {
        break missingId;
      }
      // Same pattern as business_card_shortcut: a null check on the included view, then a nested
      // bind whose failure ends this bind.
      AnimViewBinding binding_mikeWave = AnimViewBinding.bind(mikeWave);

      id = R.id.mike_wave_avatar;
      CircleImageView mikeWaveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mikeWaveAvatar == null) {
        break missingId;
      }

      id = R.id.mike_wave_container;
      FrameLayout mikeWaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (mikeWaveContainer == null) {
        break missingId;
      }

      id = R.id.outfit_action;
      TextView outfitAction = ViewBindings.findChildViewById(rootView, id);
      if (outfitAction == null) {
        break missingId;
      }

      id = R.id.outfit_bg;
      ImageView outfitBg = ViewBindings.findChildViewById(rootView, id);
      if (outfitBg == null) {
        break missingId;
      }

      id = R.id.outfit_bg1;
      View outfitBg1 = ViewBindings.findChildViewById(rootView, id);
      if (outfitBg1 == null) {
        break missingId;
      }
      AnimViewBinding binding_outfitBg1 = AnimViewBinding.bind(outfitBg1);

      id = R.id.outfit_bg2;
      View outfitBg2 = ViewBindings.findChildViewById(rootView, id);
      if (outfitBg2 == null) {
        break missingId;
      }
      AnimViewBinding binding_outfitBg2 = AnimViewBinding.bind(outfitBg2);

      id = R.id.outfit_confirm_button;
      View outfitConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (outfitConfirmButton == null) {
        break missingId;
      }
      // A failure inside OutfitPopupBottomBinding.bind propagates from this line instead of
      // reaching this method's throw.
      OutfitPopupBottomBinding binding_outfitConfirmButton = OutfitPopupBottomBinding.bind(outfitConfirmButton);

      id = R.id.outfit_des;
      TextView outfitDes = ViewBindings.findChildViewById(rootView, id);
      if (outfitDes == null) {
        break missingId;
      }

      id = R.id.outfit_display_container;
      OutfitIcon outfitDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (outfitDisplayContainer == null) {
        break missingId;
      }

      id = R.id.outfit_pay;
      DrawableText outfitPay = ViewBindings.findChildViewById(rootView, id);
      if (outfitPay == null) {
        break missingId;
      }

      // Distinct from outfit_pay above: each pay element has its own id, container and icon, and
      // all six must be present.
      id = R.id.outfit_pay_0;
      DrawableText outfitPay0 = ViewBindings.findChildViewById(rootView, id);
      if (outfitPay0 == null) {
        break missingId;
      }

      id = R.id.outfit_pay_0_container;
      LinearLayoutCompat outfitPay0Container = ViewBindings.findChildViewById(rootView, id);
      if (outfitPay0Container == null) {
        break missingId;
      }

      id = R.id.outfit_pay_0_icon;
      ImageView outfitPay0Icon = ViewBindings.findChildViewById(rootView, id);
      if (outfitPay0Icon == null) {
        break missingId;
      }

      id = R.id.outfit_pay_container;
      LinearLayoutCompat outfitPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (outfitPayContainer == null) {
        break missingId;
      }

      id = R.id.outfit_pay_icon;
      ImageView outfitPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (outfitPayIcon == null) {
        break missingId;
      }

      id = R.id.outfit_price_list;
      RecyclerView outfitPriceList = ViewBindings.findChildViewById(rootView, id);
      if (outfitPriceList == null) {
        break missingId;
      }

      id = R.id.outfit_price_list_card;
      TextView outfitPriceListCard = ViewBindings.findChildViewById(rootView, id);
      if (outfitPriceListCard == null) {
        break missingId;
      }

      id = R.id.outfit_title;
      TextView outfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (outfitTitle == null) {
        break missingId;
      }

      id = R.id.outfit_type_des;
      TextView outfitTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (outfitTypeDes == null) {
        break missingId;
      }

      id = R.id.outfit_value;
      ImageView outfitValue = ViewBindings.findChildViewById(rootView, id);
      if (outfitValue == null) {
        break missingId;
      }

      id = R.id.page_effect_0;
      View pageEffect0 = ViewBindings.findChildViewById(rootView, id);
      if (pageEffect0 == null) {
        break missingId;
      }
      AnimViewBinding binding_pageEffect0 = AnimViewBinding.bind(pageEffect0);

      id = R.id.page_effect_1;
      View pageEffect1 = ViewBindings.findChildViewById(rootView, id);
      if (pageEffect1 == null) {
        break missingId;
      }
      AnimViewBinding binding_pageEffect1 = AnimViewBinding.bind(pageEffect1);

      id = R.id.page_effect_container;
      FrameLayout pageEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageEffectContainer == null) {
        break missingId;
      }

      id = R.id.paint;
      View paint = ViewBindings.findChildViewById(rootView, id);
      if (paint == null) {
        break missingId;
      }
      AnimViewBinding binding_paint = AnimViewBinding.bind(paint);

      id = R.id.paint_container;
      FrameLayout paintContainer = ViewBindings.findChildViewById(rootView, id);
      if (paintContainer == null) {
        break missingId;
      }

      id = R.id.paint_frame;
      View paintFrame = ViewBindings.findChildViewById(rootView, id);
      if (paintFrame == null) {
        break missingId;
      }
      AnimViewBinding binding_paintFrame = AnimViewBinding.bind(paintFrame);

      id = R.id.paint_frame_container;
      FrameLayout paintFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (paintFrameContainer == null) {
        break missingId;
      }

      id = R.id.remain_times;
      TextView remainTimes = ViewBindings.findChildViewById(rootView, id);
      if (remainTimes == null) {
        break missingId;
      }

      id = R.id.round_container;
      CardView roundContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundContainer == null) {
        break missingId;
      }

      id = R.id.time_card_props;
      View timeCardProps = ViewBindings.findChildViewById(rootView, id);
      if (timeCardProps == null) {
        break missingId;
      }
      AnimViewBinding binding_timeCardProps = AnimViewBinding.bind(timeCardProps);

      id = R.id.time_card_props_container;
      FrameLayout timeCardPropsContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeCardPropsContainer == null) {
        break missingId;
      }

      id = R.id.type_des;
      BLTextView typeDes = ViewBindings.findChildViewById(rootView, id);
      if (typeDes == null) {
        break missingId;
      }

      id = R.id.user_badge;
      ImageView userBadge = ViewBindings.findChildViewById(rootView, id);
      if (userBadge == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many neighbours share a
      // type, such as the TextViews and FrameLayouts, so swapping two of them would still compile
      // but wire the wrong view to a field.
      return new PopupOutfitBinding((ConstraintLayout) rootView, avatar, businessCard,
          businessCardContainer, binding_businessCardShortcut, binding_card, cardContainer,
          chatBubble, enterEffect, expiredAt, gameName, gameTypeDes, binding_mikeWave,
          mikeWaveAvatar, mikeWaveContainer, outfitAction, outfitBg, binding_outfitBg1,
          binding_outfitBg2, binding_outfitConfirmButton, outfitDes, outfitDisplayContainer,
          outfitPay, outfitPay0, outfitPay0Container, outfitPay0Icon, outfitPayContainer,
          outfitPayIcon, outfitPriceList, outfitPriceListCard, outfitTitle, outfitTypeDes,
          outfitValue, binding_pageEffect0, binding_pageEffect1, pageEffectContainer, binding_paint,
          paintContainer, binding_paintFrame, paintFrameContainer, remainTimes, roundContainer,
          binding_timeCardProps, timeCardPropsContainer, typeDes, userBadge);
    }
    // getResourceName returns the full package:type/entry form, so a missing user_badge produces a
    // message ending in id/user_badge.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced; callers catching a
    // specific type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
