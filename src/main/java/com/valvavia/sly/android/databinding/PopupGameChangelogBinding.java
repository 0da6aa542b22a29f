/*
 * Binds the popup_game_changelog layout, a Button and two TextViews under a LinearLayout root, to
 * final fields. Inflation funnels into bind, which resolves ok_tv, tv_content and tv_date in that
 * order. bind returns a binding only when all three resolve and the root casts to LinearLayout,
 * otherwise it throws naming the first id it could not find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupGameChangelogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * ok_tv is bound as a Button here while PopupGameBinding binds the same id as a TextView. Each
   * layout decides the class, and the field type here requires a Button or a subclass.
   */
  @NonNull
  public final Button okTv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  public PopupGameChangelogBinding(@NonNull LinearLayout rootView, @NonNull Button okTv,
      @NonNull TextView tvContent, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.okTv = okTv;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameChangelogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameChangelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it unchecked.
    View root = inflater.inflate(R.layout.popup_game_changelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameChangelogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ok_tv;
      Button okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root class surfaces as ClassCastException only
      // after all three lookups succeed.
      return new PopupGameChangelogBinding((LinearLayout) rootView, okTv, tvContent, tvDate);
    }
    // id holds whichever lookup broke out. For example, if tv_content is absent, the message names
    // tv_content and tv_date is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
