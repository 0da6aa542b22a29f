/*
 * Binds the popup_audio_effect_setting layout, a CardView root with one RecyclerView,
 * rvAudioEffect. bind checks that the list is present under the given root before wrapping both
 * views; both inflate overloads create the view tree and then hand it to bind.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupAudioEffectSettingBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final RecyclerView rvAudioEffect;

  public PopupAudioEffectSettingBinding(@NonNull CardView root,
      @NonNull RecyclerView rvAudioEffect) {
    this.root = root;
    this.rvAudioEffect = rvAudioEffect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static PopupAudioEffectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAudioEffectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout params, so the returned View is the
    // card itself, which bind then casts.
    View root = inflater.inflate(R.layout.popup_audio_effect_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAudioEffectSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_audio_effect;
      RecyclerView rvAudioEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioEffect == null) {
        break missingId;
      }

      // Assumes the root element is a CardView; another type throws ClassCastException instead of
      // the missing-view error.
      return new PopupAudioEffectSettingBinding((CardView) rootView, rvAudioEffect);
    }
    // Only rv_audio_effect can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
