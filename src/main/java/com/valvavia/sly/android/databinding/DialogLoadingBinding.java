/*
 * Holds typed references to the progress bar and tip text of the dialog_loading layout, whose root
 * is a LinearLayout. Inflation and binding follow one path: inflate creates the view tree, and
 * bind finds the two children by id and builds the binding. A missing child makes bind throw a
 * NullPointerException naming the absent id. The public layout field and getRoot both refer to the
 * root view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The same object as root, exposed as a public field; it is not a child view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tipTextView;

  private DialogLoadingBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout,
      @NonNull ProgressBar progressBar, @NonNull TextView tipTextView) {
    this.root = root;
    this.layout = layout;
    this.progressBar = progressBar;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; when attachToParent is true, the code
    // below adds the view to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken straight from the root by cast, so it needs no lookup and cannot trigger the
      // missing-id path; a root of another type throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      // The progressBar field is bound from the view whose id is progressBar1; a layout change to
      // that id must be matched here.
      id = R.id.progressBar1;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = rootView.findViewById(id);
      if (tipTextView == null) {
        break missingId;
      }

      return new DialogLoadingBinding((LinearLayout) rootView, layout, progressBar, tipTextView);
    }
    // Only reached after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
