package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvavia.sly.android.R;

/** Typed handle on the society_detail_nameplate layout. */
public final class SocietyDetailNameplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout det;

  @NonNull
  public final TextView societyName;

  @NonNull
  public final ImageView levelIcon;

  private SocietyDetailNameplateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout det, @NonNull TextView societyName, @NonNull ImageView levelIcon) {
    this.rootView = rootView;
    this.det = det;
    this.societyName = societyName;
    this.levelIcon = levelIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocietyDetailNameplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.society_detail_nameplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocietyDetailNameplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.det;
      LinearLayout det = ViewBindings.findChildViewById(rootView, id);
      if (det == null) {
        break missingId;
      }

      id = R.id.society_name;
      TextView societyName = ViewBindings.findChildViewById(rootView, id);
      if (societyName == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      return new SocietyDetailNameplateBinding((LinearLayout) rootView, det, societyName, levelIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
