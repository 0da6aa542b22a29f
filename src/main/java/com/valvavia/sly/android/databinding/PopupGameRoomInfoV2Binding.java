/*
 * Holds direct references to the views of the popup_game_room_info_v2 layout so callers can reach
 * them without repeated lookups. inflate inflates the layout and hands its root to bind. bind
 * finds each required child by ID under that root, wraps the included sub-layouts in
 * AnimViewBinding objects, and passes everything to the constructor, which only stores it. The
 * views come in groups numbered 0 to 5 (container, Avatar, name, role, control icon, three
 * CircleImageViews with one AnimViewBinding, ship icon, wave binding), plus single controls such
 * as toggles, buttons, the message list and the request list. If any required view is absent, bind
 * throws instead of returning a partly filled object.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, whose only member is getRoot. Everything else is a public final field
 * set once in the constructor, so an instance cannot be changed after bind returns and stays tied
 * to the one view tree it was built from.
 */
public final class PopupGameRoomInfoV2Binding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the view it receives to LinearLayout before
   * storing it here, so a root of any other type fails with ClassCastException and never reaches
   * this field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Containers are numbered 0 to 5, matching the ciHeadP, tvNameP, tvRoleP, ivControlP,
   * icIntimateMikeShip and mikeWave fields. Index n in one group and index n in another come from
   * IDs with the same number.
   */
  @NonNull
  public final RelativeLayout avatarContainer0;

  @NonNull
  public final RelativeLayout avatarContainer1;

  @NonNull
  public final RelativeLayout avatarContainer2;

  @NonNull
  public final RelativeLayout avatarContainer3;

  @NonNull
  public final RelativeLayout avatarContainer4;

  @NonNull
  public final RelativeLayout avatarContainer5;

  /**
   * Declared as ImageView, while btnShare and btnUserQueue are ImageButton. bind accepts any
   * ImageView here, including an ImageButton, but code that needs ImageButton members from this
   * field would have to cast it.
   */
  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageButton btnUserQueue;

  /**
   * Avatar is the app's own widget type from the view.widget package. Whatever view carries
   * ci_head_p0_v2 is assigned to this type in bind, so the layout must declare it as Avatar or a
   * subclass.
   */
  @NonNull
  public final Avatar ciHeadP0;

  @NonNull
  public final Avatar ciHeadP1;

  @NonNull
  public final Avatar ciHeadP2;

  @NonNull
  public final Avatar ciHeadP3;

  @NonNull
  public final Avatar ciHeadP4;

  @NonNull
  public final Avatar ciHeadP5;

  @NonNull
  public final TextView exitFullscreenTv;

  @NonNull
  public final FrameLayout flMain;

  /**
   * Each slot n from 0 to 5 has three CircleImageView fields, named n0, n1 and n2, followed by one
   * AnimViewBinding field with the single digit. For slot 2 these are icIntimateMike20, 21 and 22,
   * then icIntimateMike2. The single-digit names hold bindings, not views.
   */
  @NonNull
  public final CircleImageView icIntimateMike00;

  @NonNull
  public final CircleImageView icIntimateMike01;

  @NonNull
  public final CircleImageView icIntimateMike02;

  /**
   * Holds a binding object rather than a view. bind finds the view with ic_intimate_mike_0_v2 and
   * passes it to AnimViewBinding.bind, so the underlying view is reached through that binding's
   * own members.
   */
  @NonNull
  public final AnimViewBinding icIntimateMike0;

  @NonNull
  public final CircleImageView icIntimateMike10;

  @NonNull
  public final CircleImageView icIntimateMike11;

  @NonNull
  public final CircleImageView icIntimateMike12;

  @NonNull
  public final AnimViewBinding icIntimateMike1;

  @NonNull
  public final CircleImageView icIntimateMike20;

  @NonNull
  public final CircleImageView icIntimateMike21;

  @NonNull
  public final CircleImageView icIntimateMike22;

  @NonNull
  public final AnimViewBinding icIntimateMike2;

  @NonNull
  public final CircleImageView icIntimateMike30;

  @NonNull
  public final CircleImageView icIntimateMike31;

  @NonNull
  public final CircleImageView icIntimateMike32;

  @NonNull
  public final AnimViewBinding icIntimateMike3;

  @NonNull
  public final CircleImageView icIntimateMike40;

  @NonNull
  public final CircleImageView icIntimateMike41;

  @NonNull
  public final CircleImageView icIntimateMike42;

  @NonNull
  public final AnimViewBinding icIntimateMike4;

  @NonNull
  public final CircleImageView icIntimateMike50;

  @NonNull
  public final CircleImageView icIntimateMike51;

  @NonNull
  public final CircleImageView icIntimateMike52;

  @NonNull
  public final AnimViewBinding icIntimateMike5;

  /**
   * One ImageView per slot 0 to 5. bind looks these up only after all six CircleImageView groups
   * and their bindings.
   */
  @NonNull
  public final ImageView icIntimateMikeShip0;

  @NonNull
  public final ImageView icIntimateMikeShip1;

  @NonNull
  public final ImageView icIntimateMikeShip2;

  @NonNull
  public final ImageView icIntimateMikeShip3;

  @NonNull
  public final ImageView icIntimateMikeShip4;

  @NonNull
  public final ImageView icIntimateMikeShip5;

  @NonNull
  public final TextView inputTv;

  /**
   * One control icon per slot 0 to 5, found under the root by iv_control_pn_v2.
   */
  @NonNull
  public final ImageView ivControlP0;

  @NonNull
  public final ImageView ivControlP1;

  @NonNull
  public final ImageView ivControlP2;

  @NonNull
  public final ImageView ivControlP3;

  @NonNull
  public final ImageView ivControlP4;

  @NonNull
  public final ImageView ivControlP5;

  /**
   * Only slots 1 to 5 have this view; there is no ivMicrophoneDisableP0. Code that walks slots 0
   * to 5 through these fields must start at 1 or handle slot 0 on its own.
   */
  @NonNull
  public final ImageView ivMicrophoneDisableP1;

  @NonNull
  public final ImageView ivMicrophoneDisableP2;

  @NonNull
  public final ImageView ivMicrophoneDisableP3;

  @NonNull
  public final ImageView ivMicrophoneDisableP4;

  @NonNull
  public final ImageView ivMicrophoneDisableP5;

  /**
   * Two separate ImageViews, one per direction, both found under the root. This class only holds
   * both references and sets no visibility on either.
   */
  @NonNull
  public final ImageView ivRoomRequestPullDown;

  @NonNull
  public final ImageView ivRoomRequestPullUp;

  /**
   * Like ivMicrophoneDisableP, this group covers slots 1 to 5 only and has no slot 0 field.
   */
  @NonNull
  public final ImageView ivWantPlayP1;

  @NonNull
  public final ImageView ivWantPlayP2;

  @NonNull
  public final ImageView ivWantPlayP3;

  @NonNull
  public final ImageView ivWantPlayP4;

  @NonNull
  public final ImageView ivWantPlayP5;

  /**
   * Container for the request list. recyclerRequestList is looked up from the root, not from this
   * layout, so neither reference depends on how the two are nested.
   */
  @NonNull
  public final LinearLayout llRequestList;

  /**
   * One AnimViewBinding per slot 0 to 5. bind wraps each mike_wave view right after finding it, as
   * it does for the single-digit icIntimateMike bindings.
   */
  @NonNull
  public final AnimViewBinding mikeWave0;

  @NonNull
  public final AnimViewBinding mikeWave1;

  @NonNull
  public final AnimViewBinding mikeWave2;

  @NonNull
  public final AnimViewBinding mikeWave3;

  @NonNull
  public final AnimViewBinding mikeWave4;

  @NonNull
  public final AnimViewBinding mikeWave5;

  /**
   * bind sets no adapter or layout manager here; it returns the RecyclerView exactly as found in
   * the layout.
   */
  @NonNull
  public final RecyclerView recyclerRequestList;

  @NonNull
  public final RecyclerView roomMsgContainer;

  /**
   * The type is SmartRefreshLayout from the com.scwang refresh library, not the platform
   * swipe-refresh widget, despite the field name. Its refresh listeners and state belong to that
   * library's API.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Three ToggleButtons share the toggle_button_room_ ID prefix. Their checked state comes from
   * the layout; this class neither reads nor sets it.
   */
  @NonNull
  public final ToggleButton toggleButtonRoomAudio;

  @NonNull
  public final ToggleButton toggleButtonRoomDm;

  @NonNull
  public final ToggleButton toggleButtonRoomMicrophone;

  /**
   * Name labels for slots 0 to 5, each paired by index with the ciHeadP Avatar and the tvRoleP
   * label of the same slot.
   */
  @NonNull
  public final TextView tvNameP0;

  @NonNull
  public final TextView tvNameP1;

  @NonNull
  public final TextView tvNameP2;

  @NonNull
  public final TextView tvNameP3;

  @NonNull
  public final TextView tvNameP4;

  @NonNull
  public final TextView tvNameP5;

  /**
   * Typed ImageView despite the tv prefix, while tvReturnControl below is a TextView. setText is
   * therefore not available on this field.
   */
  @NonNull
  public final ImageView tvRecycleControl;

  @NonNull
  public final TextView tvReturnControl;

  /**
   * Role labels for slots 0 to 5. bind looks these up last, so tv_role_p5_v2 is the final ID
   * checked.
   */
  @NonNull
  public final TextView tvRoleP0;

  @NonNull
  public final TextView tvRoleP1;

  @NonNull
  public final TextView tvRoleP2;

  @NonNull
  public final TextView tvRoleP3;

  @NonNull
  public final TextView tvRoleP4;

  @NonNull
  public final TextView tvRoleP5;

  public PopupGameRoomInfoV2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarContainer0, @NonNull RelativeLayout avatarContainer1,
      @NonNull RelativeLayout avatarContainer2, @NonNull RelativeLayout avatarContainer3,
      @NonNull RelativeLayout avatarContainer4, @NonNull RelativeLayout avatarContainer5,
      @NonNull ImageView btnGift,
      @NonNull ImageButton btnShare, @NonNull ImageButton btnUserQueue, @NonNull Avatar ciHeadP0,
      @NonNull Avatar ciHeadP1, @NonNull Avatar ciHeadP2, @NonNull Avatar ciHeadP3,
      @NonNull Avatar ciHeadP4, @NonNull Avatar ciHeadP5, @NonNull TextView exitFullscreenTv,
      @NonNull FrameLayout flMain, @NonNull CircleImageView icIntimateMike00,
      @NonNull CircleImageView icIntimateMike01, @NonNull CircleImageView icIntimateMike02,
      @NonNull AnimViewBinding icIntimateMike0, @NonNull CircleImageView icIntimateMike10,
      @NonNull CircleImageView icIntimateMike11, @NonNull CircleImageView icIntimateMike12,
      @NonNull AnimViewBinding icIntimateMike1, @NonNull CircleImageView icIntimateMike20,
      @NonNull CircleImageView icIntimateMike21, @NonNull CircleImageView icIntimateMike22,
      @NonNull AnimViewBinding icIntimateMike2, @NonNull CircleImageView icIntimateMike30,
      @NonNull CircleImageView icIntimateMike31, @NonNull CircleImageView icIntimateMike32,
      @NonNull AnimViewBinding icIntimateMike3, @NonNull CircleImageView icIntimateMike40,
      @NonNull CircleImageView icIntimateMike41, @NonNull CircleImageView icIntimateMike42,
      @NonNull AnimViewBinding icIntimateMike4, @NonNull CircleImageView icIntimateMike50,
      @NonNull CircleImageView icIntimateMike51, @NonNull CircleImageView icIntimateMike52,
      @NonNull AnimViewBinding icIntimateMike5, @NonNull ImageView icIntimateMikeShip0,
      @NonNull ImageView icIntimateMikeShip1, @NonNull ImageView icIntimateMikeShip2,
      @NonNull ImageView icIntimateMikeShip3, @NonNull ImageView icIntimateMikeShip4,
      @NonNull ImageView icIntimateMikeShip5, @NonNull TextView inputTv,
      @NonNull ImageView ivControlP0, @NonNull ImageView ivControlP1,
      @NonNull ImageView ivControlP2, @NonNull ImageView ivControlP3,
      @NonNull ImageView ivControlP4, @NonNull ImageView ivControlP5,
      @NonNull ImageView ivMicrophoneDisableP1, @NonNull ImageView ivMicrophoneDisableP2,
      @NonNull ImageView ivMicrophoneDisableP3, @NonNull ImageView ivMicrophoneDisableP4,
      @NonNull ImageView ivMicrophoneDisableP5, @NonNull ImageView ivRoomRequestPullDown,
      @NonNull ImageView ivRoomRequestPullUp, @NonNull ImageView ivWantPlayP1,
      @NonNull ImageView ivWantPlayP2, @NonNull ImageView ivWantPlayP3,
      @NonNull ImageView ivWantPlayP4, @NonNull ImageView ivWantPlayP5,
      @NonNull LinearLayout llRequestList, @NonNull AnimViewBinding mikeWave0,
      @NonNull AnimViewBinding mikeWave1, @NonNull AnimViewBinding mikeWave2,
      @NonNull AnimViewBinding mikeWave3, @NonNull AnimViewBinding mikeWave4,
      @NonNull AnimViewBinding mikeWave5, @NonNull RecyclerView recyclerRequestList,
      @NonNull RecyclerView roomMsgContainer, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull ToggleButton toggleButtonRoomAudio, @NonNull ToggleButton toggleButtonRoomDm,
      @NonNull ToggleButton toggleButtonRoomMicrophone, @NonNull TextView tvNameP0,
      @NonNull TextView tvNameP1, @NonNull TextView tvNameP2, @NonNull TextView tvNameP3,
      @NonNull TextView tvNameP4, @NonNull TextView tvNameP5, @NonNull ImageView tvRecycleControl,
      @NonNull TextView tvReturnControl, @NonNull TextView tvRoleP0, @NonNull TextView tvRoleP1,
      @NonNull TextView tvRoleP2, @NonNull TextView tvRoleP3, @NonNull TextView tvRoleP4,
      @NonNull TextView tvRoleP5) {
    // The parameter is named rootView but the field is rootLayout; getRoot returns this same
    // object.
    this.rootLayout = rootView;
    this.avatarContainer0 = avatarContainer0;
    this.avatarContainer1 = avatarContainer1;
    this.avatarContainer2 = avatarContainer2;
    this.avatarContainer3 = avatarContainer3;
    this.avatarContainer4 = avatarContainer4;
    this.avatarContainer5 = avatarContainer5;
    this.btnGift = btnGift;
    this.btnShare = btnShare;
    this.btnUserQueue = btnUserQueue;
    this.ciHeadP0 = ciHeadP0;
    this.ciHeadP1 = ciHeadP1;
    this.ciHeadP2 = ciHeadP2;
    this.ciHeadP3 = ciHeadP3;
    this.ciHeadP4 = ciHeadP4;
    this.ciHeadP5 = ciHeadP5;
    this.exitFullscreenTv = exitFullscreenTv;
    this.flMain = flMain;
    this.icIntimateMike00 = icIntimateMike00;
    this.icIntimateMike01 = icIntimateMike01;
    this.icIntimateMike02 = icIntimateMike02;
    // AnimViewBinding arguments are stored as received. In bind, the views they wrap were checked
    // for null before AnimViewBinding.bind was called.
    this.icIntimateMike0 = icIntimateMike0;
    this.icIntimateMike10 = icIntimateMike10;
    this.icIntimateMike11 = icIntimateMike11;
    this.icIntimateMike12 = icIntimateMike12;
    this.icIntimateMike1 = icIntimateMike1;
    this.icIntimateMike20 = icIntimateMike20;
    this.icIntimateMike21 = icIntimateMike21;
    this.icIntimateMike22 = icIntimateMike22;
    this.icIntimateMike2 = icIntimateMike2;
    this.icIntimateMike30 = icIntimateMike30;
    this.icIntimateMike31 = icIntimateMike31;
    this.icIntimateMike32 = icIntimateMike32;
    this.icIntimateMike3 = icIntimateMike3;
    this.icIntimateMike40 = icIntimateMike40;
    this.icIntimateMike41 = icIntimateMike41;
    this.icIntimateMike42 = icIntimateMike42;
    this.icIntimateMike4 = icIntimateMike4;
    this.icIntimateMike50 = icIntimateMike50;
    this.icIntimateMike51 = icIntimateMike51;
    this.icIntimateMike52 = icIntimateMike52;
    this.icIntimateMike5 = icIntimateMike5;
    this.icIntimateMikeShip0 = icIntimateMikeShip0;
    this.icIntimateMikeShip1 = icIntimateMikeShip1;
    this.icIntimateMikeShip2 = icIntimateMikeShip2;
    this.icIntimateMikeShip3 = icIntimateMikeShip3;
    this.icIntimateMikeShip4 = icIntimateMikeShip4;
    this.icIntimateMikeShip5 = icIntimateMikeShip5;
    this.inputTv = inputTv;
    this.ivControlP0 = ivControlP0;
    this.ivControlP1 = ivControlP1;
    this.ivControlP2 = ivControlP2;
    this.ivControlP3 = ivControlP3;
    this.ivControlP4 = ivControlP4;
    this.ivControlP5 = ivControlP5;
    this.ivMicrophoneDisableP1 = ivMicrophoneDisableP1;
    this.ivMicrophoneDisableP2 = ivMicrophoneDisableP2;
    this.ivMicrophoneDisableP3 = ivMicrophoneDisableP3;
    this.ivMicrophoneDisableP4 = ivMicrophoneDisableP4;
    this.ivMicrophoneDisableP5 = ivMicrophoneDisableP5;
    this.ivRoomRequestPullDown = ivRoomRequestPullDown;
    this.ivRoomRequestPullUp = ivRoomRequestPullUp;
    this.ivWantPlayP1 = ivWantPlayP1;
    this.ivWantPlayP2 = ivWantPlayP2;
    this.ivWantPlayP3 = ivWantPlayP3;
    this.ivWantPlayP4 = ivWantPlayP4;
    this.ivWantPlayP5 = ivWantPlayP5;
    this.llRequestList = llRequestList;
    this.mikeWave0 = mikeWave0;
    this.mikeWave1 = mikeWave1;
    this.mikeWave2 = mikeWave2;
    this.mikeWave3 = mikeWave3;
    this.mikeWave4 = mikeWave4;
    this.mikeWave5 = mikeWave5;
    this.recyclerRequestList = recyclerRequestList;
    this.roomMsgContainer = roomMsgContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toggleButtonRoomAudio = toggleButtonRoomAudio;
    this.toggleButtonRoomDm = toggleButtonRoomDm;
    this.toggleButtonRoomMicrophone = toggleButtonRoomMicrophone;
    this.tvNameP0 = tvNameP0;
    this.tvNameP1 = tvNameP1;
    this.tvNameP2 = tvNameP2;
    this.tvNameP3 = tvNameP3;
    this.tvNameP4 = tvNameP4;
    this.tvNameP5 = tvNameP5;
    this.tvRecycleControl = tvRecycleControl;
    this.tvReturnControl = tvReturnControl;
    this.tvRoleP0 = tvRoleP0;
    this.tvRoleP1 = tvRoleP1;
    this.tvRoleP2 = tvRoleP2;
    this.tvRoleP3 = tvRoleP3;
    this.tvRoleP4 = tvRoleP4;
    this.tvRoleP5 = tvRoleP5;
  }

  /**
   * Returns the LinearLayout that bind received, the view to add to a window or parent. Repeated
   * calls return the same instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so LayoutInflater ignores the layout_ attributes on the root
   * because there is no container to resolve them against. Use the three-argument form when a
   * parent is known.
   */
  @NonNull
  public static PopupGameRoomInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing false matters: with a null parent, true would reach parent.addView and throw
    // NullPointerException.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and true, the layout
   * is inflated first and then parent.addView throws NullPointerException.
   */
  @NonNull
  public static PopupGameRoomInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater uses parent only to build layout
    // parameters for the root and returns the inflated root itself. With true it would return the
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.popup_game_room_info_v2, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation attaches it as attachToRoot true would, while root
      // still points at the layout's own top view.
      parent.addView(root);
    }
    // bind runs after any addView, so the binding is built the same way whether or not the view
    // was attached.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that is already inflated. rootView must be a LinearLayout
   * under which every ID below can be found. Otherwise this throws NullPointerException for a
   * missing child, or ClassCastException for a wrong type.
   */
  @NonNull
  public static PopupGameRoomInfoV2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup
    // and its resource name is reported.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw. id is
    // declared outside the block so the throw can read the last value set before the break.
    missingId: {
      // Lookups run in a fixed order. If, say, both btn_share_v2 and tv_role_p5_v2 are missing,
      // only btn_share_v2 is reported, because it is checked first and stops the search.
      id = R.id.avatar_container_0_v2;
      // findChildViewById is generic in its return type, so the cast to RelativeLayout happens at
      // this assignment. A view with this ID but of another class throws ClassCastException here,
      // not the NullPointerException used for a missing view.
      RelativeLayout avatarContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer0 == null) {
        break missingId;
      }

      id = R.id.avatar_container_1_v2;
      RelativeLayout avatarContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer1 == null) {
        break missingId;
      }

      id = R.id.avatar_container_2_v2;
      RelativeLayout avatarContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer2 == null) {
        break missingId;
      }

      id = R.id.avatar_container_3_v2;
      RelativeLayout avatarContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer3 == null) {
        break missingId;
      }

      id = R.id.avatar_container_4_v2;
      RelativeLayout avatarContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer4 == null) {
        break missingId;
      }

      id = R.id.avatar_container_5_v2;
      RelativeLayout avatarContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer5 == null) {
        break missingId;
      }

      // The layout's view here may be an ImageView or any subclass of it, since the local is typed
      // ImageView.
      id = R.id.btn_gift_v2;
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_share_v2;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_user_queue_v2;
      ImageButton btnUserQueue = ViewBindings.findChildViewById(rootView, id);
      if (btnUserQueue == null) {
        break missingId;
      }

      // Avatar lookups run in order p0 to p5; a missing ci_head_p3_v2 stops bind before p4 and p5
      // are tried.
      id = R.id.ci_head_p0_v2;
      Avatar ciHeadP0 = ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP0 == null) {
        break missingId;
      }

      id = R.id.ci_head_p1_v2;
      Avatar ciHeadP1 = ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP1 == null) {
        break missingId;
      }

      id = R.id.ci_head_p2_v2;
      Avatar ciHeadP2 = ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP2 == null) {
        break missingId;
      }

      id = R.id.ci_head_p3_v2;
      Avatar ciHeadP3 = ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP3 == null) {
        break missingId;
      }

      id = R.id.ci_head_p4_v2;
      Avatar ciHeadP4 = ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP4 == null) {
        break missingId;
      }

      id = R.id.ci_head_p5_v2;
      Avatar ciHeadP5 = ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP5 == null) {
        break missingId;
      }

      // This is the only ID in the method without the _v2 suffix. A change to ID naming in the
      // layout has to keep it as it is or update it here too.
      id = R.id.exit_fullscreen_tv;
      TextView exitFullscreenTv = ViewBindings.findChildViewById(rootView, id);
      if (exitFullscreenTv == null) {
        break missingId;
      }

      id = R.id.fl_main_v2;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      // CircleImageView comes from the de.hdodenhof library; the view with this ID must be
      // declared as that class or a subclass for the cast to succeed.
      id = R.id.ic_intimate_mike_00_v2;
      CircleImageView icIntimateMike00 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike00 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_01_v2;
      CircleImageView icIntimateMike01 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike01 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_02_v2;
      CircleImageView icIntimateMike02 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike02 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_0_v2;
      // Declared as plain View because only AnimViewBinding.bind uses it. The null check comes
      // first so that AnimViewBinding.bind is never called with null.
      View icIntimateMike0 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike0 == null) {
        break missingId;
      }
      // The constructor receives this local binding, not the raw view, for icIntimateMike0; the
      // raw View is kept in no field.
      AnimViewBinding binding_icIntimateMike0 = AnimViewBinding.bind(icIntimateMike0);

      id = R.id.ic_intimate_mike_10_v2;
      CircleImageView icIntimateMike10 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike10 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_11_v2;
      CircleImageView icIntimateMike11 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike11 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_12_v2;
      CircleImageView icIntimateMike12 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike12 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_1_v2;
      View icIntimateMike1 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike1 == null) {
        break missingId;
      }
      AnimViewBinding binding_icIntimateMike1 = AnimViewBinding.bind(icIntimateMike1);

      id = R.id.ic_intimate_mike_20_v2;
      CircleImageView icIntimateMike20 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike20 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_21_v2;
      CircleImageView icIntimateMike21 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike21 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_22_v2;
      CircleImageView icIntimateMike22 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike22 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_2_v2;
      View icIntimateMike2 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike2 == null) {
        break missingId;
      }
      AnimViewBinding binding_icIntimateMike2 = AnimViewBinding.bind(icIntimateMike2);

      id = R.id.ic_intimate_mike_30_v2;
      CircleImageView icIntimateMike30 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike30 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_31_v2;
      CircleImageView icIntimateMike31 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike31 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_32_v2;
      CircleImageView icIntimateMike32 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike32 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_3_v2;
      View icIntimateMike3 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike3 == null) {
        break missingId;
      }
      AnimViewBinding binding_icIntimateMike3 = AnimViewBinding.bind(icIntimateMike3);

      id = R.id.ic_intimate_mike_40_v2;
      CircleImageView icIntimateMike40 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike40 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_41_v2;
      CircleImageView icIntimateMike41 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike41 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_42_v2;
      CircleImageView icIntimateMike42 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike42 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_4_v2;
      View icIntimateMike4 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike4 == null) {
        break missingId;
      }
      AnimViewBinding binding_icIntimateMike4 = AnimViewBinding.bind(icIntimateMike4);

      id = R.id.ic_intimate_mike_50_v2;
      CircleImageView icIntimateMike50 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike50 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_51_v2;
      CircleImageView icIntimateMike51 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike51 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_52_v2;
      CircleImageView icIntimateMike52 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike52 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_5_v2;
      View icIntimateMike5 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike5 == null) {
        break missingId;
      }
      AnimViewBinding binding_icIntimateMike5 = AnimViewBinding.bind(icIntimateMike5);

      id = R.id.ic_intimate_mike_ship_0_v2;
      ImageView icIntimateMikeShip0 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMikeShip0 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_ship_1_v2;
      ImageView icIntimateMikeShip1 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMikeShip1 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_ship_2_v2;
      ImageView icIntimateMikeShip2 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMikeShip2 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_ship_3_v2;
      ImageView icIntimateMikeShip3 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMikeShip3 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_ship_4_v2;
      ImageView icIntimateMikeShip4 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMikeShip4 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_ship_5_v2;
      ImageView icIntimateMikeShip5 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMikeShip5 == null) {
        break missingId;
      }

      // input_tv_v2 must be a TextView or subclass, such as an EditText, because the local is
      // typed TextView.
      id = R.id.input_tv_v2;
      TextView inputTv = ViewBindings.findChildViewById(rootView, id);
      if (inputTv == null) {
        break missingId;
      }

      id = R.id.iv_control_p0_v2;
      ImageView ivControlP0 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlP0 == null) {
        break missingId;
      }

      id = R.id.iv_control_p1_v2;
      ImageView ivControlP1 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlP1 == null) {
        break missingId;
      }

      id = R.id.iv_control_p2_v2;
      ImageView ivControlP2 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlP2 == null) {
        break missingId;
      }

      id = R.id.iv_control_p3_v2;
      ImageView ivControlP3 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlP3 == null) {
        break missingId;
      }

      id = R.id.iv_control_p4_v2;
      ImageView ivControlP4 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlP4 == null) {
        break missingId;
      }

      id = R.id.iv_control_p5_v2;
      ImageView ivControlP5 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlP5 == null) {
        break missingId;
      }

      // This group starts at p1; no iv_microphone_disable_p0_v2 is looked up, so a layout without
      // one still binds.
      id = R.id.iv_microphone_disable_p1_v2;
      ImageView ivMicrophoneDisableP1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneDisableP1 == null) {
        break missingId;
      }

      id = R.id.iv_microphone_disable_p2_v2;
      ImageView ivMicrophoneDisableP2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneDisableP2 == null) {
        break missingId;
      }

      id = R.id.iv_microphone_disable_p3_v2;
      ImageView ivMicrophoneDisableP3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneDisableP3 == null) {
        break missingId;
      }

      id = R.id.iv_microphone_disable_p4_v2;
      ImageView ivMicrophoneDisableP4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneDisableP4 == null) {
        break missingId;
      }

      id = R.id.iv_microphone_disable_p5_v2;
      ImageView ivMicrophoneDisableP5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneDisableP5 == null) {
        break missingId;
      }

      id = R.id.iv_room_request_pull_down_v2;
      ImageView ivRoomRequestPullDown = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRequestPullDown == null) {
        break missingId;
      }

      id = R.id.iv_room_request_pull_up_v2;
      ImageView ivRoomRequestPullUp = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRequestPullUp == null) {
        break missingId;
      }

      // Like the microphone group, want-play lookups cover p1 to p5 only.
      id = R.id.iv_want_play_p1_v2;
      ImageView ivWantPlayP1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWantPlayP1 == null) {
        break missingId;
      }

      id = R.id.iv_want_play_p2_v2;
      ImageView ivWantPlayP2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWantPlayP2 == null) {
        break missingId;
      }

      id = R.id.iv_want_play_p3_v2;
      ImageView ivWantPlayP3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWantPlayP3 == null) {
        break missingId;
      }

      id = R.id.iv_want_play_p4_v2;
      ImageView ivWantPlayP4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWantPlayP4 == null) {
        break missingId;
      }

      id = R.id.iv_want_play_p5_v2;
      ImageView ivWantPlayP5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWantPlayP5 == null) {
        break missingId;
      }

      id = R.id.ll_request_list_v2;
      LinearLayout llRequestList = ViewBindings.findChildViewById(rootView, id);
      if (llRequestList == null) {
        break missingId;
      }

      id = R.id.mike_wave_0_v2;
      View mikeWave0 = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave0 == null) {
        break missingId;
      }
      // Each of the six mike_wave views is wrapped right after its own null check, in order 0 to
      // 5. A missing mike_wave_3_v2 therefore stops bind before mike_wave_4_v2 or mike_wave_5_v2
      // is looked up.
      AnimViewBinding binding_mikeWave0 = AnimViewBinding.bind(mikeWave0);

      id = R.id.mike_wave_1_v2;
      View mikeWave1 = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave1 == null) {
        break missingId;
      }
      AnimViewBinding binding_mikeWave1 = AnimViewBinding.bind(mikeWave1);

      id = R.id.mike_wave_2_v2;
      View mikeWave2 = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave2 == null) {
        break missingId;
      }
      AnimViewBinding binding_mikeWave2 = AnimViewBinding.bind(mikeWave2);

      id = R.id.mike_wave_3_v2;
      View mikeWave3 = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave3 == null) {
        break missingId;
      }
      AnimViewBinding binding_mikeWave3 = AnimViewBinding.bind(mikeWave3);

      id = R.id.mike_wave_4_v2;
      View mikeWave4 = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave4 == null) {
        break missingId;
      }
      AnimViewBinding binding_mikeWave4 = AnimViewBinding.bind(mikeWave4);

      id = R.id.mike_wave_5_v2;
      View mikeWave5 = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave5 == null) {
        break missingId;
      }
      AnimViewBinding binding_mikeWave5 = AnimViewBinding.bind(mikeWave5);

      id = R.id.recycler_request_list_v2;
      RecyclerView recyclerRequestList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRequestList == null) {
        break missingId;
      }

      id = R.id.room_msg_container_v2;
      RecyclerView roomMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomMsgContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_v2;
      // The view behind swipeRefreshLayout_v2 must be the library's SmartRefreshLayout or a
      // subclass; a platform refresh widget under this ID would fail the cast here.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toggle_button_room_audio_v2;
      ToggleButton toggleButtonRoomAudio = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonRoomAudio == null) {
        break missingId;
      }

      id = R.id.toggle_button_room_dm_v2;
      ToggleButton toggleButtonRoomDm = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonRoomDm == null) {
        break missingId;
      }

      id = R.id.toggle_button_room_microphone_v2;
      ToggleButton toggleButtonRoomMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonRoomMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_name_p0_v2;
      TextView tvNameP0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameP0 == null) {
        break missingId;
      }

      id = R.id.tv_name_p1_v2;
      TextView tvNameP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameP1 == null) {
        break missingId;
      }

      id = R.id.tv_name_p2_v2;
      TextView tvNameP2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameP2 == null) {
        break missingId;
      }

      id = R.id.tv_name_p3_v2;
      TextView tvNameP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameP3 == null) {
        break missingId;
      }

      id = R.id.tv_name_p4_v2;
      TextView tvNameP4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameP4 == null) {
        break missingId;
      }

      id = R.id.tv_name_p5_v2;
      TextView tvNameP5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameP5 == null) {
        break missingId;
      }

      id = R.id.tv_recycle_control_v2;
      // The view behind tv_recycle_control_v2 must be an ImageView or subclass. A TextView under
      // this ID fails the cast at this line.
      ImageView tvRecycleControl = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleControl == null) {
        break missingId;
      }

      id = R.id.tv_return_control_v2;
      // Here the same tv prefix maps to a TextView, unlike tvRecycleControl just above.
      TextView tvReturnControl = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnControl == null) {
        break missingId;
      }

      id = R.id.tv_role_p0_v2;
      TextView tvRoleP0 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleP0 == null) {
        break missingId;
      }

      id = R.id.tv_role_p1_v2;
      TextView tvRoleP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleP1 == null) {
        break missingId;
      }

      id = R.id.tv_role_p2_v2;
      TextView tvRoleP2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleP2 == null) {
        break missingId;
      }

      id = R.id.tv_role_p3_v2;
      TextView tvRoleP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleP3 == null) {
        break missingId;
      }

      id = R.id.tv_role_p4_v2;
      TextView tvRoleP4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleP4 == null) {
        break missingId;
      }

      id = R.id.tv_role_p5_v2;
      TextView tvRoleP5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleP5 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast to LinearLayout is the only check
      // on the root's type and runs after all child lookups, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new PopupGameRoomInfoV2Binding((LinearLayout) rootView, avatarContainer0,
          avatarContainer1, avatarContainer2, avatarContainer3, avatarContainer4, avatarContainer5,
          btnGift, btnShare, btnUserQueue, ciHeadP0, ciHeadP1,
          ciHeadP2, ciHeadP3, ciHeadP4, ciHeadP5, exitFullscreenTv, flMain, icIntimateMike00,
          icIntimateMike01, icIntimateMike02, binding_icIntimateMike0, icIntimateMike10,
          icIntimateMike11, icIntimateMike12, binding_icIntimateMike1, icIntimateMike20,
          icIntimateMike21, icIntimateMike22, binding_icIntimateMike2, icIntimateMike30,
          icIntimateMike31, icIntimateMike32, binding_icIntimateMike3, icIntimateMike40,
          icIntimateMike41, icIntimateMike42, binding_icIntimateMike4, icIntimateMike50,
          icIntimateMike51, icIntimateMike52, binding_icIntimateMike5, icIntimateMikeShip0,
          icIntimateMikeShip1, icIntimateMikeShip2, icIntimateMikeShip3, icIntimateMikeShip4,
          icIntimateMikeShip5, inputTv, ivControlP0, ivControlP1, ivControlP2, ivControlP3,
          ivControlP4, ivControlP5, ivMicrophoneDisableP1, ivMicrophoneDisableP2,
          ivMicrophoneDisableP3, ivMicrophoneDisableP4, ivMicrophoneDisableP5, ivRoomRequestPullDown,
          ivRoomRequestPullUp, ivWantPlayP1, ivWantPlayP2, ivWantPlayP3, ivWantPlayP4, ivWantPlayP5,
          llRequestList, binding_mikeWave0, binding_mikeWave1, binding_mikeWave2, binding_mikeWave3,
          binding_mikeWave4, binding_mikeWave5, recyclerRequestList, roomMsgContainer,
          swipeRefreshLayout, toggleButtonRoomAudio, toggleButtonRoomDm, toggleButtonRoomMicrophone,
          tvNameP0, tvNameP1, tvNameP2, tvNameP3, tvNameP4, tvNameP5, tvRecycleControl,
          tvReturnControl, tvRoleP0, tvRoleP1, tvRoleP2, tvRoleP3, tvRoleP4, tvRoleP5);
    }
    // Reached only through break missingId, with id holding the first ID that was not found. The
    // resource name has the form package:type/entry, for example
    // com.valvavia.sly.android:id/btn_gift_v2.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as NullPointerException with the message Missing required view
    // with ID: followed by the resource name. bind returns nothing on this path, so callers get
    // either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
