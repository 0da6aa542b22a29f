/*
 * Gives typed access to the child views of layout view_world_chat_bottom_input. bind searches a
 * given root for each required id in a fixed order and passes the found views to the constructor.
 * inflate first inflates the layout into a parent and then binds that same parent. Every view is
 * required, so the first id that cannot be found stops binding with a NullPointerException naming
 * that id's resource. The root given to bind is what getRoot later returns.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.ait.AitWatcherEditView;
import com.valvavia.sly.android.view.ChatFacePanelView;
import com.valvavia.sly.android.view.ChatOftenPanelView;
import com.valvavia.sly.android.view.ChatPartyGamePanelView;

public final class ViewWorldChatBottomInputBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout actionLl;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ChatFacePanelView facePanelView;

  @NonNull
  public final ChatPartyGamePanelView gamePanelView;

  @NonNull
  public final View inputContainer;

  @NonNull
  public final AitWatcherEditView inputMessageEt;

  @NonNull
  public final AppCompatImageView ivFace;

  @NonNull
  public final ImageView ivOften;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ChatOftenPanelView oftenPanelView;

  @NonNull
  public final FrameLayout panelView;

  /**
   * Stores the references as given and checks nothing; bind is the path that has already confirmed
   * each one is present.
   */
  public ViewWorldChatBottomInputBinding(@NonNull View rootView, @NonNull LinearLayout actionLl,
      @NonNull Button btnSend, @NonNull ChatFacePanelView facePanelView,
      @NonNull ChatPartyGamePanelView gamePanelView, @NonNull View inputContainer,
      @NonNull AitWatcherEditView inputMessageEt, @NonNull AppCompatImageView ivFace,
      @NonNull ImageView ivOften, @NonNull AppCompatImageView ivShare,
      @NonNull ChatOftenPanelView oftenPanelView, @NonNull FrameLayout panelView) {
    this.rootView = rootView;
    this.actionLl = actionLl;
    this.btnSend = btnSend;
    this.facePanelView = facePanelView;
    this.gamePanelView = gamePanelView;
    this.inputContainer = inputContainer;
    this.inputMessageEt = inputMessageEt;
    this.ivFace = ivFace;
    this.ivOften = ivOften;
    this.ivShare = ivShare;
    this.oftenPanelView = oftenPanelView;
    this.panelView = panelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorldChatBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, with the message "parent", before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the required ids are
    // searched for under parent and parent becomes the binding's root.
    inflater.inflate(R.layout.view_world_chat_bottom_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWorldChatBottomInputBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block; the return inside it runs only when
    // all eleven views are found.
    missingId: {
      id = R.id.action_ll;
      // findChildViewById returns the view cast to the declared type, so a view of an unrelated
      // class under this id fails with ClassCastException instead of reaching the null check.
      LinearLayout actionLl = ViewBindings.findChildViewById(rootView, id);
      if (actionLl == null) {
        break missingId;
      }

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

      id = R.id.game_panel_view;
      ChatPartyGamePanelView gamePanelView = ViewBindings.findChildViewById(rootView, id);
      if (gamePanelView == null) {
        break missingId;
      }

      id = R.id.input_container;
      View inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_message_et;
      AitWatcherEditView inputMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (inputMessageEt == null) {
        break missingId;
      }

      id = R.id.iv_face;
      AppCompatImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_often;
      ImageView ivOften = ViewBindings.findChildViewById(rootView, id);
      if (ivOften == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.often_panel_view;
      ChatOftenPanelView oftenPanelView = ViewBindings.findChildViewById(rootView, id);
      if (oftenPanelView == null) {
        break missingId;
      }

      id = R.id.panel_view;
      FrameLayout panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      return new ViewWorldChatBottomInputBinding(rootView, actionLl, btnSend, facePanelView,
          gamePanelView, inputContainer, inputMessageEt, ivFace, ivOften, ivShare, oftenPanelView,
          panelView);
    }
    // Reached only after a break. getResourceName turns the numeric id into its resource name, so
    // the message reports the first absent view in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
