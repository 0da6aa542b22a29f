/*
 * Binds the popup_face_certify_confirm_status_fail layout under a ConstraintLayout root: a close
 * icon, two BLLinearLayout containers, a DrawableText, two images and three text views. bind
 * checks nine ids in a fixed order, stopping at the first one not found below the root. Only then
 * does it cast the root and build the binding. Views are resolved once and kept in final fields,
 * so getRoot and the fields refer to the same tree.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class PopupFaceCertifyConfirmStatusFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the id close, the same id the confirm popup uses for its close icon.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * contactCs and retry are both BLLinearLayout and differ only by id, so swapping their ids in
   * the layout would swap the fields without any error.
   */
  @NonNull
  public final BLLinearLayout contactCs;

  /**
   * The layout must declare DrawableText or a subclass under face_status_retry, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DrawableText faceStatusRetry;

  @NonNull
  public final ImageView icStatusWait;

  @NonNull
  public final ImageView ivAgreementLevel;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final BLLinearLayout retry;

  @NonNull
  public final TextView tvStatusWait;

  @NonNull
  public final TextView tvStatusWaitDes;

  public PopupFaceCertifyConfirmStatusFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull BLLinearLayout contactCs,
      @NonNull DrawableText faceStatusRetry, @NonNull ImageView icStatusWait,
      @NonNull ImageView ivAgreementLevel, @NonNull TextView remarkTv, @NonNull BLLinearLayout retry,
      @NonNull TextView tvStatusWait, @NonNull TextView tvStatusWaitDes) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.contactCs = contactCs;
    this.faceStatusRetry = faceStatusRetry;
    this.icStatusWait = icStatusWait;
    this.ivAgreementLevel = ivAgreementLevel;
    this.remarkTv = remarkTv;
    this.retry = retry;
    this.tvStatusWait = tvStatusWait;
    this.tvStatusWaitDes = tvStatusWaitDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFaceCertifyConfirmStatusFailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFaceCertifyConfirmStatusFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the ConstraintLayout root rather than parent comes back and
    // reaches bind.
    View root = inflater.inflate(R.layout.popup_face_certify_confirm_status_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFaceCertifyConfirmStatusFailBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks with id set to the absent view, and the ids after it are not searched.
    missingId: {
      id = R.id.close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.contact_cs;
      BLLinearLayout contactCs = ViewBindings.findChildViewById(rootView, id);
      if (contactCs == null) {
        break missingId;
      }

      id = R.id.face_status_retry;
      DrawableText faceStatusRetry = ViewBindings.findChildViewById(rootView, id);
      if (faceStatusRetry == null) {
        break missingId;
      }

      id = R.id.ic_status_wait;
      ImageView icStatusWait = ViewBindings.findChildViewById(rootView, id);
      if (icStatusWait == null) {
        break missingId;
      }

      id = R.id.iv_agreement_level;
      ImageView ivAgreementLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreementLevel == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.retry;
      BLLinearLayout retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tv_status_wait;
      TextView tvStatusWait = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusWait == null) {
        break missingId;
      }

      id = R.id.tv_status_wait_des;
      TextView tvStatusWaitDes = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusWaitDes == null) {
        break missingId;
      }

      // Ten arguments in constructor order; the cast fails with ClassCastException if the root is
      // not a ConstraintLayout.
      return new PopupFaceCertifyConfirmStatusFailBinding((ConstraintLayout) rootView, ivClose,
          contactCs, faceStatusRetry, icStatusWait, ivAgreementLevel, remarkTv, retry, tvStatusWait,
          tvStatusWaitDes);
    }
    // Example: if retry and tv_status_wait are both absent, the first six lookups pass, id is
    // R.id.retry, and only retry is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
