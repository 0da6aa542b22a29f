/*
 * Holds the views of the item_reserve_list_view row as final fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each of the seven children by id and builds the holder. bind can also be called
 * directly on a view inflated elsewhere. If a child is absent, construction stops at the first
 * missing id and throws, so a binding returned by bind has every field non-null.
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

public final class ItemReserveListViewBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view given to bind; every other field was found by searching
   * beneath this view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final RoundedImageView gameImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reserveButton;

  @NonNull
  public final ImageView memberTypeIcon;

  /**
   * A nested RecyclerView inside the row; it shows nothing until it is given its own adapter and
   * layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reserveCount;

  public ItemReserveListViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView flag,
      @NonNull RoundedImageView gameImage, @NonNull TextView name,
      @NonNull TextView reserveButton, @NonNull ImageView memberTypeIcon,
      @NonNull RecyclerView recyclerView, @NonNull TextView reserveCount) {
    this.rootView = rootView;
    this.flag = flag;
    this.gameImage = gameImage;
    this.name = name;
    this.reserveButton = reserveButton;
    this.memberTypeIcon = memberTypeIcon;
    this.recyclerView = recyclerView;
    this.reserveCount = reserveCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReserveListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become layout params, so a caller
    // adding the view later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReserveListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, while a non-null parent still
    // supplies layout params; attaching happens separately. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_reserve_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReserveListViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.item_flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.item_game_img;
      RoundedImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_reserve_btn;
      TextView reserveButton = ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      id = R.id.member_type_icon;
      ImageView memberTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberTypeIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reserve_count;
      TextView reserveCount = ViewBindings.findChildViewById(rootView, id);
      if (reserveCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout, for example when bind gets a view from another layout.
      return new ItemReserveListViewBinding((LinearLayout) rootView, flag, gameImage, name,
          reserveButton, memberTypeIcon, recyclerView, reserveCount);
    }
    // id still holds the lookup that failed. If flag and gameImage are found but item_name is not,
    // id equals R.id.item_name and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
