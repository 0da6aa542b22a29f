/*
 * Binds the activity_topic_all layout to typed view references. bind looks up four required
 * children of a LinearLayout root by id and passes them to the constructor. Both inflate overloads
 * inflate the layout and then call bind, so every instance has passed the same checks and each
 * public field holds a view that was found.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ActivityTopicAllBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView ivBackPress;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView topicCount;
    @NonNull
    public final DrawableText topicSort;

    public ActivityTopicAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackPress,
                                    @NonNull RecyclerView recyclerView, @NonNull TextView topicCount, @NonNull DrawableText topicSort) {
        this.rootView = rootView;
        this.ivBackPress = ivBackPress;
        this.recyclerView = recyclerView;
        this.topicCount = topicCount;
        this.topicSort = topicSort;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicAllBinding bind(@NonNull View rootView) {
        // id is set before each lookup. When a lookup returns null and control falls out of the
        // nested blocks, id still names the first missing view in the order iv_back_press,
        // recycler_view, topic_count, topic_sort.
        int id;
        {
            id = R.id.iv_back_press;
            ImageView ivBackPress = ViewBindings.findChildViewById(rootView, id);
            if (ivBackPress != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.topic_count;
                    TextView topicCount = ViewBindings.findChildViewById(rootView, id);
                    if (topicCount != null) {
                        id = R.id.topic_sort;
                        DrawableText topicSort = ViewBindings.findChildViewById(rootView, id);
                        if (topicSort != null) {
                            // The root is cast only after all four children are found, so a layout
                            // whose root is not a LinearLayout fails here with ClassCastException.
                            return new ActivityTopicAllBinding((LinearLayout) rootView, ivBackPress, recyclerView,
                                    topicCount, topicSort);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityTopicAllBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params, and
        // the returned tree is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent is passed only so layout params can be built for the root. When attachToParent is
        // true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_topic_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
