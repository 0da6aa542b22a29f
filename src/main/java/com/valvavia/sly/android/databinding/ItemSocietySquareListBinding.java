/*
 * Binds the item_society_square_list layout and exposes fifteen references under a LinearLayout
 * root. These include two rounded avatar images, name and recruitment text views, two LinearLayout
 * containers, a RecyclerView and a HorizontalRecyclerView, plus a nested SocietyNameplateBinding
 * for the included user_society subtree. inflate creates the tree and calls bind, which checks
 * fourteen ids in declaration order, stops at the first one missing and throws with its resource
 * name. Fields are final and set once, so one binding corresponds to one inflated item view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.HorizontalRecyclerView;

public final class ItemSocietySquareListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemAvatar;

  @NonNull
  public final RoundedImageView itemCreateAvatar;

  @NonNull
  public final TextView itemCreateName;

  @NonNull
  public final LinearLayout itemHotSocietyView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemRecruitsContent;

  @NonNull
  public final TextView itemRecruitsJoin;

  @NonNull
  public final ImageView itemRecruitsMore;

  @NonNull
  public final TextView itemRecruitsTime;

  @NonNull
  public final LinearLayout itemRecruitsView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalRecyclerView societyPlayTag;

  @NonNull
  public final TextView text1;

  /**
   * Unlike the other fields, this holds a nested binding built from the view with id user_society,
   * so that subtree's children are reached through it rather than through direct fields here.
   */
  @NonNull
  public final SocietyNameplateBinding userSociety;

  /**
   * Arguments map one-to-one onto the fields in the same order; views from different trees are
   * accepted without any check.
   */
  public ItemSocietySquareListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemAvatar, @NonNull RoundedImageView itemCreateAvatar,
      @NonNull TextView itemCreateName, @NonNull LinearLayout itemHotSocietyView,
      @NonNull TextView itemName, @NonNull TextView itemRecruitsContent,
      @NonNull TextView itemRecruitsJoin, @NonNull ImageView itemRecruitsMore,
      @NonNull TextView itemRecruitsTime, @NonNull LinearLayout itemRecruitsView,
      @NonNull RecyclerView recyclerView, @NonNull HorizontalRecyclerView societyPlayTag,
      @NonNull TextView text1, @NonNull SocietyNameplateBinding userSociety) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemCreateAvatar = itemCreateAvatar;
    this.itemCreateName = itemCreateName;
    this.itemHotSocietyView = itemHotSocietyView;
    this.itemName = itemName;
    this.itemRecruitsContent = itemRecruitsContent;
    this.itemRecruitsJoin = itemRecruitsJoin;
    this.itemRecruitsMore = itemRecruitsMore;
    this.itemRecruitsTime = itemRecruitsTime;
    this.itemRecruitsView = itemRecruitsView;
    this.recyclerView = recyclerView;
    this.societyPlayTag = societyPlayTag;
    this.text1 = text1;
    this.userSociety = userSociety;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocietySquareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocietySquareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, because the view is added with
    // parent.addView after inflation.
    View root = inflater.inflate(R.layout.item_society_square_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocietySquareListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a break jumps out the variable names
    // exactly the view that was not found; views found earlier are discarded.
    missingId: {
      id = R.id.item_avatar;
      RoundedImageView itemAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_create_avatar;
      RoundedImageView itemCreateAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemCreateAvatar == null) {
        break missingId;
      }

      id = R.id.item_create_name;
      TextView itemCreateName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemCreateName == null) {
        break missingId;
      }

      id = R.id.item_hot_society_view;
      LinearLayout itemHotSocietyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemHotSocietyView == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_recruits_content;
      TextView itemRecruitsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRecruitsContent == null) {
        break missingId;
      }

      id = R.id.item_recruits_join;
      TextView itemRecruitsJoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRecruitsJoin == null) {
        break missingId;
      }

      id = R.id.item_recruits_more;
      ImageView itemRecruitsMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemRecruitsMore == null) {
        break missingId;
      }

      id = R.id.item_recruits_time;
      TextView itemRecruitsTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRecruitsTime == null) {
        break missingId;
      }

      id = R.id.item_recruits_view;
      LinearLayout itemRecruitsView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemRecruitsView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Both list views are required, so removing either from the layout makes bind throw at that
      // view's id.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.society_play_tag;
      HorizontalRecyclerView societyPlayTag = (HorizontalRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (societyPlayTag == null) {
        break missingId;
      }

      // This ID comes from the platform's android.R, not the app's R.id. The layout must
      // declare it as @android:id/text1.
      id = android.R.id.text1;
      // The null check works as it does for app ids, so if the platform text1 view is absent the
      // message below reports a name in the android package, such as android:id/text1.
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.user_society;
      View userSociety = ViewBindings.findChildViewById(rootView, id);
      if (userSociety == null) {
        break missingId;
      }
      // The null check on the raw view runs before SocietyNameplateBinding.bind, so an absent
      // include is reported here as user_society.
      SocietyNameplateBinding binding_userSociety = SocietyNameplateBinding.bind(userSociety);

      // The root cast requires a LinearLayout root element, and the last argument is the nested
      // binding rather than the raw user_society view.
      return new ItemSocietySquareListBinding((LinearLayout) rootView, itemAvatar, itemCreateAvatar,
          itemCreateName, itemHotSocietyView, itemName, itemRecruitsContent, itemRecruitsJoin,
          itemRecruitsMore, itemRecruitsTime, itemRecruitsView, recyclerView, societyPlayTag, text1,
          binding_userSociety);
    }
    // Reached only via a break; getResourceName turns the failed int id into a readable name such
    // as com.valvavia.sly.android:id/item_avatar for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
