/*
 * Binds the activity_transparent_web_view layout, a ConstraintLayout root with one required
 * FrameLayout child, to typed references. The inflate overloads inflate the layout and pass the
 * root to bind, which builds the binding only if web_container is found.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityTransparentWebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout webContainer;

    public ActivityTransparentWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout webContainer) {
        this.rootView = rootView;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransparentWebViewBinding bind(@NonNull View rootView) {
        int id;
        {
            id = R.id.web_container;
            FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
            // This is the only lookup, so on any failure id can only be web_container, and that is
            // the name the exception reports.
            if (webContainer != null) {
                // The root is cast after the child is found. A root that is not a ConstraintLayout
                // throws ClassCastException here instead of the missing-view exception.
                return new ActivityTransparentWebViewBinding((ConstraintLayout) rootView, webContainer);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityTransparentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransparentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is false, and attaching is done by hand below. A true attachToParent with a
        // null parent throws NullPointerException in addView.
        View root = inflater.inflate(R.layout.activity_transparent_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
