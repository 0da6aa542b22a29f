/*
 * Binds the room manager item layout. inflate builds the view tree, and bind looks up seven
 * required children by id under the root and keeps them, with the root, in final fields. Those
 * children include a Button and the included second_line view, which is wrapped in a nested
 * SecondLineBinding. Lookups follow a fixed order, and the first absent child aborts with a
 * NullPointerException that names its id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class ItemViewRoomManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView roomManagerCreate;

  /**
   * Typed as Button, so the view with this id must be a Button; any other type makes the
   * assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final Button roomManagerRemove;

  /**
   * Holds a nested binding built from second_line, not the raw view.
   */
  @NonNull
  public final SecondLineBinding secondLine;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView userStatus;

  /**
   * Stores each reference as given; only bind ensures each was actually found.
   */
  public ItemViewRoomManagerBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull ImageView ivGender, @NonNull TextView roomManagerCreate,
      @NonNull Button roomManagerRemove, @NonNull SecondLineBinding secondLine,
      @NonNull TextView tvUserName, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivGender = ivGender;
    this.roomManagerCreate = roomManagerCreate;
    this.roomManagerRemove = roomManagerRemove;
    this.secondLine = secondLine;
    this.tvUserName = tvUserName;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the root is added by hand below. Passing true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_view_room_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRoomManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.room_manager_create;
      TextView roomManagerCreate = ViewBindings.findChildViewById(rootView, id);
      if (roomManagerCreate == null) {
        break missingId;
      }

      id = R.id.room_manager_remove;
      Button roomManagerRemove = ViewBindings.findChildViewById(rootView, id);
      if (roomManagerRemove == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }
      // Built right after second_line is found, before tv_user_name and user_status are looked up.
      SecondLineBinding binding_secondLine = SecondLineBinding.bind(secondLine);

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. A root that is not a LinearLayout fails this
      // cast.
      return new ItemViewRoomManagerBinding((LinearLayout) rootView, avatar, ivGender,
          roomManagerCreate, roomManagerRemove, binding_secondLine, tvUserName, userStatus);
    }
    // id holds the first missing child. For example, if room_manager_remove is absent, the three
    // earlier lookups passed and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
