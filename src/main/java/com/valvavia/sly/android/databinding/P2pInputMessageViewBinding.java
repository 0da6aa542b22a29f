/*
 * Binds a message-input layout whose LinearLayout root contains a send button, an edit field, an
 * image and a text view. Each inflate overload funnels into bind. bind resolves the four children
 * in a fixed order and builds the holder only when all of them are found. A missing child ends the
 * search at once, with an exception naming that child's id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class P2pInputMessageViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText inputMessageEt;

  @NonNull
  public final ImageView ivInputAt;

  @NonNull
  public final TextView tvInputSum;

  /**
   * Only stores references, with no lookup or validation. Using bind instead ensures every
   * argument came from the same inflated layout.
   */
  public P2pInputMessageViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText inputMessageEt, @NonNull ImageView ivInputAt,
      @NonNull TextView tvInputSum) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.inputMessageEt = inputMessageEt;
    this.ivInputAt = ivInputAt;
    this.tvInputSum = tvInputSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pInputMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pInputMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a non-null parent only supplies layout parameters. The root is
    // returned unattached, ready for the caller to add.
    View root = inflater.inflate(R.layout.p2p_input_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pInputMessageViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // btn_send is checked first, so if the button and the edit field are both absent, only
      // btn_send is named in the exception.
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

      id = R.id.iv_input_at;
      ImageView ivInputAt = ViewBindings.findChildViewById(rootView, id);
      if (ivInputAt == null) {
        break missingId;
      }

      id = R.id.tv_input_sum;
      TextView tvInputSum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputSum == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type, after all
      // four children have already been found.
      return new P2pInputMessageViewBinding((LinearLayout) rootView, btnSend, inputMessageEt,
          ivInputAt, tvInputSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
