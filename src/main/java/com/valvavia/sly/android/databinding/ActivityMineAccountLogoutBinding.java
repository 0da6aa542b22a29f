/*
 * Binds the activity_mine_account_logout layout by keeping typed references to the root
 * LinearLayout, three text views and one edit field. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by id in a fixed order and either returns a
 * binding holding all of them or throws, naming the first id it could not find.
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

public final class ActivityMineAccountLogoutBinding implements ViewBinding {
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

  public ActivityMineAccountLogoutBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMineAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params from that
    // parent while still returning the layout's own root, which bind needs; attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.activity_mine_account_logout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineAccountLogoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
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

      // Reached only after all four lookups succeed; the cast requires the layout's root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new ActivityMineAccountLogoutBinding((LinearLayout) rootView, currentPhoneTv,
          getVcodeTv, nextStep, vcodeEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
