/*
 * Binds a layout with a LinearLayout root, three TextViews and one EditText to public final
 * fields. inflate creates the view and passes it to bind. bind checks the four ids in order,
 * throws on the first absent one, and only then calls the constructor to store them.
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

public final class ActivityModifyPhoneStepOneBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout to fill it, so a root of
   * another type ends in a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView currentPhoneTv;

  @NonNull
  public final TextView getVcodeTv;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final EditText vcodeEt;

  /**
   * Stores the references without checks. bind calls it only after all four lookups succeed, which
   * is what backs the non-null annotations.
   */
  public ActivityModifyPhoneStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentPhoneTv, @NonNull TextView getVcodeTv, @NonNull TextView nextStep,
      @NonNull EditText vcodeEt) {
    this.rootView = rootView;
    this.currentPhoneTv = currentPhoneTv;
    this.getVcodeTv = getVcodeTv;
    this.nextStep = nextStep;
    this.vcodeEt = vcodeEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit it. Passing false
    // leaves attaching to the branch below.
    View root = inflater.inflate(R.layout.activity_modify_phone_step_one, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws. The root is attached
    // before bind, so it stays attached even if bind fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneStepOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order is current_phone_tv, get_vcode_tv, next_step, vcode_et, and the first
    // absent id is the one reported.
    missingId: {
      id = R.id.current_phone_tv;
      TextView currentPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoneTv == null) {
        break missingId;
      }

      id = R.id.get_vcode_tv;
      TextView getVcodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getVcodeTv == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.vcode_et;
      EditText vcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (vcodeEt == null) {
        break missingId;
      }

      // The root cast happens only here, after every id was found, so a wrong root type shows up
      // only when all four child views exist.
      return new ActivityModifyPhoneStepOneBinding((LinearLayout) rootView, currentPhoneTv,
          getVcodeTv, nextStep, vcodeEt);
    }
    // For example, if only vcode_et is absent, id still holds R.id.vcode_et and the message ends
    // with a name of the form package:id/vcode_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
