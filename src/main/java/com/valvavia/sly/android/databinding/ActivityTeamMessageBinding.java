/*
 * Maps the views of the team message screen layout onto typed final fields, so callers reach each
 * child without looking it up again. Both inflate methods end in bind, and a caller that already
 * has the inflated tree can call bind directly. bind looks up nineteen children by id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. If every lookup
 * succeeds, it builds one binding whose root is the tree's top LinearLayout. The binding holds no
 * other state.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.HorizontalRecyclerView;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.DrawableText;

/**
 * Instances come only from bind, since the constructor is private, so every field refers to a view
 * that bind has already found.
 */
public final class ActivityTeamMessageBinding implements ViewBinding {
  /**
   * Top view of the tree, returned by getRoot; bind obtains it by casting the view it was given,
   * so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Avatar avatar1;

  @NonNull
  public final Avatar avatar2;

  @NonNull
  public final Avatar avatar3;

  @NonNull
  public final Button createRoomButton;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final DrawableText emptyViewText;

  @NonNull
  public final FrameLayout relayArea;

  @NonNull
  public final ConstraintLayout relayAreaEx;

  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final ImageView relayClose;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout editBar;

  @NonNull
  public final LinearLayout relayAreaSimple;

  @NonNull
  public final HorizontalRecyclerView relayList;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView relayAreaExSum;

  @NonNull
  public final TextView relaySum;

  @NonNull
  public final TextView userInvalidText;

  /**
   * The constructor only stores the references and does no checking of its own. The non-null
   * promise on the fields rests on bind having tested each lookup before calling it.
   */
  private ActivityTeamMessageBinding(@NonNull LinearLayout root, @NonNull Avatar avatar1,
      @NonNull Avatar avatar2, @NonNull Avatar avatar3, @NonNull Button createRoomButton,
      @NonNull Button sendButton, @NonNull DrawableText emptyViewText,
      @NonNull FrameLayout relayArea, @NonNull ConstraintLayout relayAreaEx,
      @NonNull EditText inputMessage, @NonNull ImageView relayClose, @NonNull LinearLayout editLayout,
      @NonNull LinearLayout editBar, @NonNull LinearLayout relayAreaSimple,
      @NonNull HorizontalRecyclerView relayList, @NonNull RecyclerView messageList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView relayAreaExSum,
      @NonNull TextView relaySum, @NonNull TextView userInvalidText) {
    this.root = root;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.createRoomButton = createRoomButton;
    this.sendButton = sendButton;
    this.emptyViewText = emptyViewText;
    this.relayArea = relayArea;
    this.relayAreaEx = relayAreaEx;
    this.inputMessage = inputMessage;
    this.relayClose = relayClose;
    this.editLayout = editLayout;
    this.editBar = editBar;
    this.relayAreaSimple = relayAreaSimple;
    this.relayList = relayList;
    this.messageList = messageList;
    this.refreshLayout = refreshLayout;
    this.relayAreaExSum = relayAreaExSum;
    this.relaySum = relaySum;
    this.userInvalidText = userInvalidText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passing a null parent means the root's layout attributes have no container to build layout
   * params from, and the result is not attached anywhere.
   */
  @NonNull
  public static ActivityTeamMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so the root gets layout params of the right type,
   * and attaching is always refused there. When attachToParent is true, this method attaches the
   * root itself with addView, so that case needs a non-null parent.
   */
  @NonNull
  public static ActivityTeamMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.activity_team_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching was requested, the root is already in parent by this point, so a missing
    // child throws after it has been added.
    return bind(root);
  }

  /**
   * Checks each required child in declaration order. The first null breaks out past the
   * constructor call to the throw, so the message names only that view even if several are absent.
   * For example, if avatar1 and sendButton are both missing, id still holds the avatar1 id when
   * the block exits.
   */
  @NonNull
  public static ActivityTeamMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.avatar1;
      // findViewById searches rootView and its descendants. If the id belongs to a view of another
      // type, the cast throws ClassCastException instead of returning null.
      Avatar avatar1 = (Avatar) rootView.findViewById(id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      Avatar avatar2 = (Avatar) rootView.findViewById(id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      Avatar avatar3 = (Avatar) rootView.findViewById(id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.btn_create_room;
      Button createRoomButton = (Button) rootView.findViewById(id);
      if (createRoomButton == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button sendButton = (Button) rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      DrawableText emptyViewText = (DrawableText) rootView.findViewById(id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.fl_relay_area;
      FrameLayout relayArea = (FrameLayout) rootView.findViewById(id);
      if (relayArea == null) {
        break missingId;
      }

      id = R.id.fl_relay_area_ex;
      ConstraintLayout relayAreaEx = (ConstraintLayout) rootView.findViewById(id);
      if (relayAreaEx == null) {
        break missingId;
      }

      id = R.id.input_message_et;
      EditText inputMessage = (EditText) rootView.findViewById(id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.iv_relay_close;
      ImageView relayClose = (ImageView) rootView.findViewById(id);
      if (relayClose == null) {
        break missingId;
      }

      // This id comes from the sly.android R class, while the other children use the imported
      // iyoucloud R ids; each must resolve to a view inside this tree.
      id = com.valvavia.sly.android.R.id.layout_edit;
      LinearLayout editLayout = (LinearLayout) rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout editBar = (LinearLayout) rootView.findViewById(id);
      if (editBar == null) {
        break missingId;
      }

      id = R.id.ll_relay_area_simple;
      LinearLayout relayAreaSimple = (LinearLayout) rootView.findViewById(id);
      if (relayAreaSimple == null) {
        break missingId;
      }

      id = R.id.recycler_relay_list;
      HorizontalRecyclerView relayList = (HorizontalRecyclerView) rootView.findViewById(id);
      if (relayList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView messageList = (RecyclerView) rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_relay_area_ex_sum;
      TextView relayAreaExSum = (TextView) rootView.findViewById(id);
      if (relayAreaExSum == null) {
        break missingId;
      }

      id = R.id.tv_relay_sum;
      TextView relaySum = (TextView) rootView.findViewById(id);
      if (relaySum == null) {
        break missingId;
      }

      id = R.id.tv_user_invalid;
      TextView userInvalidText = (TextView) rootView.findViewById(id);
      if (userInvalidText == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups found a view. The LinearLayout cast
      // comes last, so a tree with a different root type fails only after every child was found.
      return new ActivityTeamMessageBinding((LinearLayout) rootView, avatar1, avatar2, avatar3,
          createRoomButton, sendButton, emptyViewText, relayArea, relayAreaEx, inputMessage,
          relayClose, editLayout, editBar, relayAreaSimple, relayList, messageList, refreshLayout,
          relayAreaExSum, relaySum, userInvalidText);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, never returned as null, so no caller ever receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
