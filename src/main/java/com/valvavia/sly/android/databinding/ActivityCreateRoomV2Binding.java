package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityCreateRoomV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final AppCompatImageView createButton;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final FrameLayout gameListLayout;

  @NonNull
  public final EditText roomNameInput;

  @NonNull
  public final TextView selectedGameName;

  @NonNull
  public final SwitchCompat switchGameButton;

  public ActivityCreateRoomV2Binding(@NonNull LinearLayout rootView, @NonNull TextView backButton,
      @NonNull TextView clearButton, @NonNull AppCompatImageView createButton,
      @NonNull RecyclerView gameList, @NonNull FrameLayout gameListLayout,
      @NonNull EditText roomNameInput, @NonNull TextView selectedGameName,
      @NonNull SwitchCompat switchGameButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.createButton = createButton;
    this.gameList = gameList;
    this.gameListLayout = gameListLayout;
    this.roomNameInput = roomNameInput;
    this.selectedGameName = selectedGameName;
    this.switchGameButton = switchGameButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRoomV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRoomV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_room_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRoomV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.create_button;
      AppCompatImageView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.game_list;
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.game_list_layout;
      FrameLayout gameListLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameListLayout == null) {
        break missingId;
      }

      id = R.id.room_name_input;
      EditText roomNameInput = ViewBindings.findChildViewById(rootView, id);
      if (roomNameInput == null) {
        break missingId;
      }

      id = R.id.selected_game_name;
      TextView selectedGameName = ViewBindings.findChildViewById(rootView, id);
      if (selectedGameName == null) {
        break missingId;
      }

      id = R.id.switch_game_button;
      SwitchCompat switchGameButton = ViewBindings.findChildViewById(rootView, id);
      if (switchGameButton == null) {
        break missingId;
      }

      return new ActivityCreateRoomV2Binding((LinearLayout) rootView, backButton, clearButton,
          createButton, gameList, gameListLayout, roomNameInput, selectedGameName,
          switchGameButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
