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

import com.valvavia.sly.android.R;

public final class FragmentRoomSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView attachCoverBtn;

  @NonNull
  public final TextView clearNameBtn;

  @NonNull
  public final ImageView coverLayout;

  @NonNull
  public final RecyclerView coverList;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText roomNameEdit;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final SwitchCompat showSwitch;

  @NonNull
  public final EditText welcomeEdit;

  public FragmentRoomSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attachCoverBtn, @NonNull TextView clearNameBtn,
      @NonNull ImageView coverLayout, @NonNull RecyclerView coverList,
      @NonNull EditText passwordEdit, @NonNull EditText roomNameEdit, @NonNull TextView saveBtn,
      @NonNull SwitchCompat showSwitch, @NonNull EditText welcomeEdit) {
    this.rootView = rootView;
    this.attachCoverBtn = attachCoverBtn;
    this.clearNameBtn = clearNameBtn;
    this.coverLayout = coverLayout;
    this.coverList = coverList;
    this.passwordEdit = passwordEdit;
    this.roomNameEdit = roomNameEdit;
    this.saveBtn = saveBtn;
    this.showSwitch = showSwitch;
    this.welcomeEdit = welcomeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attach_cover_btn;
      TextView attachCoverBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachCoverBtn == null) {
        break missingId;
      }

      id = R.id.clear_name_btn;
      TextView clearNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearNameBtn == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      ImageView coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.cover_list;
      RecyclerView coverList = ViewBindings.findChildViewById(rootView, id);
      if (coverList == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.room_name_edit;
      EditText roomNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (roomNameEdit == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.show_switch;
      SwitchCompat showSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showSwitch == null) {
        break missingId;
      }

      id = R.id.welcome_edit;
      EditText welcomeEdit = ViewBindings.findChildViewById(rootView, id);
      if (welcomeEdit == null) {
        break missingId;
      }

      return new FragmentRoomSettingBinding((LinearLayout) rootView, attachCoverBtn, clearNameBtn,
          coverLayout, coverList, passwordEdit, roomNameEdit, saveBtn, showSwitch, welcomeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
