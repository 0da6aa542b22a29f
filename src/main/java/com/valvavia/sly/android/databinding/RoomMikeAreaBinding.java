/*
 * Binds the views of the room_mike_area layout to typed, final fields so callers can use them
 * without their own id lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and passes its root to bind, or by calling bind directly on a root they
 * already inflated. bind checks a fixed list of ids in order, stops at the first id with no
 * matching view and throws with that id's resource name. Only when every id is found does it call
 * the constructor. Twelve lookups (icIntimateMike0 to 5 and mikeWave0 to 5) wrap the found view in
 * a nested AnimViewBinding. The root itself also serves as bodyLayout, so an instance holds only
 * references to the root and to views below it.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.DrawableText;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every field is public final and set once by the constructor, so a binding reflects the views
 * that were present when bind ran. If views are later removed from or replaced in the hierarchy,
 * these fields still hold the old objects, because nothing here looks them up again.
 */
public final class RoomMikeAreaBinding implements ViewBinding {
  /**
   * This is the same object as bodyLayout: bind passes the root, cast to LinearLayout, for both
   * parameters, so getRoot() and bodyLayout are interchangeable.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This group runs from index 0 to 5, like most groups below. The trailing digit or P-number is
   * the only link this class keeps between views of one index; for example, avatarContainer2,
   * ciHeadP2, tvNameP2 and tvRoleP2 share the suffix 2.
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
   * The type is the project's DrawableText, and the field holds whatever view the layout declares
   * under btn_request_control.
   */
  @NonNull
  public final DrawableText btnRequestControl;

  @NonNull
  public final ImageView btnRequestControlIcon;

  /**
   * There are six Avatar views, one for each index from 0 to 5. Their lookups run in index order,
   * so if several are missing, the exception names the lowest index.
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

  /**
   * This field holds a nested AnimViewBinding, not a View. bind builds it from the view with id
   * ic_intimate_mike_0 and keeps only the binding, not the found View.
   */
  @NonNull
  public final AnimViewBinding icIntimateMike0;

  /**
   * In the two-digit names, the first digit matches an icIntimateMike index and the second runs
   * from 0 to 2. That gives three CircleImageView fields per index and eighteen in all.
   */
  @NonNull
  public final CircleImageView icIntimateMike00;

  @NonNull
  public final CircleImageView icIntimateMike01;

  @NonNull
  public final CircleImageView icIntimateMike02;

  @NonNull
  public final AnimViewBinding icIntimateMike1;

  @NonNull
  public final CircleImageView icIntimateMike10;

  @NonNull
  public final CircleImageView icIntimateMike11;

  @NonNull
  public final CircleImageView icIntimateMike12;

  @NonNull
  public final AnimViewBinding icIntimateMike2;

  @NonNull
  public final CircleImageView icIntimateMike20;

  @NonNull
  public final CircleImageView icIntimateMike21;

  @NonNull
  public final CircleImageView icIntimateMike22;

  @NonNull
  public final AnimViewBinding icIntimateMike3;

  @NonNull
  public final CircleImageView icIntimateMike30;

  @NonNull
  public final CircleImageView icIntimateMike31;

  @NonNull
  public final CircleImageView icIntimateMike32;

  @NonNull
  public final AnimViewBinding icIntimateMike4;

  @NonNull
  public final CircleImageView icIntimateMike40;

  @NonNull
  public final CircleImageView icIntimateMike41;

  @NonNull
  public final CircleImageView icIntimateMike42;

  @NonNull
  public final AnimViewBinding icIntimateMike5;

  @NonNull
  public final CircleImageView icIntimateMike50;

  @NonNull
  public final CircleImageView icIntimateMike51;

  @NonNull
  public final CircleImageView icIntimateMike52;

  /**
   * There is one ImageView per index from 0 to 5. All six are looked up only after every
   * icIntimateMike entry has been found.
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

  /**
   * There is one ImageView per index from 0 to 5, looked up right after the ship views.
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
   * This group starts at P1. Neither it nor the ivWantPlay group has a P0 field or lookup, so code
   * that loops over indices 0 to 5 for all groups must skip index 0 for these two.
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
   * Like ivMicrophoneDisable, this group covers only indices 1 to 5.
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
   * Each wave entry is a nested AnimViewBinding built the same way as icIntimateMike0; only the
   * binding is stored, not the found View.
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
   * This is a DrawableText, like btnRequestControl, and is found by id rd_game_name_tv.
   */
  @NonNull
  public final DrawableText rdGameNameTv;

