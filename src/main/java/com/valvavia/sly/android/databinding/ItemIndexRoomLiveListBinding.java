/*
 * Wraps the item_index_room_live_list layout so callers reach its thirteen public view fields
 * directly instead of calling findViewById again. Callers either inflate the layout, which always
 * ends in bind, or pass a view inflated elsewhere straight to bind. bind looks up each required id
 * in a fixed order and stops at the first one it cannot find, reporting it by resource name. Only
 * when every lookup succeeds does the private constructor store the views. The object holds no
 * other state, so each binding stays tied to the one view tree it was built from.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

/**
 * Every field is final and set once by the constructor, which only bind calls.
 */
public final class ItemIndexRoomLiveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView gameImage;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final TextView iconName;

  @NonNull
  public final ImageView lock;

  /**
   * The five mikeIcon fields are separate lookups, declared and passed in the order Five, Four,
   * One, Three, Two, the same order bind finds them in.
   */
  @NonNull
  public final RoundedImageView mikeIconFive;

  @NonNull
  public final RoundedImageView mikeIconFour;

  @NonNull
  public final RoundedImageView mikeIconOne;

  @NonNull
  public final RoundedImageView mikeIconThree;

  @NonNull
  public final RoundedImageView mikeIconTwo;

  @NonNull
  public final TextView roomName;

  /**
   * This is not a child lookup: bind casts the root itself into this field, so container and
   * getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView roomModeImg;

  private ItemIndexRoomLiveListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView gameImage, @NonNull TextView gameName,
      @NonNull RoundedImageView iconImage, @NonNull TextView iconName, @NonNull ImageView lock,
      @NonNull RoundedImageView mikeIconFive, @NonNull RoundedImageView mikeIconFour,
      @NonNull RoundedImageView mikeIconOne, @NonNull RoundedImageView mikeIconThree,
      @NonNull RoundedImageView mikeIconTwo, @NonNull TextView roomName,
      @NonNull LinearLayout container, @NonNull ImageView roomModeImg) {
    this.rootView = rootView;
    this.gameImage = gameImage;
    this.gameName = gameName;
    this.iconImage = iconImage;
    this.iconName = iconName;
    this.lock = lock;
    this.mikeIconFive = mikeIconFive;
    this.mikeIconFour = mikeIconFour;
    this.mikeIconOne = mikeIconOne;
    this.mikeIconThree = mikeIconThree;
    this.mikeIconTwo = mikeIconTwo;
    this.roomName = roomName;
    this.container = container;
    this.roomModeImg = roomModeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no ViewGroup to build LayoutParams from, and the root
   * gets none until something adds it to a container.
   */
  @NonNull
  public static ItemIndexRoomLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexRoomLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with it true would return the parent
    // rather than the new root, and bind would then cast the parent. When a parent is given, it
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_index_room_live_list, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the casts throw ClassCastException. A null rootView fails
   * with NullPointerException at the first findViewById call.
   */
  @NonNull
  public static ItemIndexRoomLiveListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor, with id still
    // holding the failed id. For example, if item_lock is absent, id equals R.id.item_lock when
    // control reaches the throw, and the later lookups never run.
    missingId: {
      id = R.id.item_game_image;
      RoundedImageView gameImage = rootView.findViewById(id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.item_game_name;
      TextView gameName = rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.item_icon_image;
      RoundedImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.item_icon_name;
      TextView iconName = rootView.findViewById(id);
      if (iconName == null) {
        break missingId;
      }

      id = R.id.item_lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.item_mike_icon_five;
      RoundedImageView mikeIconFive = rootView.findViewById(id);
      if (mikeIconFive == null) {
        break missingId;
      }

      id = R.id.item_mike_icon_four;
      RoundedImageView mikeIconFour = rootView.findViewById(id);
      if (mikeIconFour == null) {
        break missingId;
      }

      id = R.id.item_mike_icon_one;
      RoundedImageView mikeIconOne = rootView.findViewById(id);
      if (mikeIconOne == null) {
        break missingId;
      }

      id = R.id.item_mike_icon_three;
      RoundedImageView mikeIconThree = rootView.findViewById(id);
      if (mikeIconThree == null) {
        break missingId;
      }

      id = R.id.item_mike_icon_two;
      RoundedImageView mikeIconTwo = rootView.findViewById(id);
      if (mikeIconTwo == null) {
        break missingId;
      }

      id = R.id.item_room_name;
      TextView roomName = rootView.findViewById(id);
      if (roomName == null) {
        break missingId;
      }

      // This cast runs before the room_mode_img lookup, so a root that is not a LinearLayout
      // throws ClassCastException even when that view is also missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.room_mode_img;
      ImageView roomModeImg = rootView.findViewById(id);
      if (roomModeImg == null) {
        break missingId;
      }

      // This line is reached only after every lookup has returned non-null.
      return new ItemIndexRoomLiveListBinding((LinearLayout) rootView, gameImage, gameName,
          iconImage, iconName, lock, mikeIconFive, mikeIconFour, mikeIconOne, mikeIconThree,
          mikeIconTwo, roomName, container, roomModeImg);
    }
    // getResourceName turns the int id back into its package:type/entry form, so the message for
    // the item_lock example ends in id/item_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
