/*
 * Binds the item_gift_red_packet_view layout: a LinearLayout root, also exposed as contentLayout,
 * holding two text views and a HorizontalRecyclerView. inflate creates the tree without attaching,
 * attaches by hand if asked, and calls bind. bind casts the root first, then resolves the three
 * children in order, failing on the first one absent.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.HorizontalRecyclerView;

public final class ItemGiftRedPacketViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView, taken by casting the root rather than found by id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final HorizontalRecyclerView itemList;

  /**
   * Stores the given views without checking them; contentLayout is expected to be rootView itself,
   * which is how bind calls it.
   */
  public ItemGiftRedPacketViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView money, @NonNull TextView name,
      @NonNull HorizontalRecyclerView itemList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.money = money;
    this.name = name;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftRedPacketViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftRedPacketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_red_packet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftRedPacketViewBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that isn't a LinearLayout throws ClassCastException before
    // a single child id is searched.
    LinearLayout contentLayout = (LinearLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is item_money, item_name, item_rv; the first one absent is the one reported.
    missingId: {
      id = R.id.item_money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Typed as the app's HorizontalRecyclerView, so a plain RecyclerView with this id fails the
      // cast instead of binding.
      id = R.id.item_rv;
      HorizontalRecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new ItemGiftRedPacketViewBinding((LinearLayout) rootView, contentLayout, money, name,
          itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
