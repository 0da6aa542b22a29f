/*
 * Binds the activity_real_name_auth layout to its five required child views. inflate builds the
 * tree with attachToRoot false, adds it to the parent by hand if asked, and passes the root to
 * bind. bind looks up each child by ID in a fixed order and keeps the current ID in id, so the
 * first missing one can be named in a NullPointerException. On success the root, cast to
 * LinearLayout, and the children are stored in final fields, and getRoot returns that root.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.iyoucloud.R;

public final class ActivityRealNameAuthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText cardIdEt;
    @NonNull
    public final ImageView closeImg;
    @NonNull
    public final EditText realNameEt;
    @NonNull
    public final TextView submitAuthTv;
    @NonNull
    public final TextView titleTv;

    private ActivityRealNameAuthBinding(@NonNull LinearLayout rootLayout,
                                        @NonNull EditText cardIdEt, @NonNull ImageView closeImg,
                                        @NonNull EditText realNameEt, @NonNull TextView submitAuthTv,
                                        @NonNull TextView titleTv) {
        this.rootLayout = rootLayout;
        this.cardIdEt = cardIdEt;
        this.closeImg = closeImg;
        this.realNameEt = realNameEt;
        this.submitAuthTv = submitAuthTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true, parent must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(com.valvavia.sly.android.R.layout.activity_real_name_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealNameAuthBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw after this block. Leaving it normally means all
        // five children were found.
        missingId:
        {
            id = R.id.card_id_et;
            EditText cardIdEt = rootView.findViewById(id);
            if (cardIdEt == null) {
                break missingId;
            }

            id = R.id.close_img;
            ImageView closeImg = rootView.findViewById(id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.real_name_et;
            EditText realNameEt = rootView.findViewById(id);
            if (realNameEt == null) {
                break missingId;
            }

            id = R.id.submit_auth_tv;
            TextView submitAuthTv = rootView.findViewById(id);
            if (submitAuthTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // Here the root is cast only after every lookup has succeeded. A root that is not a
            // LinearLayout therefore throws ClassCastException at this point.
            return new ActivityRealNameAuthBinding((LinearLayout) rootView, cardIdEt, closeImg,
                    realNameEt, submitAuthTv, titleTv);
        }
        // Example: if close_img is absent, card_id_et passes, the block breaks at close_img, and
        // the message ends with that ID's resource name. real_name_et and the later IDs are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
