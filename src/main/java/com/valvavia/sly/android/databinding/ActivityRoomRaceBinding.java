/*
 * Holds typed references to the seventeen child views of the activity_room_race layout, whose root
 * is a ConstraintLayout. inflate builds the view tree and passes its root to bind. bind finds each
 * child by id in declaration order, stops at the first one that is absent, and otherwise hands
 * them all to the constructor. None of the fields is the root itself, so the root is reachable
 * only through rootView and getRoot. The class only resolves views: it sets no text, images or
 * listeners, which is left to the caller.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityRoomRaceBinding implements ViewBinding {
  /**
   * Every other field is found below this root, and none is the root itself, so this
   * ConstraintLayout appears nowhere else in the class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView roomRaceBlueScoreLandscape;

  @NonNull
  public final ImageView roomRaceIcon;

  /**
   * Looked up like any leaf view; its own children are also fields here, but each is found by a
   * separate search from the root, not from this container.
   */
  @NonNull
  public final ConstraintLayout roomRaceLandscape;

  @NonNull
  public final TextView roomRaceLandscapeBlue;

  @NonNull
  public final TextView roomRaceLandscapeRed;

  @NonNull
  public final TextView roomRacePauseHint;

  @NonNull
  public final TextView roomRaceRedScoreLandscape;

  /**
   * Like roomRaceLandscape, a container whose children are resolved independently from the root.
   */
  @NonNull
  public final ConstraintLayout roomRaceResult;

  @NonNull
  public final ImageView roomRaceResultBg;

  @NonNull
  public final ImageView roomRaceResultClose;

  @NonNull
  public final TextView roomRaceResultContent;

  /**
   * One of three CircleImageView fields from the circleimageview library; the layout must declare
   * these views with that exact class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView roomRaceResultHost;

  @NonNull
  public final TextView roomRaceResultText;

  @NonNull
  public final TextView roomRaceResultWin;

  /**
   * The 0 and 1 in the two winner avatar ids are part of the resource names; bind resolves each
   * one separately, so both must exist for binding to succeed.
   */
  @NonNull
  public final CircleImageView roomRaceResultWin0Avatar;

  @NonNull
  public final CircleImageView roomRaceResultWin1Avatar;

  @NonNull
  public final TextView roomRaceText1;

  /**
   * Takes already-resolved views; the existence checks live only in bind.
   */
  public ActivityRoomRaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView roomRaceBlueScoreLandscape, @NonNull ImageView roomRaceIcon,
      @NonNull ConstraintLayout roomRaceLandscape, @NonNull TextView roomRaceLandscapeBlue,
      @NonNull TextView roomRaceLandscapeRed, @NonNull TextView roomRacePauseHint,
      @NonNull TextView roomRaceRedScoreLandscape, @NonNull ConstraintLayout roomRaceResult,
      @NonNull ImageView roomRaceResultBg, @NonNull ImageView roomRaceResultClose,
      @NonNull TextView roomRaceResultContent, @NonNull CircleImageView roomRaceResultHost,
      @NonNull TextView roomRaceResultText, @NonNull TextView roomRaceResultWin,
      @NonNull CircleImageView roomRaceResultWin0Avatar,
      @NonNull CircleImageView roomRaceResultWin1Avatar, @NonNull TextView roomRaceText1) {
    this.rootView = rootView;
    this.roomRaceBlueScoreLandscape = roomRaceBlueScoreLandscape;
    this.roomRaceIcon = roomRaceIcon;
    this.roomRaceLandscape = roomRaceLandscape;
    this.roomRaceLandscapeBlue = roomRaceLandscapeBlue;
    this.roomRaceLandscapeRed = roomRaceLandscapeRed;
    this.roomRacePauseHint = roomRacePauseHint;
    this.roomRaceRedScoreLandscape = roomRaceRedScoreLandscape;
    this.roomRaceResult = roomRaceResult;
    this.roomRaceResultBg = roomRaceResultBg;
    this.roomRaceResultClose = roomRaceResultClose;
    this.roomRaceResultContent = roomRaceResultContent;
    this.roomRaceResultHost = roomRaceResultHost;
    this.roomRaceResultText = roomRaceResultText;
    this.roomRaceResultWin = roomRaceResultWin;
    this.roomRaceResultWin0Avatar = roomRaceResultWin0Avatar;
    this.roomRaceResultWin1Avatar = roomRaceResultWin1Avatar;
    this.roomRaceText1 = roomRaceText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomRaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it; attachToRoot stays false,
    // and adding the root is done by hand below. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_room_race, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view is reported even though the root is
    // already in parent.
    return bind(root);
  }

  /**
   * Checks the seventeen ids in the order of the fields. A null lookup breaks out of the block to
   * the error path, and a view of the wrong class throws ClassCastException at its assignment.
   */
  @NonNull
  public static ActivityRoomRaceBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Order decides which id is reported when several are missing; for example, if both
      // room_race_icon and room_race_result are absent, only room_race_icon is named.
      id = R.id.room_race_blue_score_landscape;
      TextView roomRaceBlueScoreLandscape = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceBlueScoreLandscape == null) {
        break missingId;
      }

      id = R.id.room_race_icon;
      ImageView roomRaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceIcon == null) {
        break missingId;
      }

      id = R.id.room_race_landscape;
      ConstraintLayout roomRaceLandscape = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceLandscape == null) {
        break missingId;
      }

      id = R.id.room_race_landscape_blue;
      TextView roomRaceLandscapeBlue = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceLandscapeBlue == null) {
        break missingId;
      }

      id = R.id.room_race_landscape_red;
      TextView roomRaceLandscapeRed = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceLandscapeRed == null) {
        break missingId;
      }

      id = R.id.room_race_pause_hint;
      TextView roomRacePauseHint = ViewBindings.findChildViewById(rootView, id);
      if (roomRacePauseHint == null) {
        break missingId;
      }

      id = R.id.room_race_red_score_landscape;
      TextView roomRaceRedScoreLandscape = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceRedScoreLandscape == null) {
        break missingId;
      }

      id = R.id.room_race_result;
      ConstraintLayout roomRaceResult = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceResult == null) {
        break missingId;
      }

      id = R.id.room_race_result_bg;
      ImageView roomRaceResultBg = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceResultBg == null) {
        break missingId;
      }

      id = R.id.room_race_result_close;
      ImageView roomRaceResultClose = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceResultClose == null) {
        break missingId;
      }

      id = R.id.room_race_result_content;
      TextView roomRaceResultContent = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceResultContent == null) {
        break missingId;
      }

      id = R.id.room_race_result_host;
      CircleImageView roomRaceResultHost = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceResultHost == null) {
        break missingId;
      }

      id = R.id.room_race_result_text;
      TextView roomRaceResultText = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceResultText == null) {
        break missingId;
      }

      id = R.id.room_race_result_win;
      TextView roomRaceResultWin = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceResultWin == null) {
        break missingId;
      }

      id = R.id.room_race_result_win_0_avatar;
      CircleImageView roomRaceResultWin0Avatar = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceResultWin0Avatar == null) {
        break missingId;
      }

      id = R.id.room_race_result_win_1_avatar;
      CircleImageView roomRaceResultWin1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceResultWin1Avatar == null) {
        break missingId;
      }

      id = R.id.room_race_text1;
      TextView roomRaceText1 = ViewBindings.findChildViewById(rootView, id);
      if (roomRaceText1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded, so a
      // root of the wrong type fails with ClassCastException only when all children are present.
      return new ActivityRoomRaceBinding((ConstraintLayout) rootView, roomRaceBlueScoreLandscape,
          roomRaceIcon, roomRaceLandscape, roomRaceLandscapeBlue, roomRaceLandscapeRed,
          roomRacePauseHint, roomRaceRedScoreLandscape, roomRaceResult, roomRaceResultBg,
          roomRaceResultClose, roomRaceResultContent, roomRaceResultHost, roomRaceResultText,
          roomRaceResultWin, roomRaceResultWin0Avatar, roomRaceResultWin1Avatar, roomRaceText1);
    }
    // getResourceName turns the stored id into package:type/entry form, so the message names the
    // resource, such as id/room_race_result_bg, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and inflate never return a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
