/*
 * Binds the footer_view_v6 layout, a LinearLayout root holding a single required TextView with id
 * empty_message. The inflate methods create the view tree and then call bind. bind finds the text
 * view and returns the binding, or throws a NullPointerException naming empty_message when it is
 * not in the tree.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.iyoucloud.R;

public final class FooterViewV6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView emptyMessage;

  private FooterViewV6Binding(@NonNull LinearLayout root, @NonNull TextView emptyMessage) {
    this.root = root;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FooterViewV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterViewV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.valvavia.sly.android.R, while the child id in bind comes from
    // the imported com.valvavia.iyoucloud.R.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.footer_view_v6, parent, false);
    // Attaching is done by hand after inflating with false, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterViewV6Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the message can name the view that was
    // absent.
    missingId: {
      id = R.id.empty_message;
      TextView emptyMessage = rootView.findViewById(id);
      if (emptyMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child is found, so a missing child is
      // reported before any wrong root type.
      return new FooterViewV6Binding((LinearLayout) rootView, emptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
