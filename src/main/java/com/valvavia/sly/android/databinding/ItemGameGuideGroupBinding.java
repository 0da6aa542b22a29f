/*
 * Holds typed references to the item_game_guide_group layout: a LinearLayout root containing an
 * expand image, a group name label and a RecyclerView. The inflate overloads create the root and
 * pass it to bind, which looks up the three children in order and builds the object only if all
 * are present. A missing child ends in a NullPointerException naming its id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ItemGameGuideGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView expandImg;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemGameGuideGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView expandImg,
      @NonNull TextView groupName, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.expandImg = expandImg;
    this.groupName = groupName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameGuideGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is left detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameGuideGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done separately, and a true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_game_guide_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameGuideGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null result breaks out with id still holding the failed lookup. For example, if expand_img
    // resolves but group_name does not, id stays R.id.group_name and recycler_view is never
    // searched.
    missingId: {
      id = R.id.expand_img;
      ImageView expandImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandImg == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemGameGuideGroupBinding((LinearLayout) rootView, expandImg, groupName,
          recyclerView);
    }
    // Converts the stored numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
