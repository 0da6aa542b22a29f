/*
 * Binds the popup_room_race_allocation layout, a LinearLayoutCompat root with a RecyclerView, a
 * SearchUserView, a SmartRefreshLayout and a title TextView, to typed fields. inflate builds the
 * tree and passes it to bind. bind finds the four children by ID in order, then casts the root.
 * The first absent ID stops it with a NullPointerException naming that ID.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.SearchUserView;

public final class PopupRoomRaceAllocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Found under R.id.recyclerView, a camel-case ID, unlike the snake-case IDs used elsewhere in
   * this package.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchUserView searchUserView;

  /**
   * A SmartRefreshLayout found under the swipeRefreshLayout ID. The field type follows the
   * declared view, not the ID's name.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A TextView under R.id.title, the same ID that PopupRoomPartyActionBinding binds as an
   * ImageView.
   */
  @NonNull
  public final TextView titleText;

  public PopupRoomRaceAllocationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull SearchUserView searchUserView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchUserView = searchUserView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRoomRaceAllocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRoomRaceAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. The explicit addView attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_room_race_allocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRoomRaceAllocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for reporting. If recyclerView and title are both absent, only recyclerView
      // is named.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchUserView searchUserView = ViewBindings.findChildViewById(rootView, id);
      if (searchUserView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayoutCompat fails with
      // ClassCastException only after all four children are found.
      return new PopupRoomRaceAllocationBinding((LinearLayoutCompat) rootView, recyclerView,
          searchUserView, refreshLayout, titleText);
    }
    // For example, a missing search_view leaves id equal to R.id.search_view, and getResourceName
    // turns it into a name ending in id/search_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
