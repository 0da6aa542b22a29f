/*
 * Binds the two required children of the audio panel layout to typed final fields, so callers
 * reach them without looking them up again. inflate adds the layout's views straight into a parent
 * the caller supplies, and that parent then serves as the root. bind resolves each child by ID and
 * throws as soon as one is absent, naming that ID.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ViewChatAudioPanelBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout flRecord;

  @NonNull
  public final TextView tvRecordTip;

  public ViewChatAudioPanelBinding(@NonNull View rootView, @NonNull FrameLayout flRecord,
      @NonNull TextView tvRecordTip) {
    this.rootView = rootView;
    this.flRecord = flRecord;
    this.tvRecordTip = tvRecordTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatAudioPanelBinding bind(@NonNull View rootView) {
    // id always holds the ID tried last, so leaving the labeled block early reports exactly the
    // view that was not found; when both are present the method returns inside the block and the
    // throw is never reached.
    int id;
    missingId: {
      id = R.id.fl_record;
      FrameLayout flRecord = ViewBindings.findChildViewById(rootView, id);
      if (flRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_tip;
      TextView tvRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip == null) {
        break missingId;
      }

      return new ViewChatAudioPanelBinding(rootView, flRecord, tvRecordTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChatAudioPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are added into parent itself rather than into a new root, so a null
    // parent leaves nothing to bind and is rejected here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_chat_audio_panel, parent);
    // The binding's root is parent, not a separate inflated view, and bind searches parent's
    // descendants for the two IDs.
    return bind(parent);
  }
}
