/*
 * Gives typed access to four views of an inflated layout: three labels and one text field. inflate
 * creates the tree and calls bind. bind finds each view under the LinearLayout root and builds the
 * holder, or throws naming the first id that is absent.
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

public final class ActivitySettingPasswordStepOneBinding implements ViewBinding {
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

  public ActivitySettingPasswordStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentPhoneTv, @NonNull TextView getVcodeTv, @NonNull TextView nextStep,
      @NonNull EditText vcodeEt) {
    // The constructor only stores references; bind is what guarantees they are non-null.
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
  public static ActivitySettingPasswordStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPasswordStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only, with attach false. The manual add follows,
    // and a null parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_setting_password_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPasswordStepOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order; if current_phone_tv and vcode_et are both missing, the
      // message names current_phone_tv.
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

      // The root is taken by cast, so it must be a LinearLayout or a ClassCastException is thrown
      // after the lookups pass.
      return new ActivitySettingPasswordStepOneBinding((LinearLayout) rootView, currentPhoneTv,
          getVcodeTv, nextStep, vcodeEt);
    }
    // Reached only through a break, so id is the failed lookup's id, expanded to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
