/*
 * Binds the popup_face_certify_confirm layout under a LinearLayout root. Its views are a start
 * button, a close icon, an agreement-level image, a SimpleDraweeView for the scan image, a title
 * container and three text views. Both inflate methods end in bind, which searches below the root
 * for eight ids in a fixed order and builds the binding only when every one is found. Callers then
 * read the final fields directly, and nothing is looked up again.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavia.sly.android.R;

public final class PopupFaceCertifyConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnStartFaceCertify;

  /**
   * Bound from the id close, not iv_close; the field name and the layout id differ.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivAgreementLevel;

  /**
   * Typed as Fresco's SimpleDraweeView, so the layout must declare that class or a subclass; a
   * plain ImageView with this id fails the typed assignment at runtime with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivScanAnim;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  public PopupFaceCertifyConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartFaceCertify, @NonNull ImageView ivClose,
      @NonNull ImageView ivAgreementLevel, @NonNull SimpleDraweeView ivScanAnim,
      @NonNull LinearLayout llTitle, @NonNull TextView remarkTv, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStartFaceCertify = btnStartFaceCertify;
    this.ivClose = ivClose;
    this.ivAgreementLevel = ivAgreementLevel;
    this.ivScanAnim = ivScanAnim;
    this.llTitle = llTitle;
    this.remarkTv = remarkTv;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFaceCertifyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; getRoot() must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFaceCertifyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent is what lets bind cast it to LinearLayout.
    View root = inflater.inflate(R.layout.popup_face_certify_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFaceCertifyConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_start_face_certify;
      Button btnStartFaceCertify = ViewBindings.findChildViewById(rootView, id);
      if (btnStartFaceCertify == null) {
        break missingId;
      }

      // A missing close view makes the exception name a resource ending in id/close.
      id = R.id.close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_agreement_level;
      ImageView ivAgreementLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreementLevel == null) {
        break missingId;
      }

      id = R.id.iv_scan_anim;
      SimpleDraweeView ivScanAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivScanAnim == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor: root, button, close, agreement level, scan
      // image, title container, remark, hint, title.
      return new PopupFaceCertifyConfirmBinding((LinearLayout) rootView, btnStartFaceCertify, ivClose,
          ivAgreementLevel, ivScanAnim, llTitle, remarkTv, tvHint, tvTitle);
    }
    // Example: with tv_hint absent, six lookups succeed, id is R.id.tv_hint, and the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
