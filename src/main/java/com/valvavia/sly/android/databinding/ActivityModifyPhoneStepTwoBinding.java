/*
 * Binds a layout with a LinearLayout root, two TextViews and two EditTexts to public final fields.
 * inflate creates the view and hands it to bind. bind looks up the four ids in order and throws a
 * NullPointerException naming the first absent one; otherwise it passes all of them to the
 * constructor.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityModifyPhoneStepTwoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the bound view to LinearLayout, so any other root
   * type throws a ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bindPhoneTv;

  @NonNull
  public final TextView getVcodeTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText vcodeEt;

  /**
   * Keeps the references unchecked; only bind guarantees that none is null.
   */
  public ActivityModifyPhoneStepTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindPhoneTv, @NonNull TextView getVcodeTv, @NonNull EditText phoneEt,
      @NonNull EditText vcodeEt) {
    this.rootView = rootView;
    this.bindPhoneTv = bindPhoneTv;
    this.getVcodeTv = getVcodeTv;
    this.phoneEt = phoneEt;
    this.vcodeEt = vcodeEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that suit it, while false leaves attaching to
    // the next lines.
    View root = inflater.inflate(R.layout.activity_modify_phone_step_two, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneStepTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is bind_phone_tv, get_vcode_tv, phone_et, vcode_et. For example, if phone_et and
    // vcode_et are both absent, only phone_et is reported.
    missingId: {
      id = R.id.bind_phone_tv;
      TextView bindPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneTv == null) {
        break missingId;
      }

      // R.id.get_vcode_tv and R.id.vcode_et are the same constants the step-one binding uses. Each
      // lookup searches only under the rootView given here, so the two bindings do not see each
      // other's views.
      id = R.id.get_vcode_tv;
      TextView getVcodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getVcodeTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.vcode_et;
      EditText vcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (vcodeEt == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only once every lookup has succeeded.
      return new ActivityModifyPhoneStepTwoBinding((LinearLayout) rootView, bindPhoneTv, getVcodeTv,
          phoneEt, vcodeEt);
    }
    // Converts the id of the failed step into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
