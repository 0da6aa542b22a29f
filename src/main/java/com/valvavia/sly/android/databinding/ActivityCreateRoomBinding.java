/*
 * Gives typed access to the views of the activity_create_room layout, so the room-creation screen
 * can reach them without its own findViewById calls. inflate creates the layout from the
 * com.valvavia.sly.android resources and passes the root to bind. bind resolves ten child views in
 * a fixed order and builds the object only once all of them are found. The result is a binding
 * whose fields are never null and whose root must be a RelativeLayout.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvavia.iyoucloud.R;

public final class ActivityCreateRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText roomNameEdit;

  @NonNull
  public final EditText roomPasswordEdit;

  @NonNull
  public final ImageView cleanImage;

  @NonNull
  public final LinearLayout chooseGameLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button startRelayButton;

  @NonNull
  public final TextView chooseNameText;

  @NonNull
  public final TextView roomModeText;

  @NonNull
  public final TextView switchText;

  /**
   * Private, so instances come only from bind, which calls this after every child view has been
   * found.
   */
  private ActivityCreateRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText roomNameEdit, @NonNull EditText roomPasswordEdit,
      @NonNull ImageView cleanImage, @NonNull LinearLayout chooseGameLayout,
      @NonNull LinearLayout topLayout, @NonNull RecyclerView recyclerView,
      @NonNull Button startRelayButton, @NonNull TextView chooseNameText,
      @NonNull TextView roomModeText, @NonNull TextView switchText) {
    this.rootView = rootView;
    this.roomNameEdit = roomNameEdit;
    this.roomPasswordEdit = roomPasswordEdit;
    this.cleanImage = cleanImage;
    this.chooseGameLayout = chooseGameLayout;
    this.topLayout = topLayout;
    this.recyclerView = recyclerView;
    this.startRelayButton = startRelayButton;
    this.chooseNameText = chooseNameText;
    this.roomModeText = roomModeText;
    this.switchText = switchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.valvavia.sly.android.R. Passing false keeps the inflated root, not
    // the parent, as the view handed to bind.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.activity_create_room, parent, false);
    // Attaching is a separate step after inflation, so a null parent combined with true fails here
    // with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRoomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup; a failed lookup breaks out with that id still in place, and
    // the code after the block uses it.
    missingId: {
      id = R.id.et_room_name;
      EditText roomNameEdit = rootView.findViewById(id);
      if (roomNameEdit == null) {
        break missingId;
      }

      id = R.id.et_room_password;
      EditText roomPasswordEdit = rootView.findViewById(id);
      if (roomPasswordEdit == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView cleanImage = rootView.findViewById(id);
      if (cleanImage == null) {
        break missingId;
      }

      id = R.id.ll_choose_game;
      LinearLayout chooseGameLayout = rootView.findViewById(id);
      if (chooseGameLayout == null) {
        break missingId;
      }

      // ll_top and tv_room_mode resolve through com.valvavia.sly.android.R, the others through the
      // imported R.
      id = com.valvavia.sly.android.R.id.ll_top;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The found view is assigned to RecyclerView, so a view of a different type with this id
      // raises ClassCastException instead of returning null.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.start_relay;
      Button startRelayButton = rootView.findViewById(id);
      if (startRelayButton == null) {
        break missingId;
      }

      id = R.id.tv_choose_name;
      TextView chooseNameText = rootView.findViewById(id);
      if (chooseNameText == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.tv_room_mode;
      TextView roomModeText = rootView.findViewById(id);
      if (roomModeText == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView switchText = rootView.findViewById(id);
      if (switchText == null) {
        break missingId;
      }

      // This is reached only when all ten lookups returned a view; the cast still fails if the
      // layout root is not a RelativeLayout.
      return new ActivityCreateRoomBinding((RelativeLayout) rootView, roomNameEdit,
          roomPasswordEdit, cleanImage, chooseGameLayout, topLayout, recyclerView, startRelayButton,
          chooseNameText, roomModeText, switchText);
    }
    // For example, a missing tv_switch produces a message that ends with the resource name
    // ":id/tv_switch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
