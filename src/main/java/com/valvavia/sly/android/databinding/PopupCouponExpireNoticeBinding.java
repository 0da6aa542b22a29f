/*
 * Gives typed access to the views of the popup_coupon_expire_notice layout: a button, a close
 * icon, a middle container, a list and three text views. Both inflate methods build the view tree
 * and pass its root to bind. bind looks up every required child once and stores each one in a
 * final field, and it also accepts a tree inflated elsewhere. The root must be a LinearLayout and
 * each id must exist below it, or bind throws and no binding is created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupCouponExpireNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  public PopupCouponExpireNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView ivClose, @NonNull LinearLayout llMiddle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDesc, @NonNull TextView tvNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.llMiddle = llMiddle;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCouponExpireNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams, so its own layout_width and layout_height
    // are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCouponExpireNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root; the parent, when given, only
    // supplies layout params. Attaching by hand then requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_coupon_expire_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCouponExpireNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first absent view in this
    // fixed order.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupCouponExpireNoticeBinding((LinearLayout) rootView, btnOk, ivClose, llMiddle,
          recyclerView, tvDesc, tvNumber, tvTitle);
    }
    // Example: if only tv_number is absent, five lookups succeed, id is R.id.tv_number and the
    // message ends with its full resource name in package:id/tv_number form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
