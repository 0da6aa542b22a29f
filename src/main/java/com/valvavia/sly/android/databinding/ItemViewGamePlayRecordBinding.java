/*
 * Binds the item_view_game_play_record layout: a LinearLayout root holding an ImageView, a
 * LinearLayout and eleven TextViews, thirteen required children in all. Both inflate overloads
 * inflate that layout and pass the root to bind, which callers may also call with a view they
 * inflated themselves. bind resolves the children in a fixed order and stops at the first one it
 * cannot find, throwing NullPointerException with that view's resource name. Otherwise it passes
 * every reference to the constructor, and the object keeps only those final fields.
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

import com.valvavia.sly.android.R;

public final class ItemViewGamePlayRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to R.id.item_free_icon; each field here maps to an id with an item_ prefix and
   * snake-case spelling.
   */
  @NonNull
  public final ImageView freeIcon;

  @NonNull
  public final TextView gameCost;

  @NonNull
  public final TextView value01;

  @NonNull
  public final TextView value02;

  @NonNull
  public final TextView value03;

  @NonNull
  public final TextView value04;

  @NonNull
  public final TextView value05;

  @NonNull
  public final TextView valueFree;

  /**
   * The only container among the bound children: a LinearLayout rather than a TextView, so it has
   * no setText and its own children are not bound here.
   */
  @NonNull
  public final LinearLayout valueGameTime;

  @NonNull
  public final TextView valueGive;

  @NonNull
  public final TextView valueMoney;

  @NonNull
  public final TextView valueSpecial;

  @NonNull
  public final TextView valueYoodo;

  /**
   * Stores all fourteen references unchanged, without checks; going through bind ensures none is
   * null and all share one root.
   */
  public ItemViewGamePlayRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView freeIcon, @NonNull TextView gameCost, @NonNull TextView value01,
      @NonNull TextView value02, @NonNull TextView value03, @NonNull TextView value04,
      @NonNull TextView value05, @NonNull TextView valueFree, @NonNull LinearLayout valueGameTime,
      @NonNull TextView valueGive, @NonNull TextView valueMoney, @NonNull TextView valueSpecial,
      @NonNull TextView valueYoodo) {
    this.rootView = rootView;
    this.freeIcon = freeIcon;
    this.gameCost = gameCost;
    this.value01 = value01;
    this.value02 = value02;
    this.value03 = value03;
    this.value04 = value04;
    this.value05 = value05;
    this.valueFree = valueFree;
    this.valueGameTime = valueGameTime;
    this.valueGive = valueGive;
    this.valueMoney = valueMoney;
    this.valueSpecial = valueSpecial;
    this.valueYoodo = valueYoodo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout, typed more narrowly than the View that the interface
    // declares.
    return rootView;
  }

  @NonNull
  public static ItemViewGamePlayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root's LayoutParams are not
    // built from its layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewGamePlayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams, since false is passed to the inflater.
    // Attaching happens below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_game_play_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewGamePlayRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run from item_free_icon to item_value_yoodo. If, say, item_value_03 is absent, the
    // first four succeed, id is left at R.id.item_value_03 and control breaks to the throw, so
    // later ids such as item_value_give are never checked.
    missingId: {
      id = R.id.item_free_icon;
      // findChildViewById searches rootView's descendants, and the ImageView type comes from this
      // declaration. A view of another class under this id therefore throws ClassCastException
      // here, not NullPointerException.
      ImageView freeIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeIcon == null) {
        break missingId;
      }

      id = R.id.item_game_cost;
      TextView gameCost = ViewBindings.findChildViewById(rootView, id);
      if (gameCost == null) {
        break missingId;
      }

      id = R.id.item_value_01;
      TextView value01 = ViewBindings.findChildViewById(rootView, id);
      if (value01 == null) {
        break missingId;
      }

      id = R.id.item_value_02;
      TextView value02 = ViewBindings.findChildViewById(rootView, id);
      if (value02 == null) {
        break missingId;
      }

      id = R.id.item_value_03;
      TextView value03 = ViewBindings.findChildViewById(rootView, id);
      if (value03 == null) {
        break missingId;
      }

      id = R.id.item_value_04;
      TextView value04 = ViewBindings.findChildViewById(rootView, id);
      if (value04 == null) {
        break missingId;
      }

      id = R.id.item_value_05;
      TextView value05 = ViewBindings.findChildViewById(rootView, id);
      if (value05 == null) {
        break missingId;
      }

      id = R.id.item_value_free;
      TextView valueFree = ViewBindings.findChildViewById(rootView, id);
      if (valueFree == null) {
        break missingId;
      }

      id = R.id.item_value_game_time;
      // One of the two non-TextView lookups; its declared LinearLayout type must match the layout,
      // or the assignment fails.
      LinearLayout valueGameTime = ViewBindings.findChildViewById(rootView, id);
      if (valueGameTime == null) {
        break missingId;
      }

      id = R.id.item_value_give;
      TextView valueGive = ViewBindings.findChildViewById(rootView, id);
      if (valueGive == null) {
        break missingId;
      }

      id = R.id.item_value_money;
      TextView valueMoney = ViewBindings.findChildViewById(rootView, id);
      if (valueMoney == null) {
        break missingId;
      }

      id = R.id.item_value_special;
      TextView valueSpecial = ViewBindings.findChildViewById(rootView, id);
      if (valueSpecial == null) {
        break missingId;
      }

      id = R.id.item_value_yoodo;
      TextView valueYoodo = ViewBindings.findChildViewById(rootView, id);
      if (valueYoodo == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemViewGamePlayRecordBinding((LinearLayout) rootView, freeIcon, gameCost, value01,
          value02, value03, value04, value05, valueFree, valueGameTime, valueGive, valueMoney,
          valueSpecial, valueYoodo);
    }
    // With the example above, the name ends in "id/item_value_03", giving a message like "Missing
    // required view with ID: <package>:id/item_value_03".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
