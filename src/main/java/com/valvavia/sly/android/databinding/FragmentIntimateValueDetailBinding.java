/*
 * Holds typed references to the fragment_intimate_value_detail layout under a FrameLayout root: an
 * avatar, user name, description and value text, plus a list inside a refresh container. inflate
 * builds the tree and passes it to bind, which looks up six children by id one after another. The
 * first lookup that comes back null ends the search and raises an exception naming that id, so no
 * binding is built with a null field.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentIntimateValueDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * The field named description is bound from the layout id des, so searching the layout for a
   * description id finds nothing.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView intimateValue;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView userName;

  public FragmentIntimateValueDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView description,
      @NonNull TextView intimateValue, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.intimateValue = intimateValue;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntimateValueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntimateValueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intimate_value_detail, parent, false);
    if (attachToParent) {
      // The root is added as the last child of parent and keeps the layout params that inflate
      // produced from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntimateValueDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id the exception reports. For example, with both intimate_value
    // and user_name missing, id holds intimate_value when the break happens, so only that name
    // appears.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.intimate_value;
      TextView intimateValue = ViewBindings.findChildViewById(rootView, id);
      if (intimateValue == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast, not looked up, so bind
      // expects the layout's own top-level view and not a child of it.
      return new FragmentIntimateValueDetailBinding((FrameLayout) rootView, avatar, description,
          intimateValue, recyclerView, swipeRefreshLayout, userName);
    }
    // Runs only after a break; id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
