/*
 * Binds the popup_open_audio_tip layout, a FrameLayout root with one close image, to a typed
 * field. inflate creates the tree and passes it to bind, which finds that image by id and throws,
 * naming the id, if it is absent.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupOpenAudioTipBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Looked up by the iv_close id, not by a name matching this field.
     */
    @NonNull
    public final AppCompatImageView closeImage;

    public PopupOpenAudioTipBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView closeImage) {
        this.rootView = rootView;
        this.closeImage = closeImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupOpenAudioTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupOpenAudioTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true it must be non-null,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.popup_open_audio_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupOpenAudioTipBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the error.
        int id;
        // With a single lookup, iv_close is the only id that can appear in the error message.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new PopupOpenAudioTipBinding((FrameLayout) rootView, closeImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
