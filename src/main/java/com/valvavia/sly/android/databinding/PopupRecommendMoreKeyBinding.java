/*
 * Inflates or wraps the popup_recommend_more_key layout and keeps typed references to its close
 * image, rounded preview image, list and search text field, under a LinearLayout root. Callers use
 * either inflate overload or pass an existing view to bind. bind resolves the four children in
 * order and throws NullPointerException naming the first one it cannot find. getRoot returns the
 * same LinearLayout that bind received.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class PopupRecommendMoreKeyBinding implements ViewBinding {
  /**
   * The root of the bound view, cast to LinearLayout in bind; any other root type fails there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImg;

  /**
   * Comes from the roundedimageview library; the layout's preview_img element must be that class
   * or a subclass, or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView previewImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  public PopupRecommendMoreKeyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImg, @NonNull RoundedImageView previewImg,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEt) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.previewImg = previewImg;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommendMoreKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching, so the root gets no
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommendMoreKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; when attachToParent is true the root is added with
    // addView on the next lines, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.popup_recommend_more_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommendMoreKeyBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The views are looked up as close_img, preview_img, recycler_view, search_et; if, say,
    // close_img and preview_img are found but recycler_view is not, the error names recycler_view
    // and search_et is never looked up.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.preview_img;
      RoundedImageView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      return new PopupRecommendMoreKeyBinding((LinearLayout) rootView, closeImg, previewImg,
          recyclerView, searchEt);
    }
    // Builds the name of the last id tried, which is the missing one, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
