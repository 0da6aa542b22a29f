/*
 * Binds the face panel layout's delete icon, RecyclerView and ViewPager to typed final fields.
 * inflate places the layout's views directly inside a parent the caller supplies, and that parent
 * is kept as the root. bind looks up the three children by ID in order and throws on the first one
 * absent, so a returned binding always holds all three views.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valvavia.sly.android.R;

public final class ViewChatFacePanelBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager viewPager;

  public ViewChatFacePanelBinding(@NonNull View rootView, @NonNull ImageView ivDelete,
      @NonNull RecyclerView recyclerView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatFacePanelBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved; if iv_delete is present but recycler_view is not, the block
    // exits with recycler_view in id and that name appears in the exception.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup searches only descendants of rootView, so the panel's children must sit beneath
      // whatever view is passed in.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all three lookups have returned non-null views.
      return new ViewChatFacePanelBinding(rootView, ivDelete, recyclerView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChatFacePanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With no parent there is no container to receive the layout's views or to act as root, so
    // null fails here with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Binding runs on parent, not on the return value of inflate, which is why getRoot later
    // yields the caller's parent.
    inflater.inflate(R.layout.view_chat_face_panel, parent);
    return bind(parent);
  }
}
