/*
 * Binds select_follow_item_view, a LinearLayout root with one required Avatar child. inflate
 * builds the view and passes it to bind, which returns the binding or throws, naming the avatar
 * id, when that child is missing.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class SelectFollowItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  private SelectFollowItemViewBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFollowItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFollowItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.valvavia.sly.android.R, while the avatar id below comes from the
    // imported com.valvavia.iyoucloud.R.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.select_follow_item_view, parent,
        false);
    // With attachToParent true the parent must be non-null, because the view is added here rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFollowItemViewBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and its id is reported.
    int id;
    missingId: {
      id = R.id.avatar;
      // Because the assignment has the type Avatar, a view of another class at this id throws
      // ClassCastException instead of taking the missing-id path.
      Avatar avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new SelectFollowItemViewBinding((LinearLayout) rootView, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
