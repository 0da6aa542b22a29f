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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupRoomEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clearNameView;

  @NonNull
  public final View closeView;

  @NonNull
  public final View confirmView;

  @NonNull
  public final ImageView coverInfoView;

  @NonNull
  public final ImageView coverLayout;

  @NonNull
  public final RecyclerView coverRecyclerView;

  @NonNull
  public final TextView noticeCountText;

  @NonNull
  public final EditText roomNameEdit;

  @NonNull
  public final EditText roomNoticeEdit;

  @NonNull
  public final EditText roomPasswordEdit;

  @NonNull
  public final View showRoomView;

  public PopupRoomEditBinding(@NonNull LinearLayout rootView, @NonNull View clearNameView,
      @NonNull View closeView, @NonNull View confirmView, @NonNull ImageView coverInfoView,
      @NonNull ImageView coverLayout, @NonNull RecyclerView coverRecyclerView,
      @NonNull TextView noticeCountText, @NonNull EditText roomNameEdit,
      @NonNull EditText roomNoticeEdit, @NonNull EditText roomPasswordEdit,
      @NonNull View showRoomView) {
    this.rootView = rootView;
    this.clearNameView = clearNameView;
    this.closeView = closeView;
    this.confirmView = confirmView;
    this.coverInfoView = coverInfoView;
    this.coverLayout = coverLayout;
    this.coverRecyclerView = coverRecyclerView;
    this.noticeCountText = noticeCountText;
    this.roomNameEdit = roomNameEdit;
    this.roomNoticeEdit = roomNoticeEdit;
    this.roomPasswordEdit = roomPasswordEdit;
    this.showRoomView = showRoomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRoomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRoomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_room_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRoomEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear_name_view;
      View clearNameView = ViewBindings.findChildViewById(rootView, id);
      if (clearNameView == null) {
        break missingId;
      }

      id = R.id.close_view;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.cover_info_view;
      ImageView coverInfoView = ViewBindings.findChildViewById(rootView, id);
      if (coverInfoView == null) {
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

      id = R.id.notice_count_text;
      TextView noticeCountText = ViewBindings.findChildViewById(rootView, id);
      if (noticeCountText == null) {
        break missingId;
      }

      id = R.id.room_name_edit;
      EditText roomNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (roomNameEdit == null) {
        break missingId;
      }

      id = R.id.room_notice_edit;
      EditText roomNoticeEdit = ViewBindings.findChildViewById(rootView, id);
      if (roomNoticeEdit == null) {
        break missingId;
      }

      id = R.id.room_password_edit;
      EditText roomPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (roomPasswordEdit == null) {
        break missingId;
      }

      id = R.id.show_room_view;
      View showRoomView = ViewBindings.findChildViewById(rootView, id);
      if (showRoomView == null) {
        break missingId;
      }

      return new PopupRoomEditBinding((LinearLayout) rootView, clearNameView, closeView,
          confirmView, coverInfoView, coverLayout, coverRecyclerView, noticeCountText, roomNameEdit,
          roomNoticeEdit, roomPasswordEdit, showRoomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