  @NonNull
  public final FrameLayout requestControl;

  /**
   * GifImageView comes from the android-gif-drawable library. The lookup fails with a cast error
   * if the layout declares a different class under request_control_bg.
   */
  @NonNull
  public final GifImageView requestControlBg;

  /**
   * This view is not looked up by id: bind casts the root to LinearLayout and passes it here. It
   * is therefore the same reference as rootView, and a change made through one is visible through
   * the other.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  /**
   * There are six name TextViews, indices 0 to 5, checked after the request-control views.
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
   * The role TextViews are the last group bind checks, so a missing one is reported only when
   * every view before it is present.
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

  public RoomMikeAreaBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarContainer0, @NonNull RelativeLayout avatarContainer1,
      @NonNull RelativeLayout avatarContainer2, @NonNull RelativeLayout avatarContainer3,
      @NonNull RelativeLayout avatarContainer4, @NonNull RelativeLayout avatarContainer5,
      @NonNull DrawableText btnRequestControl, @NonNull ImageView btnRequestControlIcon,
      @NonNull Avatar ciHeadP0, @NonNull Avatar ciHeadP1, @NonNull Avatar ciHeadP2,
      @NonNull Avatar ciHeadP3, @NonNull Avatar ciHeadP4, @NonNull Avatar ciHeadP5,
      @NonNull AnimViewBinding icIntimateMike0, @NonNull CircleImageView icIntimateMike00,
      @NonNull CircleImageView icIntimateMike01, @NonNull CircleImageView icIntimateMike02,
      @NonNull AnimViewBinding icIntimateMike1, @NonNull CircleImageView icIntimateMike10,
      @NonNull CircleImageView icIntimateMike11, @NonNull CircleImageView icIntimateMike12,
      @NonNull AnimViewBinding icIntimateMike2, @NonNull CircleImageView icIntimateMike20,
      @NonNull CircleImageView icIntimateMike21, @NonNull CircleImageView icIntimateMike22,
      @NonNull AnimViewBinding icIntimateMike3, @NonNull CircleImageView icIntimateMike30,
      @NonNull CircleImageView icIntimateMike31, @NonNull CircleImageView icIntimateMike32,
      @NonNull AnimViewBinding icIntimateMike4, @NonNull CircleImageView icIntimateMike40,
      @NonNull CircleImageView icIntimateMike41, @NonNull CircleImageView icIntimateMike42,
      @NonNull AnimViewBinding icIntimateMike5, @NonNull CircleImageView icIntimateMike50,
      @NonNull CircleImageView icIntimateMike51, @NonNull CircleImageView icIntimateMike52,
      @NonNull ImageView icIntimateMikeShip0, @NonNull ImageView icIntimateMikeShip1,
      @NonNull ImageView icIntimateMikeShip2, @NonNull ImageView icIntimateMikeShip3,
      @NonNull ImageView icIntimateMikeShip4, @NonNull ImageView icIntimateMikeShip5,
      @NonNull ImageView ivControlP0, @NonNull ImageView ivControlP1,
      @NonNull ImageView ivControlP2, @NonNull ImageView ivControlP3,
      @NonNull ImageView ivControlP4, @NonNull ImageView ivControlP5,
      @NonNull ImageView ivMicrophoneDisableP1, @NonNull ImageView ivMicrophoneDisableP2,
      @NonNull ImageView ivMicrophoneDisableP3, @NonNull ImageView ivMicrophoneDisableP4,
      @NonNull ImageView ivMicrophoneDisableP5,
      @NonNull ImageView ivWantPlayP1, @NonNull ImageView ivWantPlayP2,
      @NonNull ImageView ivWantPlayP3, @NonNull ImageView ivWantPlayP4,
      @NonNull ImageView ivWantPlayP5,
      @NonNull AnimViewBinding mikeWave0, @NonNull AnimViewBinding mikeWave1,
      @NonNull AnimViewBinding mikeWave2, @NonNull AnimViewBinding mikeWave3,
      @NonNull AnimViewBinding mikeWave4, @NonNull AnimViewBinding mikeWave5,
      @NonNull DrawableText rdGameNameTv, @NonNull FrameLayout requestControl,
      @NonNull GifImageView requestControlBg, @NonNull LinearLayout bodyLayout,
      @NonNull TextView tvNameP0, @NonNull TextView tvNameP1, @NonNull TextView tvNameP2,
      @NonNull TextView tvNameP3, @NonNull TextView tvNameP4, @NonNull TextView tvNameP5,
      @NonNull TextView tvRoleP0, @NonNull TextView tvRoleP1, @NonNull TextView tvRoleP2,
      @NonNull TextView tvRoleP3, @NonNull TextView tvRoleP4, @NonNull TextView tvRoleP5) {
    // These are plain field copies in parameter order; nothing here reads or changes the view
    // hierarchy.
    this.rootView = rootView;
    this.avatarContainer0 = avatarContainer0;
    this.avatarContainer1 = avatarContainer1;
    this.avatarContainer2 = avatarContainer2;
    this.avatarContainer3 = avatarContainer3;
    this.avatarContainer4 = avatarContainer4;
    this.avatarContainer5 = avatarContainer5;
    this.btnRequestControl = btnRequestControl;
    this.btnRequestControlIcon = btnRequestControlIcon;
    this.ciHeadP0 = ciHeadP0;
    this.ciHeadP1 = ciHeadP1;
    this.ciHeadP2 = ciHeadP2;
    this.ciHeadP3 = ciHeadP3;
    this.ciHeadP4 = ciHeadP4;
    this.ciHeadP5 = ciHeadP5;
    this.icIntimateMike0 = icIntimateMike0;
    this.icIntimateMike00 = icIntimateMike00;
    this.icIntimateMike01 = icIntimateMike01;
    this.icIntimateMike02 = icIntimateMike02;
    this.icIntimateMike1 = icIntimateMike1;
    this.icIntimateMike10 = icIntimateMike10;
    this.icIntimateMike11 = icIntimateMike11;
    this.icIntimateMike12 = icIntimateMike12;
    this.icIntimateMike2 = icIntimateMike2;
    this.icIntimateMike20 = icIntimateMike20;
    this.icIntimateMike21 = icIntimateMike21;
    this.icIntimateMike22 = icIntimateMike22;
    this.icIntimateMike3 = icIntimateMike3;
    this.icIntimateMike30 = icIntimateMike30;
    this.icIntimateMike31 = icIntimateMike31;
    this.icIntimateMike32 = icIntimateMike32;
    this.icIntimateMike4 = icIntimateMike4;
    this.icIntimateMike40 = icIntimateMike40;
    this.icIntimateMike41 = icIntimateMike41;
    this.icIntimateMike42 = icIntimateMike42;
    this.icIntimateMike5 = icIntimateMike5;
    this.icIntimateMike50 = icIntimateMike50;
    this.icIntimateMike51 = icIntimateMike51;
    this.icIntimateMike52 = icIntimateMike52;
    this.icIntimateMikeShip0 = icIntimateMikeShip0;
    this.icIntimateMikeShip1 = icIntimateMikeShip1;
    this.icIntimateMikeShip2 = icIntimateMikeShip2;
    this.icIntimateMikeShip3 = icIntimateMikeShip3;
    this.icIntimateMikeShip4 = icIntimateMikeShip4;
    this.icIntimateMikeShip5 = icIntimateMikeShip5;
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
    this.ivWantPlayP1 = ivWantPlayP1;
    this.ivWantPlayP2 = ivWantPlayP2;
    this.ivWantPlayP3 = ivWantPlayP3;
    this.ivWantPlayP4 = ivWantPlayP4;
    this.ivWantPlayP5 = ivWantPlayP5;
    this.mikeWave0 = mikeWave0;
    this.mikeWave1 = mikeWave1;
    this.mikeWave2 = mikeWave2;
    this.mikeWave3 = mikeWave3;
    this.mikeWave4 = mikeWave4;
    this.mikeWave5 = mikeWave5;
    this.rdGameNameTv = rdGameNameTv;
    this.requestControl = requestControl;
    this.requestControlBg = requestControlBg;
    // bodyLayout gets the same reference that was stored in rootView above.
    this.bodyLayout = bodyLayout;
    this.tvNameP0 = tvNameP0;
    this.tvNameP1 = tvNameP1;
    this.tvNameP2 = tvNameP2;
    this.tvNameP3 = tvNameP3;
    this.tvNameP4 = tvNameP4;
    this.tvNameP5 = tvNameP5;
    this.tvRoleP0 = tvRoleP0;
    this.tvRoleP1 = tvRoleP1;
    this.tvRoleP2 = tvRoleP2;
    this.tvRoleP3 = tvRoleP3;
    this.tvRoleP4 = tvRoleP4;
    this.tvRoleP5 = tvRoleP5;
  }

  /**
   * This narrows ViewBinding's View return type to LinearLayout, the type bind already enforced
   * with its cast. It returns the stored root without any lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMikeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so LayoutInflater builds no layout params from it. The
    // layout_* attributes on the XML root are dropped until the caller adds the view to a
    // container with its own params.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, and the root is added to parent here only when
   * attachToParent is true. Passing parent to the inflater still lets it build layout params from
   * the root's XML attributes. attachToParent true requires a non-null parent, because
   * parent.addView is called on it directly.
   */
  @NonNull
  public static RoomMikeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root. With true, it would return parent
    // instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.room_mike_area, parent, false);
    if (attachToParent) {
      // addView without explicit params uses the layout params that the inflater already set on
      // root from parent.
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws after root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * This turns an already inflated root into a binding. Lookups run in a fixed order: containers,
   * request-control button and icon, heads, icIntimateMike groups, ships, controls, microphone,
   * want-play, waves, game name, request control, then names and roles. The first missing view
   * decides the exception message, and the root must be a LinearLayout.
   */
  @NonNull
  public static RoomMikeAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The last statement in the block returns, so execution cannot fall off its end. The code
    // after the block therefore runs only through break, which means only when a view is missing.
    missingId: {
      // id is set before each search so that on break it holds the id that failed.
      // findChildViewById searches below rootView and does not match rootView itself.
      id = R.id.avatar_container_0;
      RelativeLayout avatarContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer0 == null) {
        break missingId;
      }

      id = R.id.avatar_container_1;
      RelativeLayout avatarContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer1 == null) {
        break missingId;
      }

