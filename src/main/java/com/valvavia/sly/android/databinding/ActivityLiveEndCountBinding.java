/*
 * Holds typed references to the six child views of the activity_live_end_count layout, under its
 * LinearLayout root. inflate builds the view tree and passes the root to bind. bind looks up each
 * child by id and fails on the first one it cannot find. Only after every lookup succeeds does it
 * construct the binding, so each public field is non-null once an instance exists.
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

import com.valvavia.iyoucloud.R;

public final class ActivityLiveEndCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView jbNumTv;

  @NonNull
  public final TextView lookTv;

  @NonNull
  public final TextView mikeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeTv;

  private ActivityLiveEndCountBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImg,
      @NonNull TextView jbNumTv, @NonNull TextView lookTv, @NonNull TextView mikeTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.jbNumTv = jbNumTv;
    this.lookTv = lookTv;
    this.mikeTv = mikeTv;
    this.recyclerView = recyclerView;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEndCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEndCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the call returns the inflated root rather than the
    // parent, which bind needs. When a parent is given, it still supplies the root's layout
    // params.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.activity_live_end_count, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEndCountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. A break out of this block therefore leaves
    // id holding the first view, in field order, that findViewById did not return.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.jb_num_tv;
      TextView jbNumTv = rootView.findViewById(id);
      if (jbNumTv == null) {
        break missingId;
      }

      id = R.id.look_tv;
      TextView lookTv = rootView.findViewById(id);
      if (lookTv == null) {
        break missingId;
      }

      id = R.id.mike_tv;
      TextView mikeTv = rootView.findViewById(id);
      if (mikeTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed. The cast requires the layout's root
      // itself to be a LinearLayout.
      return new ActivityLiveEndCountBinding((LinearLayout) rootView, closeImg, jbNumTv, lookTv,
          mikeTv, recyclerView, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
