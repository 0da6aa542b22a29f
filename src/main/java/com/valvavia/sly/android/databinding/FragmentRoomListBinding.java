/*
 * Binds the fragment_room_list layout to typed view references. inflate builds the tree and passes
 * its root to bind. bind casts that root to FrameLayout, then looks up room_list, room_list_retry,
 * search_empty_view and search_view below it, in that order. The first lookup that returns null
 * ends the search and is named in a NullPointerException; otherwise every reference is stored in a
 * final field.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.SearchUserView;

public final class FragmentRoomListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * rootFrame and root are the same FrameLayout instance, since bind derives both from one
   * rootView.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final TextView roomListRetry;

  /**
   * This is the ViewStub found at bind time. Once the stub is inflated it is replaced in the
   * hierarchy, so this reference stays on the stub and not on the view it inflates.
   */
  @NonNull
  public final ViewStub searchEmptyView;

  @NonNull
  public final SearchUserView searchView;

  public FragmentRoomListBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootFrame,
      @NonNull RecyclerView roomList, @NonNull TextView roomListRetry,
      @NonNull ViewStub searchEmptyView, @NonNull SearchUserView searchView) {
    this.root = root;
    this.rootFrame = rootFrame;
    this.roomList = roomList;
    this.roomListRetry = roomListRetry;
    this.searchEmptyView = searchEmptyView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-ID exception.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.room_list;
      RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      id = R.id.room_list_retry;
      TextView roomListRetry = ViewBindings.findChildViewById(rootView, id);
      if (roomListRetry == null) {
        break missingId;
      }

      id = R.id.search_empty_view;
      ViewStub searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchUserView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentRoomListBinding((FrameLayout) rootView, rootFrame, roomList, roomListRetry,
          searchEmptyView, searchView);
    }
    // Only the first missing ID is named. If search_empty_view and search_view are both absent,
    // the message names search_empty_view, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
