/*
 * Binds the room info layout's seven views to final fields under a LinearLayout root. The seven
 * include three toggle buttons, a message list and its refresh container. inflate inflates without
 * attaching, optionally adds the root to a parent, then calls bind. bind searches for the views in
 * declared order and either returns a complete binding or throws for the first ID it could not
 * find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentPartRoomInfoBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so binding a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnGiftV2;

  @NonNull
  public final TextView inputTvV2;

  @NonNull
  public final RecyclerView roomMsgContainerV2;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayoutV2;

  @NonNull
  public final ToggleButton toggleButtonRoomAudioV2;

  @NonNull
  public final ToggleButton toggleButtonRoomDmV2;

  @NonNull
  public final ToggleButton toggleButtonRoomMicrophoneV2;

  /**
   * Plain field assignment; only bind ensures that none of these views is missing.
   */
  public FragmentPartRoomInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnGiftV2,
      @NonNull TextView inputTvV2, @NonNull RecyclerView roomMsgContainerV2,
      @NonNull SmartRefreshLayout swipeRefreshLayoutV2, @NonNull ToggleButton toggleButtonRoomAudioV2,
      @NonNull ToggleButton toggleButtonRoomDmV2,
      @NonNull ToggleButton toggleButtonRoomMicrophoneV2) {
    this.rootView = rootView;
    this.btnGiftV2 = btnGiftV2;
    this.inputTvV2 = inputTvV2;
    this.roomMsgContainerV2 = roomMsgContainerV2;
    this.swipeRefreshLayoutV2 = swipeRefreshLayoutV2;
    this.toggleButtonRoomAudioV2 = toggleButtonRoomAudioV2;
    this.toggleButtonRoomDmV2 = toggleButtonRoomDmV2;
    this.toggleButtonRoomMicrophoneV2 = toggleButtonRoomMicrophoneV2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent, so the root's XML layout params are not applied until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be generated for it. Attaching happens at the
    // next step, so the inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_part_room_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartRoomInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, and a null result breaks out with that ID kept.
    // For example, a missing toggle_button_room_dm_v2 skips the microphone lookup and is the name
    // reported.
    missingId: {
      id = R.id.btn_gift_v2;
      ImageView btnGiftV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftV2 == null) {
        break missingId;
      }

      id = R.id.input_tv_v2;
      TextView inputTvV2 = ViewBindings.findChildViewById(rootView, id);
      if (inputTvV2 == null) {
        break missingId;
      }

      id = R.id.room_msg_container_v2;
      RecyclerView roomMsgContainerV2 = ViewBindings.findChildViewById(rootView, id);
      if (roomMsgContainerV2 == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_v2;
      SmartRefreshLayout swipeRefreshLayoutV2 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutV2 == null) {
        break missingId;
      }

      id = R.id.toggle_button_room_audio_v2;
      ToggleButton toggleButtonRoomAudioV2 = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonRoomAudioV2 == null) {
        break missingId;
      }

      id = R.id.toggle_button_room_dm_v2;
      ToggleButton toggleButtonRoomDmV2 = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonRoomDmV2 == null) {
        break missingId;
      }

      id = R.id.toggle_button_room_microphone_v2;
      ToggleButton toggleButtonRoomMicrophoneV2 = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonRoomMicrophoneV2 == null) {
        break missingId;
      }

      // All seven views are non-null here, matching the constructor's NonNull parameters.
      return new FragmentPartRoomInfoBinding((LinearLayout) rootView, btnGiftV2, inputTvV2,
          roomMsgContainerV2, swipeRefreshLayoutV2, toggleButtonRoomAudioV2, toggleButtonRoomDmV2,
          toggleButtonRoomMicrophoneV2);
    }
    // Converts the last attempted ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
