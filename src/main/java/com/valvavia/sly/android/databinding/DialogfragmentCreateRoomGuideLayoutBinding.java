/*
 * Binds the dialogfragment_create_room_guide_layout layout, whose root is a LinearLayout and whose
 * only required child is the image with id iv_i_know. The inflate methods create the view tree and
 * pass it to bind. bind finds the image and returns the binding, or throws a NullPointerException
 * naming the id when the image is absent.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class DialogfragmentCreateRoomGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivIKnow;

  private DialogfragmentCreateRoomGuideLayoutBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivIKnow) {
    this.root = root;
    this.ivIKnow = ivIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogfragmentCreateRoomGuideLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentCreateRoomGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only when asked; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.dialogfragment_create_room_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentCreateRoomGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the error report with id still
    // holding the missing id.
    missingId: {
      id = R.id.iv_i_know;
      ImageView ivIKnow = rootView.findViewById(id);
      if (ivIKnow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose top element is another type
      // throws ClassCastException instead of the missing-id exception.
      return new DialogfragmentCreateRoomGuideLayoutBinding((LinearLayout) rootView, ivIKnow);
    }
    // Converts the numeric id into its resource name so the exception message shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