      id = R.id.avatar_container_2;
      RelativeLayout avatarContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer2 == null) {
        break missingId;
      }

      id = R.id.avatar_container_3;
      RelativeLayout avatarContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer3 == null) {
        break missingId;
      }

      id = R.id.avatar_container_4;
      RelativeLayout avatarContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer4 == null) {
        break missingId;
      }

      id = R.id.avatar_container_5;
      RelativeLayout avatarContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer5 == null) {
        break missingId;
      }

      id = R.id.btn_request_control;
      // findChildViewById is generic and returns whatever type the local variable asks for. If the
      // layout declares a different class under this id, the assignment fails with
      // ClassCastException instead of reaching the missing-view message.
      DrawableText btnRequestControl = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestControl == null) {
        break missingId;
      }

      id = R.id.btn_request_control_icon;
      ImageView btnRequestControlIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestControlIcon == null) {
        break missingId;
      }

      id = R.id.ci_head_p0;
      Avatar ciHeadP0 = ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP0 == null) {
        break missingId;
      }

      id = R.id.ci_head_p1;
      Avatar ciHeadP1 = ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP1 == null) {
        break missingId;
      }

      id = R.id.ci_head_p2;
      Avatar ciHeadP2 = ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP2 == null) {
        break missingId;
      }

      id = R.id.ci_head_p3;
      Avatar ciHeadP3 = ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP3 == null) {
        break missingId;
      }

      id = R.id.ci_head_p4;
      Avatar ciHeadP4 = ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP4 == null) {
        break missingId;
      }

      id = R.id.ci_head_p5;
      Avatar ciHeadP5 = ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP5 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_0;
      // This is fetched as a plain View because only AnimViewBinding.bind uses it. The nested
      // binding is created at once, before the next lookup, so anything that call throws surfaces
      // ahead of any later missing-view check.
      View icIntimateMike0View = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike0View == null) {
        break missingId;
      }
      AnimViewBinding icIntimateMike0 = AnimViewBinding.bind(icIntimateMike0View);

      // For each index from 0 to 5, three CircleImageView lookups follow the nested binding. The
      // same pattern repeats for every index down to ic_intimate_mike_52.
      id = R.id.ic_intimate_mike_00;
      CircleImageView icIntimateMike00 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike00 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_01;
      CircleImageView icIntimateMike01 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike01 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_02;
      CircleImageView icIntimateMike02 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike02 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_1;
      View icIntimateMike1View = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike1View == null) {
        break missingId;
      }
      AnimViewBinding icIntimateMike1 = AnimViewBinding.bind(icIntimateMike1View);

      id = R.id.ic_intimate_mike_10;
      CircleImageView icIntimateMike10 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike10 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_11;
      CircleImageView icIntimateMike11 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike11 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_12;
      CircleImageView icIntimateMike12 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike12 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_2;
      View icIntimateMike2View = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike2View == null) {
        break missingId;
      }
      AnimViewBinding icIntimateMike2 = AnimViewBinding.bind(icIntimateMike2View);

      id = R.id.ic_intimate_mike_20;
      CircleImageView icIntimateMike20 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike20 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_21;
      CircleImageView icIntimateMike21 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike21 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_22;
      CircleImageView icIntimateMike22 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike22 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_3;
      View icIntimateMike3View = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike3View == null) {
        break missingId;
      }
      AnimViewBinding icIntimateMike3 = AnimViewBinding.bind(icIntimateMike3View);

      id = R.id.ic_intimate_mike_30;
      CircleImageView icIntimateMike30 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike30 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_31;
      CircleImageView icIntimateMike31 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike31 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_32;
      CircleImageView icIntimateMike32 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike32 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_4;
      View icIntimateMike4View = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike4View == null) {
        break missingId;
      }
      AnimViewBinding icIntimateMike4 = AnimViewBinding.bind(icIntimateMike4View);

      id = R.id.ic_intimate_mike_40;
      CircleImageView icIntimateMike40 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike40 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_41;
      CircleImageView icIntimateMike41 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike41 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_42;
      CircleImageView icIntimateMike42 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike42 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_5;
      View icIntimateMike5View = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike5View == null) {
        break missingId;
      }
      AnimViewBinding icIntimateMike5 = AnimViewBinding.bind(icIntimateMike5View);

      id = R.id.ic_intimate_mike_50;
      CircleImageView icIntimateMike50 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike50 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_51;
      CircleImageView icIntimateMike51 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike51 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_52;
      CircleImageView icIntimateMike52 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMike52 == null) {
        break missingId;
      }

      // The six ship lookups run in index order. If, say, ship_0 and ship_4 are both absent, the
      // message names ship_0.
      id = R.id.ic_intimate_mike_ship_0;
      ImageView icIntimateMikeShip0 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMikeShip0 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_ship_1;
      ImageView icIntimateMikeShip1 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMikeShip1 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_ship_2;
      ImageView icIntimateMikeShip2 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMikeShip2 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_ship_3;
      ImageView icIntimateMikeShip3 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMikeShip3 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_ship_4;
      ImageView icIntimateMikeShip4 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMikeShip4 == null) {
        break missingId;
      }

      id = R.id.ic_intimate_mike_ship_5;
      ImageView icIntimateMikeShip5 = ViewBindings.findChildViewById(rootView, id);
      if (icIntimateMikeShip5 == null) {
        break missingId;
      }

      // The control views for p0 to p5 are checked after all ship views.
      id = R.id.iv_control_p0;
      ImageView ivControlP0 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlP0 == null) {
        break missingId;
      }

      id = R.id.iv_control_p1;
      ImageView ivControlP1 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlP1 == null) {
        break missingId;
      }

      id = R.id.iv_control_p2;
      ImageView ivControlP2 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlP2 == null) {
        break missingId;
      }

      id = R.id.iv_control_p3;
      ImageView ivControlP3 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlP3 == null) {
        break missingId;
      }

      id = R.id.iv_control_p4;
      ImageView ivControlP4 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlP4 == null) {
        break missingId;
      }

      id = R.id.iv_control_p5;
      ImageView ivControlP5 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlP5 == null) {
        break missingId;
      }

      // This group starts at p1. No iv_microphone_disable_p0 is looked up, so a view with that id,
      // if the layout had one, would not be bound.
      id = R.id.iv_microphone_disable_p1;
      ImageView ivMicrophoneDisableP1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneDisableP1 == null) {
        break missingId;
      }

      id = R.id.iv_microphone_disable_p2;
      ImageView ivMicrophoneDisableP2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneDisableP2 == null) {
        break missingId;
      }

      id = R.id.iv_microphone_disable_p3;
      ImageView ivMicrophoneDisableP3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneDisableP3 == null) {
        break missingId;
      }

      id = R.id.iv_microphone_disable_p4;
      ImageView ivMicrophoneDisableP4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneDisableP4 == null) {
        break missingId;
      }

      id = R.id.iv_microphone_disable_p5;
      ImageView ivMicrophoneDisableP5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneDisableP5 == null) {
        break missingId;
      }

      // The want-play lookups also start at p1, for the same reason as the microphone group.
      id = R.id.iv_want_play_p1;
      ImageView ivWantPlayP1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWantPlayP1 == null) {
        break missingId;
      }

      id = R.id.iv_want_play_p2;
      ImageView ivWantPlayP2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWantPlayP2 == null) {
        break missingId;
      }

      id = R.id.iv_want_play_p3;
      ImageView ivWantPlayP3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWantPlayP3 == null) {
        break missingId;
      }

      id = R.id.iv_want_play_p4;
      ImageView ivWantPlayP4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWantPlayP4 == null) {
        break missingId;
      }

      id = R.id.iv_want_play_p5;
      ImageView ivWantPlayP5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWantPlayP5 == null) {
        break missingId;
      }

      // The waves follow the same find-then-bind pattern as icIntimateMike, producing six nested
      // AnimViewBinding instances.
      id = R.id.mike_wave_0;
      View mikeWave0View = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave0View == null) {
        break missingId;
      }
      AnimViewBinding mikeWave0 = AnimViewBinding.bind(mikeWave0View);

      id = R.id.mike_wave_1;
      View mikeWave1View = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave1View == null) {
        break missingId;
      }
      AnimViewBinding mikeWave1 = AnimViewBinding.bind(mikeWave1View);

      id = R.id.mike_wave_2;
      View mikeWave2View = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave2View == null) {
        break missingId;
      }
      AnimViewBinding mikeWave2 = AnimViewBinding.bind(mikeWave2View);

      id = R.id.mike_wave_3;
      View mikeWave3View = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave3View == null) {
        break missingId;
      }
      AnimViewBinding mikeWave3 = AnimViewBinding.bind(mikeWave3View);

      id = R.id.mike_wave_4;
      View mikeWave4View = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave4View == null) {
        break missingId;
      }
      AnimViewBinding mikeWave4 = AnimViewBinding.bind(mikeWave4View);

      id = R.id.mike_wave_5;
      View mikeWave5View = ViewBindings.findChildViewById(rootView, id);
      if (mikeWave5View == null) {
        break missingId;
      }
      AnimViewBinding mikeWave5 = AnimViewBinding.bind(mikeWave5View);

      id = R.id.rd_game_name_tv;
      DrawableText rdGameNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rdGameNameTv == null) {
        break missingId;
      }

      id = R.id.request_control;
      FrameLayout requestControl = ViewBindings.findChildViewById(rootView, id);
      if (requestControl == null) {
        break missingId;
      }

      // This is the last id checked before the root cast below.
      id = R.id.request_control_bg;
      GifImageView requestControlBg = ViewBindings.findChildViewById(rootView, id);
      if (requestControlBg == null) {
        break missingId;
      }

      // There is no lookup here: the root serves as bodyLayout. A root that is not a LinearLayout
      // fails at this cast with ClassCastException, not with the missing-view message, and only
      // after every lookup above has succeeded.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      // The name lookups come after the root cast, so a root of the wrong type is reported before
      // any missing name view.
      id = R.id.tv_name_p0;
      TextView tvNameP0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameP0 == null) {
        break missingId;
      }

      id = R.id.tv_name_p1;
      TextView tvNameP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameP1 == null) {
        break missingId;
      }

      id = R.id.tv_name_p2;
      TextView tvNameP2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameP2 == null) {
        break missingId;
      }

      id = R.id.tv_name_p3;
      TextView tvNameP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameP3 == null) {
        break missingId;
      }

      id = R.id.tv_name_p4;
      TextView tvNameP4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameP4 == null) {
        break missingId;
      }

      id = R.id.tv_name_p5;
      TextView tvNameP5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameP5 == null) {
        break missingId;
      }

      // The role lookups are the final group checked.
      id = R.id.tv_role_p0;
      TextView tvRoleP0 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleP0 == null) {
        break missingId;
      }

      id = R.id.tv_role_p1;
      TextView tvRoleP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleP1 == null) {
        break missingId;
      }

      id = R.id.tv_role_p2;
      TextView tvRoleP2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleP2 == null) {
        break missingId;
      }

      id = R.id.tv_role_p3;
      TextView tvRoleP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleP3 == null) {
        break missingId;
      }

      id = R.id.tv_role_p4;
      TextView tvRoleP4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleP4 == null) {
        break missingId;
      }

      // This is the last required id; once it is found, nothing else can break out of the block.
      id = R.id.tv_role_p5;
      TextView tvRoleP5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleP5 == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list. The first argument and
      // bodyLayout are the same root object.
      return new RoomMikeAreaBinding((LinearLayout) rootView, avatarContainer0, avatarContainer1,
          avatarContainer2, avatarContainer3, avatarContainer4, avatarContainer5, btnRequestControl,
          btnRequestControlIcon, ciHeadP0, ciHeadP1, ciHeadP2, ciHeadP3, ciHeadP4, ciHeadP5,
          icIntimateMike0, icIntimateMike00, icIntimateMike01, icIntimateMike02, icIntimateMike1,
          icIntimateMike10, icIntimateMike11, icIntimateMike12, icIntimateMike2, icIntimateMike20,
          icIntimateMike21, icIntimateMike22, icIntimateMike3, icIntimateMike30, icIntimateMike31,
          icIntimateMike32, icIntimateMike4, icIntimateMike40, icIntimateMike41, icIntimateMike42,
          icIntimateMike5, icIntimateMike50, icIntimateMike51, icIntimateMike52, icIntimateMikeShip0,
          icIntimateMikeShip1, icIntimateMikeShip2, icIntimateMikeShip3, icIntimateMikeShip4,
          icIntimateMikeShip5, ivControlP0, ivControlP1, ivControlP2, ivControlP3, ivControlP4,
          ivControlP5, ivMicrophoneDisableP1, ivMicrophoneDisableP2,
          ivMicrophoneDisableP3, ivMicrophoneDisableP4, ivMicrophoneDisableP5, ivWantPlayP1,
          ivWantPlayP2, ivWantPlayP3, ivWantPlayP4, ivWantPlayP5, mikeWave0, mikeWave1, mikeWave2,
          mikeWave3, mikeWave4, mikeWave5, rdGameNameTv, requestControl, requestControlBg, bodyLayout,
          tvNameP0, tvNameP1, tvNameP2, tvNameP3, tvNameP4, tvNameP5, tvRoleP0, tvRoleP1, tvRoleP2,
          tvRoleP3, tvRoleP4, tvRoleP5);
    }
    // This line is reached only through a break. getResourceName returns the name in
    // package:type/entry form; for example, a missing tv_role_p3 gives a name ending in
    // id/tv_role_p3. If rootView's Resources do not know the id, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that handle a bind failure must catch NullPointerException, whose message carries
    // the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
