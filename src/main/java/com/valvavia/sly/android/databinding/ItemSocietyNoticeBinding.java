/*
 * Wraps the item_society_notice layout so callers get typed references to its nine child views
 * instead of repeated id lookups. The static inflate overloads create the view tree and hand it to
 * bind, which resolves each child by id and either returns a fully populated instance or throws,
 * naming the first id it could not find. An instance holds nothing but final view references, and
 * getRoot exposes the layout's top-level view for attaching to a parent or a list item holder.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ItemSocietyNoticeBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView review;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEditTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final DrawableText tvView;

  @NonNull
  public final View viewLine;

  /**
   * Every argument is expected to come from the same inflated tree; bind supplies views that way,
   * but direct callers are not checked.
   */
  public ItemSocietyNoticeBinding(@NonNull BLConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView image, @NonNull ImageView review, @NonNull BLTextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvEditTime, @NonNull TextView tvUserName,
      @NonNull DrawableText tvView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.image = image;
    this.review = review;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvEditTime = tvEditTime;
    this.tvUserName = tvUserName;
    this.tvView = tvView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocietyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocietyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so parent can still supply layout params
    // during inflation, and it is added afterwards only on request; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_society_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocietyNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with id still
    // holding the id that failed; reaching the return means all nine lookups succeeded.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_review;
      ImageView review = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_edit_time;
      TextView tvEditTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_view;
      DrawableText tvView = (DrawableText) ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a BLConstraintLayout; any other root
      // type fails here with a ClassCastException.
      return new ItemSocietyNoticeBinding((BLConstraintLayout) rootView, barrier, image, review,
          tvConfirm, tvContent, tvEditTime, tvUserName, tvView, viewLine);
    }
    // If iv_review is absent, for example, id still holds R.id.iv_review, and the message ends
    // with a name in the form com.valvavia.sly.android:id/iv_review.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
