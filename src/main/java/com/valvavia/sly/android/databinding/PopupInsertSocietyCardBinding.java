/*
 * Gives typed access to the views of the society-card insert popup layout. inflate builds the view
 * tree from R.layout.popup_insert_society_card and passes its root to bind. bind looks up each
 * required child by id, wraps the included search input in its own binding class, and stores
 * everything in final fields. If any child is absent, bind throws a NullPointerException naming
 * that resource id, so a returned instance has all four children set.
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

public final class PopupInsertSocietyCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final LayoutSearchInputBinding searchInput;

  @NonNull
  public final RecyclerView societyList;

  @NonNull
  public final TextView title;

  public PopupInsertSocietyCardBinding(@NonNull LinearLayout root, @NonNull ImageView closeImg,
      @NonNull LayoutSearchInputBinding searchInput, @NonNull RecyclerView societyList,
      @NonNull TextView title) {
    this.root = root;
    this.closeImg = closeImg;
    this.searchInput = searchInput;
    this.societyList = societyList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupInsertSocietyCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in a fixed order, so when several children are absent only the earliest one
    // in this sequence is reported.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.search_input;
      View searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      // The included subtree is bound only after the null check above, so
      // LayoutSearchInputBinding.bind is never handed null.
      LayoutSearchInputBinding binding_searchInput = LayoutSearchInputBinding.bind(searchInput);

      id = R.id.society_list;
      RecyclerView societyList = ViewBindings.findChildViewById(rootView, id);
      if (societyList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // makes this throw ClassCastException.
      return new PopupInsertSocietyCardBinding((LinearLayout) rootView, closeImg,
          binding_searchInput, societyList, title);
    }
    // This is reached only through a break, so id still holds the last id assigned. For example,
    // with close_img found but search_input absent, the message names search_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupInsertSocietyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInsertSocietyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent generate layout params for
    // the root's layout attributes without adding the view. The addView below attaches it only
    // when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.popup_insert_society_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
