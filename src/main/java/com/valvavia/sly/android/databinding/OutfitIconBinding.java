/*
 * Wraps a layout whose root is an OutfitIcon widget and collects its child views into final
 * fields. Some fields hold plain widgets. The rest hold AnimViewBinding holders for included
 * sub-layouts, each found first as a plain View and then bound on its own. Each inflate overload
 * ends in bind, which checks every child in a fixed order. On the first missing child, bind throws
 * with that id's resource name, so a holder is only ever built when all children are present. Code
 * that needs a child view reads it from these fields instead of searching the hierarchy again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.OutfitIcon;

public final class OutfitIconBinding implements ViewBinding {
  /**
   * Typed as the OutfitIcon widget rather than a generic view, so getRoot hands callers that
   * widget without a cast.
   */
  @NonNull
  public final OutfitIcon rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final ImageView businessCard;

  @NonNull
  public final FrameLayout businessCardContainer;

  /**
   * Holds the nested binding, not the included view. That view is reachable through this holder's
   * getRoot.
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
  public final FrameLayout enterEffectContainer;

  @NonNull
  public final AnimViewBinding enterEffectShortcut;

  @NonNull
  public final BLTextView gameName;

  @NonNull
  public final LinearLayout gameTypeDes;

  @NonNull
  public final AnimViewBinding mikeWave;

  @NonNull
  public final BLTextView num;

  @NonNull
  public final ImageView outfitBg;

  @NonNull
  public final AnimViewBinding outfitBg1;

  @NonNull
  public final AnimViewBinding outfitBg2;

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
  public final AnimViewBinding paintFrame;

  @NonNull
  public final AnimViewBinding timeCardProps;

  @NonNull
  public final BLTextView typeDes;

  @NonNull
  public final ImageView userBadge;

  /**
   * Stores the given views and bindings as they are. Nothing checks that they belong together,
   * which is why bind is the normal way to build this holder.
   */
  public OutfitIconBinding(@NonNull OutfitIcon rootView, @NonNull Avatar avatar,
      @NonNull ImageView businessCard, @NonNull FrameLayout businessCardContainer,
      @NonNull AnimViewBinding businessCardShortcut, @NonNull AnimViewBinding card,
      @NonNull FrameLayout cardContainer, @NonNull TextView chatBubble,
      @NonNull TextView enterEffect, @NonNull FrameLayout enterEffectContainer,
      @NonNull AnimViewBinding enterEffectShortcut, @NonNull BLTextView gameName,
      @NonNull LinearLayout gameTypeDes, @NonNull AnimViewBinding mikeWave, @NonNull BLTextView num,
      @NonNull ImageView outfitBg, @NonNull AnimViewBinding outfitBg1,
      @NonNull AnimViewBinding outfitBg2, @NonNull TextView outfitTypeDes,
      @NonNull ImageView outfitValue, @NonNull AnimViewBinding pageEffect0,
      @NonNull AnimViewBinding pageEffect1, @NonNull FrameLayout pageEffectContainer,
      @NonNull AnimViewBinding paint, @NonNull AnimViewBinding paintFrame,
      @NonNull AnimViewBinding timeCardProps, @NonNull BLTextView typeDes,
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
    this.enterEffectContainer = enterEffectContainer;
    this.enterEffectShortcut = enterEffectShortcut;
    this.gameName = gameName;
    this.gameTypeDes = gameTypeDes;
    this.mikeWave = mikeWave;
    this.num = num;
    this.outfitBg = outfitBg;
    this.outfitBg1 = outfitBg1;
    this.outfitBg2 = outfitBg2;
    this.outfitTypeDes = outfitTypeDes;
    this.outfitValue = outfitValue;
    this.pageEffect0 = pageEffect0;
    this.pageEffect1 = pageEffect1;
    this.pageEffectContainer = pageEffectContainer;
    this.paint = paint;
    this.paintFrame = paintFrame;
    this.timeCardProps = timeCardProps;
    this.typeDes = typeDes;
    this.userBadge = userBadge;
  }

  @Override
  @NonNull
  public OutfitIcon getRoot() {
    return rootView;
  }

  @NonNull
  public static OutfitIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the result is detached, and the root's layout attributes
    // are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutfitIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the OutfitIcon root that bind
    // expects. Attaching happens below, and only when asked. When attachToParent is true, parent
    // must not be null, or addView fails.
    View root = inflater.inflate(R.layout.outfit_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutfitIconBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return at its end and
    // falls through to the throw below. A holder is therefore never returned with a null field.
    missingId: {
      // Lookups run in alphabetical order of id name, and that order decides which id gets
      // reported. For example, if both chat_bubble and num are missing, the search stops at
      // chat_bubble, and only that name appears in the message.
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
      // The included sub-layout is fetched as a plain View, because its root type is whatever the
      // nested layout declares. It is then handed to AnimViewBinding.bind.
      View businessCardShortcut = ViewBindings.findChildViewById(rootView, id);
      if (businessCardShortcut == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup. If it throws, the ids after this point are
      // never checked.
      AnimViewBinding businessCardShortcut_binding = AnimViewBinding.bind(businessCardShortcut);

      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      AnimViewBinding card_binding = AnimViewBinding.bind(card);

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

      id = R.id.enter_effect_container;
      FrameLayout enterEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterEffectContainer == null) {
        break missingId;
      }

      id = R.id.enter_effect_shortcut;
      View enterEffectShortcut = ViewBindings.findChildViewById(rootView, id);
      if (enterEffectShortcut == null) {
        break missingId;
      }
      AnimViewBinding enterEffectShortcut_binding = AnimViewBinding.bind(enterEffectShortcut);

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

      // Same two-step pattern as the other sub-layouts: find the included root, then wrap it. The
      // wrapped holder, not the view, goes into the mikeWave field.
      id = R.id.mike_wave;
      View mikeWave = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave == null) {
        break missingId;
      }
      AnimViewBinding mikeWave_binding = AnimViewBinding.bind(mikeWave);

      id = R.id.num;
      BLTextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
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
      AnimViewBinding outfitBg1_binding = AnimViewBinding.bind(outfitBg1);

      id = R.id.outfit_bg2;
      View outfitBg2 = ViewBindings.findChildViewById(rootView, id);
      if (outfitBg2 == null) {
        break missingId;
      }
      AnimViewBinding outfitBg2_binding = AnimViewBinding.bind(outfitBg2);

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
      AnimViewBinding pageEffect0_binding = AnimViewBinding.bind(pageEffect0);

      id = R.id.page_effect_1;
      View pageEffect1 = ViewBindings.findChildViewById(rootView, id);
      if (pageEffect1 == null) {
        break missingId;
      }
      AnimViewBinding pageEffect1_binding = AnimViewBinding.bind(pageEffect1);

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
      AnimViewBinding paint_binding = AnimViewBinding.bind(paint);

      id = R.id.paint_frame;
      View paintFrame = ViewBindings.findChildViewById(rootView, id);
      if (paintFrame == null) {
        break missingId;
      }
      AnimViewBinding paintFrame_binding = AnimViewBinding.bind(paintFrame);

      // Last sub-layout in the order. Only typeDes and userBadge remain to be checked after it.
      id = R.id.time_card_props;
      View timeCardProps = ViewBindings.findChildViewById(rootView, id);
      if (timeCardProps == null) {
        break missingId;
      }
      AnimViewBinding timeCardProps_binding = AnimViewBinding.bind(timeCardProps);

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

      // This cast throws ClassCastException if bind was given a root that is not an OutfitIcon.
      // That can happen when the view came from somewhere other than inflate.
      return new OutfitIconBinding((OutfitIcon) rootView, avatar, businessCard,
          businessCardContainer, businessCardShortcut_binding, card_binding, cardContainer,
          chatBubble, enterEffect, enterEffectContainer, enterEffectShortcut_binding, gameName,
          gameTypeDes, mikeWave_binding, num, outfitBg, outfitBg1_binding, outfitBg2_binding,
          outfitTypeDes, outfitValue, pageEffect0_binding, pageEffect1_binding,
          pageEffectContainer, paint_binding, paintFrame_binding, timeCardProps_binding, typeDes,
          userBadge);
    }
    // getResourceName turns the saved int id into its package:type/name text, for example ending
    // in id/chat_bubble, so the message reads as a layout name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException carrying the id's name, rather than by returning null.
    // Callers never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
