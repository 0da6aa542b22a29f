/*
 * Binds the party room list layout to four final fields under a FrameLayout root: a scroll view,
 * an empty-state panel, a recycler view and a delay message text. inflate passes the inflated root
 * to bind. bind finds the four views in order and builds the binding only when none is missing;
 * otherwise it throws with the missing ID's resource name.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class FragmentPartyRoomListBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so the layout's root element must be that class or a
   * subclass.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final LinearLayout partyRoomNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView roomDelayMessage;

  public FragmentPartyRoomListBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView nestScrollView, @NonNull LinearLayout partyRoomNoData,
      @NonNull RecyclerView recyclerView, @NonNull TextView roomDelayMessage) {
    this.rootView = rootView;
    this.nestScrollView = nestScrollView;
    this.partyRoomNoData = partyRoomNoData;
    this.recyclerView = recyclerView;
    this.roomDelayMessage = roomDelayMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only on request, so bind always receives this
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_party_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyRoomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nest_scroll_view;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.party_room_no_data;
      LinearLayout partyRoomNoData = ViewBindings.findChildViewById(rootView, id);
      if (partyRoomNoData == null) {
        break missingId;
      }

      // Uses the same recycler_view ID as the chat and comment layouts; that does not conflict,
      // because the search is limited to this rootView.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.room_delay_message;
      TextView roomDelayMessage = ViewBindings.findChildViewById(rootView, id);
      if (roomDelayMessage == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new FragmentPartyRoomListBinding((FrameLayout) rootView, nestScrollView,
          partyRoomNoData, recyclerView, roomDelayMessage);
    }
    // Maps the failing ID to its name, so the exception text shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
