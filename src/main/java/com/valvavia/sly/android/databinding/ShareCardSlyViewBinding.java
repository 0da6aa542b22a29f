/*
 * Wraps the share_card_sly_view layout, a LinearLayout with a send Button, a message EditText and
 * a close ImageView. inflate inflates the layout and passes its root to bind, which looks up the
 * three children by id in order and either builds the binding or throws a NullPointerException
 * naming the first one missing.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ShareCardSlyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText inputMessageEt;

  @NonNull
  public final ImageView ivClose;

  public ShareCardSlyViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText inputMessageEt, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.inputMessageEt = inputMessageEt;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCardSlyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCardSlyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, with parent only lending layout params;
    // attaching afterwards lets bind receive that root. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.share_card_sly_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCardSlyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If btn_send exists but input_message_et does not, id still holds input_message_et at the
    // break, so that is the name reported and iv_close is never looked up.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.input_message_et;
      EditText inputMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (inputMessageEt == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new ShareCardSlyViewBinding((LinearLayout) rootView, btnSend, inputMessageEt, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
