/*
 * Gives typed access to the views of item_view_mike_queue, a LinearLayout root. bind looks up nine
 * descendants by ID and exposes the root a second time as contentRoot. It wraps an included layout
 * through SecondLineBinding, so secondLine is a nested binding rather than a view. inflate builds
 * the tree and calls bind, which throws with the resource name of the first missing ID. The
 * constructor only stores what bind found.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class ItemViewMikeQueueBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same object as contentRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * topButton comes from btn_top, genderIcon from iv_gender, removeIcon from iv_remove, operLayout
   * from ll_oper, index from tv_index and userName from tv_user_name.
   */
  @NonNull
  public final Button topButton;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView removeIcon;

  /**
   * Not a separate child: bind casts the root into this field, so it can never be reported
   * missing.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final LinearLayout operLayout;

  /**
   * Nested binding for the included layout under second_line. Its views are reached through this
   * object's own fields.
   */
  @NonNull
  public final SecondLineBinding secondLine;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userStatus;

  public ItemViewMikeQueueBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull Button topButton, @NonNull ImageView genderIcon, @NonNull ImageView removeIcon,
      @NonNull LinearLayout contentRoot, @NonNull LinearLayout operLayout,
      @NonNull SecondLineBinding secondLine, @NonNull TextView index, @NonNull TextView userName,
      @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.topButton = topButton;
    this.genderIcon = genderIcon;
    this.removeIcon = removeIcon;
    this.contentRoot = contentRoot;
    this.operLayout = operLayout;
    this.secondLine = secondLine;
    this.index = index;
    this.userName = userName;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMikeQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout_ attributes produce no LayoutParams and the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMikeQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's LayoutParams; inflate returns the item root.
    View root = inflater.inflate(R.layout.item_view_mike_queue, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMikeQueueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block.
    int id;
    // For example, if tv_index is absent, the first six lookups succeed and second_line is bound,
    // and then the exception names tv_index.
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_top;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      // The cast happens between the lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, before ll_oper is looked up.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.ll_oper;
      LinearLayout operLayout = ViewBindings.findChildViewById(rootView, id);
      if (operLayout == null) {
        break missingId;
      }

      id = R.id.second_line;
      // Looked up as a plain View because it is the root of the included layout. This null check
      // only confirms that the include is present.
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }
      // SecondLineBinding.bind works on the included root. It cannot trigger the break, so any
      // failure it raises comes from that class, not from the throw below.
      SecondLineBinding binding_secondLine = SecondLineBinding.bind(secondLine);

      id = R.id.tv_index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as the contentRoot cast earlier.
      return new ItemViewMikeQueueBinding((LinearLayout) rootView, avatar, topButton, genderIcon,
          removeIcon, contentRoot, operLayout, binding_secondLine, index, userName, userStatus);
    }
    // id holds the last ID tried, so the message names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
