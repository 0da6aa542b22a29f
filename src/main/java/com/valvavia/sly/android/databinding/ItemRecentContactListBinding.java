/*
 * Binds a recent-contact row: avatar, gender and membership widgets, name, status, last-message
 * content and time, and new-message indicators, all under a LinearLayout root. bind searches the
 * root for eleven children in a fixed order and throws naming the first one that is absent;
 * otherwise it builds the binding. The inflate methods create the layout and pass it to bind. The
 * root is stored as both rootLayout and containerLayout, while nameLayout is a separate child
 * found by id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.UserMemberSVGA;

/**
 * item_recent_contact_list.xml
 */
public final class ItemRecentContactListBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind also stores this same view in containerLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Avatar avatar;

    /**
     * Icon and text are separate views, found under iv_message_new and tv_message_new
     * respectively.
     */
    @NonNull
    public final ImageView newMessageIcon;

    @NonNull
    public final ImageView shieldTagIcon;

    /**
     * A child LinearLayout found under ll_expt_name, distinct from the root.
     */
    @NonNull
    public final LinearLayout nameLayout;

    /**
     * Same object as rootLayout when built by bind.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView lastTimeText;

    @NonNull
    public final TextView newMessageText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView genderIcon;

    /**
     * Found under user_member and only cast by bind, so the view with that id must be of this
     * type.
     */
    @NonNull
    public final UserMemberSVGA memberSvga;

    @NonNull
    public final TextView statusText;

    public ItemRecentContactListBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull Avatar avatar,
            @NonNull ImageView newMessageIcon,
            @NonNull ImageView shieldTagIcon,
            @NonNull LinearLayout nameLayout,
            @NonNull LinearLayout containerLayout,
            @NonNull TextView contentText,
            @NonNull TextView lastTimeText,
            @NonNull TextView newMessageText,
            @NonNull TextView nameText,
            @NonNull ImageView genderIcon,
            @NonNull UserMemberSVGA memberSvga,
            @NonNull TextView statusText
    ) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.newMessageIcon = newMessageIcon;
        this.shieldTagIcon = shieldTagIcon;
        this.nameLayout = nameLayout;
        this.containerLayout = containerLayout;
        this.contentText = contentText;
        this.lastTimeText = lastTimeText;
        this.newMessageText = newMessageText;
        this.nameText = nameText;
        this.genderIcon = genderIcon;
        this.memberSvga = memberSvga;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemRecentContactListBinding bind(@NonNull View view) {
        // viewId is updated before each lookup, so a layout missing tv_last_time passes the first
        // five checks, fails on the sixth, and the exception below reports tv_last_time.
        int viewId = R.id.avatar;
        Avatar avatar = (Avatar) ViewBindings.findChildViewById(view, viewId);
        if (avatar != null) {
            viewId = R.id.iv_message_new;
            ImageView newMessageIcon = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (newMessageIcon != null) {
                viewId = R.id.iv_message_shield_tag;
                ImageView shieldTagIcon = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (shieldTagIcon != null) {
                    viewId = R.id.ll_expt_name;
                    LinearLayout nameLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                    if (nameLayout != null) {
                        // containerLayout is the root cast directly, not a child lookup, so viewId
                        // stays at ll_expt_name until the next search.
                        LinearLayout containerLayout = (LinearLayout) view;
                        viewId = R.id.tv_content;
                        TextView contentText = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (contentText != null) {
                            viewId = R.id.tv_last_time;
                            TextView lastTimeText = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (lastTimeText != null) {
                                viewId = R.id.tv_message_new;
                                TextView newMessageText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (newMessageText != null) {
                                    viewId = R.id.tv_name;
                                    TextView nameText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (nameText != null) {
                                        viewId = R.id.user_gender;
                                        ImageView genderIcon = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                        if (genderIcon != null) {
                                            viewId = R.id.user_member;
                                            // A child with the right id but another type fails
                                            // this cast with ClassCastException instead of the
                                            // missing-view error.
                                            UserMemberSVGA memberSvga = (UserMemberSVGA) ViewBindings.findChildViewById(view, viewId);
                                            if (memberSvga != null) {
                                                viewId = R.id.user_status;
                                                TextView statusText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                if (statusText != null) {

                                                    // The root is cast a second time here, so rootLayout
                                                    // and containerLayout end up holding the same view.
                                                    return new ItemRecentContactListBinding((LinearLayout) view, avatar, newMessageIcon, shieldTagIcon, nameLayout, containerLayout, contentText, lastTimeText, newMessageText, nameText, genderIcon, memberSvga, statusText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; viewId then names that lookup's id.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRecentContactListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is not attached during inflation so bind gets the row itself; parent must be
        // non-null if attachToParent is true.
        View view = inflater.inflate(R.layout.item_recent_contact_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRecentContactListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
