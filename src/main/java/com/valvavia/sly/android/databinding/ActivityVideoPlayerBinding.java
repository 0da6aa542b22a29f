/*
 * Binds the activity_video_player layout to typed references. The FrameLayout root is exposed
 * twice, as rootView and rootContainer, next to two required player views looked up by id. bind
 * builds the binding only when both player views exist, and both inflate overloads route through
 * it.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.VideoPlayViewNew;
import com.valvavia.sly.android.view.player.VideoPlayer;

public final class ActivityVideoPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final VideoPlayer videoPlayer;
    @NonNull
    public final VideoPlayViewNew videoPlayerView;

    public ActivityVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootContainer,
                                       @NonNull VideoPlayer videoPlayer, @NonNull VideoPlayViewNew videoPlayerView) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.videoPlayer = videoPlayer;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
        int id;
        {
            // The root is cast before any child is searched, unlike the other bindings. A root
            // that is not a FrameLayout therefore fails with ClassCastException immediately, and
            // the root itself can never be the id reported as missing.
            FrameLayout rootContainer = (FrameLayout) rootView;

            // If video_player is absent, id keeps this value and the message names it.
            // video_player_view is then never looked up.
            id = R.id.video_player;
            VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer != null) {
                id = R.id.video_player_view;
                VideoPlayViewNew videoPlayerView = ViewBindings.findChildViewById(rootView, id);
                if (videoPlayerView != null) {
                    // rootView and rootContainer are the same object, stored under two field
                    // names.
                    return new ActivityVideoPlayerBinding((FrameLayout) rootView, rootContainer, videoPlayer,
                            videoPlayerView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent supplies layout params only. The view is attached by the next step when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
