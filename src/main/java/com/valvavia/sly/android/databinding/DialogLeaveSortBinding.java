/*
 * Holds typed references to the cancel button, OK button and message text of the dialog_leave_sort
 * layout, so callers can reach them without repeated lookups. Both inflate methods end in bind,
 * and bind can also be called on a view that was inflated elsewhere. bind looks up each child by
 * id in a fixed order and stops at the first one it cannot find, throwing a NullPointerException
 * that names that id. The root is cast to CardView, so the layout's top element must be a
 * CardView.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valvavia.iyoucloud.R;

public final class DialogLeaveSortBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView messageTv;

  private DialogLeaveSortBinding(@NonNull CardView root, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull TextView messageTv) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DialogLeaveSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the parent only supplies layout params; the attach
    // happens explicitly on the next lines, and an attachToParent of true with a null parent fails
    // at addView.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.dialog_leave_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveSortBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that was
    // not found, so the code after the block can report it.
    missingId: {
      // Child ids resolve through the imported com.valvavia.iyoucloud.R, while the layout id above
      // is written out through com.valvavia.sly.android.R.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      return new DialogLeaveSortBinding((CardView) rootView, btnCancel, btnOk, messageTv);
    }
    // Reached only on a failed lookup; getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
