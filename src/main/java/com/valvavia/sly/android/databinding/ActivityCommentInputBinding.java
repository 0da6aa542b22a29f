package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.ait.AitWatcherEditView;
import com.valvavia.sly.android.view.ChatFacePanelView;

public final class ActivityCommentInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ChatFacePanelView facePanelView;

  @NonNull
  public final AitWatcherEditView inputMessageEt;

  @NonNull
  public final ImageView ivDeletePicture;

  @NonNull
  public final ImageView ivInputAit;

  @NonNull
  public final ImageView ivInputEmoji;

  @NonNull
  public final ImageView ivInputPicture;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final FrameLayout pictureLayout;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final View viewOutside;

  public ActivityCommentInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull ChatFacePanelView facePanelView, @NonNull AitWatcherEditView inputMessageEt,
      @NonNull ImageView ivDeletePicture, @NonNull ImageView ivInputAit,
      @NonNull ImageView ivInputEmoji, @NonNull ImageView ivInputPicture,
      @NonNull ImageView ivPicture, @NonNull FrameLayout pictureLayout,
      @NonNull TextView tvTextCount, @NonNull View viewOutside) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.facePanelView = facePanelView;
    this.inputMessageEt = inputMessageEt;
    this.ivDeletePicture = ivDeletePicture;
    this.ivInputAit = ivInputAit;
    this.ivInputEmoji = ivInputEmoji;
    this.ivInputPicture = ivInputPicture;
    this.ivPicture = ivPicture;
    this.pictureLayout = pictureLayout;
    this.tvTextCount = tvTextCount;
    this.viewOutside = viewOutside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.face_panel_view;
      ChatFacePanelView facePanelView = ViewBindings.findChildViewById(rootView, id);
      if (facePanelView == null) {
        break missingId;
      }

      id = R.id.input_message_et;
      AitWatcherEditView inputMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (inputMessageEt == null) {
        break missingId;
      }

      id = R.id.iv_delete_picture;
      ImageView ivDeletePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePicture == null) {
        break missingId;
      }

      id = R.id.iv_input_ait;
      ImageView ivInputAit = ViewBindings.findChildViewById(rootView, id);
      if (ivInputAit == null) {
        break missingId;
      }

      id = R.id.iv_input_emoji;
      ImageView ivInputEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivInputEmoji == null) {
        break missingId;
      }

      id = R.id.iv_input_picture;
      ImageView ivInputPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivInputPicture == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.picture_layout;
      FrameLayout pictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.view_outside;
      View viewOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewOutside == null) {
        break missingId;
      }

      return new ActivityCommentInputBinding((LinearLayout) rootView, btnSend, facePanelView,
          inputMessageEt, ivDeletePicture, ivInputAit, ivInputEmoji, ivInputPicture, ivPicture,
          pictureLayout, tvTextCount, viewOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
