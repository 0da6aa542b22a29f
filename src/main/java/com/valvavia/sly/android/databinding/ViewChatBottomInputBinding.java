/*
 * Binds the nineteen required views of the chat bottom input layout to typed final fields,
 * including several custom panel views and a ConstraintLayout Group. inflate adds the layout's
 * views straight into a caller-supplied parent, and that parent becomes the root that getRoot
 * returns. bind then resolves every child by ID in a fixed order. The first child it cannot find
 * ends the lookup, and bind throws with that child's resource name, so a binding object only
 * exists when every field is non-null.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.ait.AitWatcherEditView;
import com.valvavia.sly.android.view.ChatAudioPanelView;
import com.valvavia.sly.android.view.ChatFaceHorizontalView;
import com.valvavia.sly.android.view.ChatFacePanelView;
import com.valvavia.sly.android.view.ChatMoreActionPanelView;
import com.valvavia.sly.android.view.ChatPartyGamePanelView;

/**
 * Holds only references that bind fills in once, so the fields can be final and never need
 * checking for null.
 */
public final class ViewChatBottomInputBinding implements ViewBinding {
  /**
   * For this binding the root is whatever view bind was given, which after inflate is the caller's
   * parent rather than a view from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout actionLl;

  @NonNull
  public final ChatAudioPanelView audioPanelView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ChatFaceHorizontalView chatFaceHorizontalView;

  @NonNull
  public final HorizontalScrollView chatFacePreview;

  @NonNull
  public final ChatFacePanelView facePanelView;

  @NonNull
  public final ChatPartyGamePanelView gamePanelView;

  /**
   * A ConstraintLayout Group: visibility or elevation set on it is applied to every view it
   * references, so the views it covers can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group inputGroup;

  @NonNull
  public final AitWatcherEditView inputMessageEt;

  @NonNull
  public final AppCompatImageView ivAudio;

  @NonNull
  public final AppCompatImageView ivFace;

  @NonNull
  public final AppCompatImageView ivGame;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final AppCompatImageView ivMore;

  /**
   * Typed as plain View because the layout only needs it located by ID here, with no
   * widget-specific calls exposed.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ChatMoreActionPanelView morePanelView;

  @NonNull
  public final FrameLayout panelView;

  @NonNull
  public final TextView tvUserInvalid;

  /**
   * Takes already-resolved views and stores them unchanged; bind is the usual entry point, and it
   * only calls this once every lookup has succeeded.
   */
  public ViewChatBottomInputBinding(@NonNull View rootView, @NonNull LinearLayout actionLl,
      @NonNull ChatAudioPanelView audioPanelView, @NonNull Button btnSend,
      @NonNull ChatFaceHorizontalView chatFaceHorizontalView,
      @NonNull HorizontalScrollView chatFacePreview, @NonNull ChatFacePanelView facePanelView,
      @NonNull ChatPartyGamePanelView gamePanelView, @NonNull Group inputGroup,
      @NonNull AitWatcherEditView inputMessageEt, @NonNull AppCompatImageView ivAudio,
      @NonNull AppCompatImageView ivFace, @NonNull AppCompatImageView ivGame,
      @NonNull ImageView ivGift, @NonNull AppCompatImageView ivMore, @NonNull View line,
      @NonNull ChatMoreActionPanelView morePanelView, @NonNull FrameLayout panelView,
      @NonNull TextView tvUserInvalid) {
    this.rootView = rootView;
    this.actionLl = actionLl;
    this.audioPanelView = audioPanelView;
    this.btnSend = btnSend;
    this.chatFaceHorizontalView = chatFaceHorizontalView;
    this.chatFacePreview = chatFacePreview;
    this.facePanelView = facePanelView;
    this.gamePanelView = gamePanelView;
    this.inputGroup = inputGroup;
    this.inputMessageEt = inputMessageEt;
    this.ivAudio = ivAudio;
    this.ivFace = ivFace;
    this.ivGame = ivGame;
    this.ivGift = ivGift;
    this.ivMore = ivMore;
    this.line = line;
    this.morePanelView = morePanelView;
    this.panelView = panelView;
    this.tvUserInvalid = tvUserInvalid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatBottomInputBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, on an early exit, it still names the view that
    // failed; the order of the steps below therefore decides which missing ID is reported when
    // several are absent.
    int id;
    // Any break out of this block jumps to the error path below it; reaching the return statement
    // requires all nineteen lookups to succeed.
    missingId: {
      id = R.id.action_ll;
      // findChildViewById searches the descendants of rootView, not rootView itself, so each of
      // these IDs must sit somewhere beneath the root.
      LinearLayout actionLl = ViewBindings.findChildViewById(rootView, id);
      if (actionLl == null) {
        break missingId;
      }

      id = R.id.audio_panel_view;
      ChatAudioPanelView audioPanelView = ViewBindings.findChildViewById(rootView, id);
      if (audioPanelView == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chat_face_horizontal_view;
      ChatFaceHorizontalView chatFaceHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (chatFaceHorizontalView == null) {
        break missingId;
      }

      id = R.id.chat_face_preview;
      HorizontalScrollView chatFacePreview = ViewBindings.findChildViewById(rootView, id);
      if (chatFacePreview == null) {
        break missingId;
      }

      id = R.id.face_panel_view;
      ChatFacePanelView facePanelView = ViewBindings.findChildViewById(rootView, id);
      if (facePanelView == null) {
        break missingId;
      }

      id = R.id.game_panel_view;
      ChatPartyGamePanelView gamePanelView = ViewBindings.findChildViewById(rootView, id);
      if (gamePanelView == null) {
        break missingId;
      }

      // The Group is looked up like any other child, so it must carry its own ID in the layout and
      // is held to the same non-null rule.
      id = R.id.input_group;
      Group inputGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputGroup == null) {
        break missingId;
      }

      id = R.id.input_message_et;
      AitWatcherEditView inputMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (inputMessageEt == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      AppCompatImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_face;
      AppCompatImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_game;
      AppCompatImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.more_panel_view;
      ChatMoreActionPanelView morePanelView = ViewBindings.findChildViewById(rootView, id);
      if (morePanelView == null) {
        break missingId;
      }

      id = R.id.panel_view;
      FrameLayout panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.tv_user_invalid;
      TextView tvUserInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInvalid == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; several neighbouring
      // parameters share a type, such as the four AppCompatImageView icons, so a swap would still
      // compile but bind the wrong views.
      return new ViewChatBottomInputBinding(rootView, actionLl, audioPanelView, btnSend,
          chatFaceHorizontalView, chatFacePreview, facePanelView, gamePanelView, inputGroup,
          inputMessageEt, ivAudio, ivFace, ivGame, ivGift, ivMore, line, morePanelView, panelView,
          tvUserInvalid);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, making the
    // exception message readable, for example a missing send button reports the btn_send entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChatBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is merged into parent rather than given its own root, so a null parent is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent to this inflate overload attaches the layout's views to it
    // immediately; the returned view is unused because binding runs against parent directly.
    inflater.inflate(R.layout.view_chat_bottom_input, parent);
    return bind(parent);
  }
}
