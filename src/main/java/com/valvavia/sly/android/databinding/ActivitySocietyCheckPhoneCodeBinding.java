/*
 * Binds the four required child views of the activity_society_check_phone_code layout, whose root
 * is a LinearLayout, to typed fields. Both inflate overloads end in bind, which looks the views up
 * in a fixed order and throws on the first missing id, so no half-filled binding is returned.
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

public final class ActivitySocietyCheckPhoneCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final TextView currentPhoneTv;

  @NonNull
  public final TextView getVcodeTv;

  @NonNull
  public final EditText vcodeEt;

  public ActivitySocietyCheckPhoneCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeTv, @NonNull TextView currentPhoneTv, @NonNull TextView getVcodeTv,
      @NonNull EditText vcodeEt) {
    this.rootView = rootView;
    this.completeTv = completeTv;
    this.currentPhoneTv = currentPhoneTv;
    this.getVcodeTv = getVcodeTv;
    this.vcodeEt = vcodeEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocietyCheckPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocietyCheckPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_society_check_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocietyCheckPhoneCodeBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // Four lookups in order. A null from any of them breaks out before the constructor, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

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

      id = R.id.vcode_et;
      EditText vcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (vcodeEt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type gives a
      // ClassCastException instead of the missing-view error.
      return new ActivitySocietyCheckPhoneCodeBinding((LinearLayout) rootView, completeTv,
          currentPhoneTv, getVcodeTv, vcodeEt);
    }
    // For example, if only vcode_et is absent, the first three lookups succeed and the message
    // names vcode_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
