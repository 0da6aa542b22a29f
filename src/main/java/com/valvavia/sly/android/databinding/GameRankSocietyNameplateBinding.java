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

/**
 * Binding for game_rank_society_nameplate: a society's level icon and nameplate.
 */
public final class GameRankSocietyNameplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSocietyLvel;

  @NonNull
  public final TextView tvNameplate;

  public GameRankSocietyNameplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSocietyLvel, @NonNull TextView tvNameplate) {
    this.rootView = rootView;
    this.ivSocietyLvel = ivSocietyLvel;
    this.tvNameplate = tvNameplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRankSocietyNameplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_rank_society_nameplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRankSocietyNameplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_society_lvel;
      ImageView ivSocietyLvel = ViewBindings.findChildViewById(rootView, id);
      if (ivSocietyLvel == null) {
        break missingId;
      }

      id = R.id.tv_nameplate;
      TextView tvNameplate = ViewBindings.findChildViewById(rootView, id);
      if (tvNameplate == null) {
        break missingId;
      }

      return new GameRankSocietyNameplateBinding((LinearLayout) rootView, ivSocietyLvel, tvNameplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
