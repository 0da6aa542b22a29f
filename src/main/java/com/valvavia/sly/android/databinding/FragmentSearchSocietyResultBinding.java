/*
 * Inflates the search result layout, whose root is a FixDragLayout, and collects its four required
 * children into one holder with final fields: a DrawableText, a LinearLayout and two
 * RecyclerViews. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order and throws on the first one it cannot find. Callers then reach the views through the
 * public fields and getRoot. The holder keeps no other state, so each inflate or bind call yields
 * a separate set of references.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.FixDragLayout;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class FragmentSearchSocietyResultBinding implements ViewBinding {
  @NonNull
  public final FixDragLayout rootView;

  @NonNull
  public final DrawableText ivOtherItemView;

  @NonNull
  public final LinearLayout ivOtherResultView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewOther;

  public FragmentSearchSocietyResultBinding(@NonNull FixDragLayout rootView,
      @NonNull DrawableText ivOtherItemView, @NonNull LinearLayout ivOtherResultView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewOther) {
    this.rootView = rootView;
    this.ivOtherItemView = ivOtherItemView;
    this.ivOtherResultView = ivOtherResultView;
    this.recyclerView = recyclerView;
    this.recyclerViewOther = recyclerViewOther;
  }

  @Override
  @NonNull
  public FixDragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSocietyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSocietyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so that a non-null parent only supplies layout params; attaching
    // is left to the check below. With a null parent, the root gets no params from any parent.
    View root = inflater.inflate(R.layout.fragment_search_society_result, parent, false);
    // Attaching happens before bind, so if bind throws, the view is already in parent. A true
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSocietyResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks out to the code below the block, so the return inside is reached
    // only when all four views exist.
    missingId: {
      id = R.id.iv_other_item_view;
      // The target type is inferred from the assignment, so a view of another class under this id
      // raises a ClassCastException here rather than a null.
      DrawableText ivOtherItemView = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherItemView == null) {
        break missingId;
      }

      id = R.id.iv_other_result_view;
      LinearLayout ivOtherResultView = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherResultView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_other;
      RecyclerView recyclerViewOther = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOther == null) {
        break missingId;
      }

      // bind accepts only a root that is a FixDragLayout, such as the one inflated from this
      // layout; any other root fails this cast.
      return new FragmentSearchSocietyResultBinding((FixDragLayout) rootView, ivOtherItemView,
          ivOtherResultView, recyclerView, recyclerViewOther);
    }
    // id still holds the last lookup tried. If recycler_view_other is missing, the message ends
    // with a name of the form package:id/recycler_view_other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
