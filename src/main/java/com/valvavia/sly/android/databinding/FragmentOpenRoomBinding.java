package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valvavia.sly.android.R;

public final class FragmentOpenRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ImageView clearRoomNameIcon;

  @NonNull
  public final ImageView coverInfoIcon;

  @NonNull
  public final ImageView coverLayout;

  @NonNull
  public final RecyclerView coverRecyclerView;

  @NonNull
  public final TabLayout defaultTypeTab;

  @NonNull
  public final TextView modeDescText;

  @NonNull
  public final TabLayout modeFourTab;

  @NonNull
  public final TabLayout modeTwoTab;

  @NonNull
  public final EditText roomNameEdit;

  @NonNull
  public final EditText roomPasswordEdit;

  @NonNull
  public final SwitchCompat showRoomSwitch;

  @NonNull
  public final TabLayout specialTypeTab;

  @NonNull
  public final TextView startRelay;

  public FragmentOpenRoomBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementText,
      @NonNull ImageView clearRoomNameIcon, @NonNull ImageView coverInfoIcon,
      @NonNull ImageView coverLayout, @NonNull RecyclerView coverRecyclerView,
      @NonNull TabLayout defaultTypeTab, @NonNull TextView modeDescText,
      @NonNull TabLayout modeFourTab, @NonNull TabLayout modeTwoTab, @NonNull EditText roomNameEdit,
      @NonNull EditText roomPasswordEdit, @NonNull SwitchCompat showRoomSwitch,
      @NonNull TabLayout specialTypeTab, @NonNull TextView startRelay) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.clearRoomNameIcon = clearRoomNameIcon;
    this.coverInfoIcon = coverInfoIcon;
    this.coverLayout = coverLayout;
    this.coverRecyclerView = coverRecyclerView;
    this.defaultTypeTab = defaultTypeTab;
    this.modeDescText = modeDescText;
    this.modeFourTab = modeFourTab;
    this.modeTwoTab = modeTwoTab;
    this.roomNameEdit = roomNameEdit;
    this.roomPasswordEdit = roomPasswordEdit;
    this.showRoomSwitch = showRoomSwitch;
    this.specialTypeTab = specialTypeTab;
    this.startRelay = startRelay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_open_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.clear_room_name_icon;
      ImageView clearRoomNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearRoomNameIcon == null) {
        break missingId;
      }

      id = R.id.cover_info_icon;
      ImageView coverInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverInfoIcon == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      ImageView coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.cover_recycler_view;
      RecyclerView coverRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (coverRecyclerView == null) {
        break missingId;
      }

      id = R.id.default_type_tab;
      TabLayout defaultTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (defaultTypeTab == null) {
        break missingId;
      }

      id = R.id.mode_desc_text;
      TextView modeDescText = ViewBindings.findChildViewById(rootView, id);
      if (modeDescText == null) {
        break missingId;
      }

      id = R.id.mode_four_tab;
      TabLayout modeFourTab = ViewBindings.findChildViewById(rootView, id);
      if (modeFourTab == null) {
        break missingId;
      }

      id = R.id.mode_two_tab;
      TabLayout modeTwoTab = ViewBindings.findChildViewById(rootView, id);
      if (modeTwoTab == null) {
        break missingId;
      }

      id = R.id.room_name_edit;
      EditText roomNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (roomNameEdit == null) {
        break missingId;
      }

      id = R.id.room_password_edit;
      EditText roomPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (roomPasswordEdit == null) {
        break missingId;
      }

      id = R.id.show_room_switch;
      SwitchCompat showRoomSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showRoomSwitch == null) {
        break missingId;
      }

      id = R.id.special_type_tab;
      TabLayout specialTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (specialTypeTab == null) {
        break missingId;
      }

      id = R.id.start_relay;
      TextView startRelay = ViewBindings.findChildViewById(rootView, id);
      if (startRelay == null) {
        break missingId;
      }

      return new FragmentOpenRoomBinding((LinearLayout) rootView, agreementText, clearRoomNameIcon,
          coverInfoIcon, coverLayout, coverRecyclerView, defaultTypeTab, modeDescText, modeFourTab,
          modeTwoTab, roomNameEdit, roomPasswordEdit, showRoomSwitch, specialTypeTab,
          startRelay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
