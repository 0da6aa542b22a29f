/*
 * Binds the activity_topic_group layout, whose root is a FrameLayout, to thirty typed child-view
 * references. bind looks up the required ids one at a time, sorted by id name, and nests each next
 * lookup inside the non-null check of the one before. It builds the binding through the
 * constructor only when all thirty are present. Both inflate overloads inflate the layout and then
 * go through bind, so every path to an instance applies the same checks. A missing id ends in a
 * NullPointerException naming that id, and a view of the wrong class ends in a ClassCastException.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.bar.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

/**
 * Holds one public final reference per required view. Callers read the fields directly, and the
 * set of referenced views cannot change after construction.
 */
public final class ActivityTopicGroupBinding implements ViewBinding {
    /**
     * This is the same object bind received, narrowed to FrameLayout. getRoot hands it out so a
     * caller can attach the whole tree.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapseLayout;
    @NonNull
    public final FrameLayout detailEmpty;
    @NonNull
    public final ImageView emptyBackImg;
    @NonNull
    public final TextView groupAction;
    @NonNull
    public final TextView groupActionCollapsed;
    @NonNull
    public final RoundedImageView groupAvatar;
    @NonNull
    public final ImageView groupBack;
    @NonNull
    public final TextView groupDiscussNumCollapsed;
    @NonNull
    public final FloatingActionButton groupFloat;
    @NonNull
    public final TextView groupFollows;
    @NonNull
    public final AppCompatImageView groupHeaderBg;
    @NonNull
    public final ConstraintLayout groupHeaderContent;
    /**
     * Declared as plain View, so the lookup accepts any view class under group_header_content_bg
     * and cannot fail with ClassCastException. Only the view's absence stops bind at this step.
     */
    @NonNull
    public final View groupHeaderContentBg;
    @NonNull
    public final TextView groupName;
    @NonNull
    public final TextView groupNameCollapsed;
    /**
     * Like groupHeaderContentBg, this is typed as View. Any widget class carrying
     * group_name_collapsed_space satisfies the lookup.
     */
    @NonNull
    public final View groupNameCollapsedSpace;
    @NonNull
    public final RecyclerView groupPostContainer;
    @NonNull
    public final TextView groupPostCount;
    @NonNull
    public final DrawableText groupPostSort;
    @NonNull
    public final TextView groupPostTitle;
    @NonNull
    public final CardView ivCheckGame;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivTag;
    @NonNull
    public final ImageView ivTag2;
    @NonNull
    public final ImageView ivTag3;
    @NonNull
    public final LinearLayout llTopicHeader;
    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvTopicDesc;

    /**
     * Every argument must be a non-null view found under the same root. The constructor stores
     * them as given, with no checks of its own, and relies on bind having done the lookups.
     */
    public ActivityTopicGroupBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarLayout,
                                      @NonNull CollapsingToolbarLayout collapseLayout, @NonNull FrameLayout detailEmpty, @NonNull ImageView emptyBackImg,
                                      @NonNull TextView groupAction, @NonNull TextView groupActionCollapsed, @NonNull RoundedImageView groupAvatar,
                                      @NonNull ImageView groupBack, @NonNull TextView groupDiscussNumCollapsed, @NonNull FloatingActionButton groupFloat,
                                      @NonNull TextView groupFollows, @NonNull AppCompatImageView groupHeaderBg,
                                      @NonNull ConstraintLayout groupHeaderContent, @NonNull View groupHeaderContentBg, @NonNull TextView groupName,
                                      @NonNull TextView groupNameCollapsed, @NonNull View groupNameCollapsedSpace,
                                      @NonNull RecyclerView groupPostContainer, @NonNull TextView groupPostCount, @NonNull DrawableText groupPostSort,
                                      @NonNull TextView groupPostTitle, @NonNull CardView ivCheckGame, @NonNull ImageView ivShare,
                                      @NonNull ImageView ivTag, @NonNull ImageView ivTag2, @NonNull ImageView ivTag3, @NonNull LinearLayout llTopicHeader,
                                      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar, @NonNull TextView tvTopicDesc) {
        // This is plain assignment in declaration order. No view is touched, configured or
        // listened to here.
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.collapseLayout = collapseLayout;
        this.detailEmpty = detailEmpty;
        this.emptyBackImg = emptyBackImg;
        this.groupAction = groupAction;
        this.groupActionCollapsed = groupActionCollapsed;
        this.groupAvatar = groupAvatar;
        this.groupBack = groupBack;
        this.groupDiscussNumCollapsed = groupDiscussNumCollapsed;
        this.groupFloat = groupFloat;
        this.groupFollows = groupFollows;
        this.groupHeaderBg = groupHeaderBg;
        this.groupHeaderContent = groupHeaderContent;
        this.groupHeaderContentBg = groupHeaderContentBg;
        this.groupName = groupName;
        this.groupNameCollapsed = groupNameCollapsed;
        this.groupNameCollapsedSpace = groupNameCollapsedSpace;
        this.groupPostContainer = groupPostContainer;
        this.groupPostCount = groupPostCount;
        this.groupPostSort = groupPostSort;
        this.groupPostTitle = groupPostTitle;
        this.ivCheckGame = ivCheckGame;
        this.ivShare = ivShare;
        this.ivTag = ivTag;
        this.ivTag2 = ivTag2;
        this.ivTag3 = ivTag3;
        this.llTopicHeader = llTopicHeader;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleBar = titleBar;
        this.tvTopicDesc = tvTopicDesc;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower FrameLayout return type and returns the root
     * stored at construction.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicGroupBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup. When one returns null and control drops out of the
        // nested blocks, id still holds that failing view's id for the message after the chain.
        int id;
        {
            // This is the first of thirty lookups. findChildViewById returns null when no matching
            // child view is found, which skips every later lookup at once.
            id = R.id.appbar_layout;
            // findChildViewById is generic in its return type, so assigning its result to an
            // AppBarLayout local inserts a cast. A view that has this id but a different class
            // throws ClassCastException here, not the missing-view exception.
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout != null) {
                id = R.id.collapse_layout;
                CollapsingToolbarLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
                if (collapseLayout != null) {
                    // The order only matters for reporting. If both detail_empty and group_name
                    // were absent, the exception would name detail_empty, because group_name is
                    // never looked up.
                    id = R.id.detail_empty;
                    FrameLayout detailEmpty = ViewBindings.findChildViewById(rootView, id);
                    if (detailEmpty != null) {
                        id = R.id.empty_back_img;
                        ImageView emptyBackImg = ViewBindings.findChildViewById(rootView, id);
                        if (emptyBackImg != null) {
                            id = R.id.group_action;
                            TextView groupAction = ViewBindings.findChildViewById(rootView, id);
                            if (groupAction != null) {
                                id = R.id.group_action_collapsed;
                                TextView groupActionCollapsed = ViewBindings.findChildViewById(rootView, id);
                                if (groupActionCollapsed != null) {
                                    // The view under group_avatar must be a RoundedImageView or a
                                    // subclass of it for this assignment to pass.
                                    id = R.id.group_avatar;
                                    RoundedImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
                                    if (groupAvatar != null) {
                                        id = R.id.group_back;
                                        ImageView groupBack = ViewBindings.findChildViewById(rootView, id);
                                        if (groupBack != null) {
                                            id = R.id.group_discuss_num_collapsed;
                                            TextView groupDiscussNumCollapsed = ViewBindings.findChildViewById(rootView, id);
                                            if (groupDiscussNumCollapsed != null) {
                                                id = R.id.group_float;
                                                FloatingActionButton groupFloat = ViewBindings.findChildViewById(rootView, id);
                                                if (groupFloat != null) {
                                                    id = R.id.group_follows;
                                                    TextView groupFollows = ViewBindings.findChildViewById(rootView, id);
                                                    if (groupFollows != null) {
                                                        id = R.id.group_header_bg;
                                                        // Each check uses the local's declared type.
                                                        // group_header_bg must be an AppCompatImageView or a
                                                        // subclass, which is a stricter check than the plain
                                                        // ImageView checks for group_back and
                                                        // empty_back_img.
                                                        AppCompatImageView groupHeaderBg = ViewBindings.findChildViewById(rootView, id);
                                                        if (groupHeaderBg != null) {
                                                            id = R.id.group_header_content;
                                                            ConstraintLayout groupHeaderContent = ViewBindings.findChildViewById(rootView, id);
                                                            if (groupHeaderContent != null) {
                                                                id = R.id.group_header_content_bg;
                                                                // A plain View target means this step can only fail
                                                                // by absence. Worked through: if
                                                                // group_header_content_bg is a TextView, the lookup
                                                                // still succeeds and bind moves on to group_name.
                                                                View groupHeaderContentBg = ViewBindings.findChildViewById(rootView, id);
                                                                if (groupHeaderContentBg != null) {
                                                                    id = R.id.group_name;
                                                                    TextView groupName = ViewBindings.findChildViewById(rootView, id);
                                                                    if (groupName != null) {
                                                                        id = R.id.group_name_collapsed;
                                                                        TextView groupNameCollapsed = ViewBindings.findChildViewById(rootView, id);
                                                                        if (groupNameCollapsed != null) {
                                                                            id = R.id.group_name_collapsed_space;
                                                                            View groupNameCollapsedSpace = ViewBindings.findChildViewById(rootView, id);
                                                                            if (groupNameCollapsedSpace != null) {
                                                                                id = R.id.group_post_container;
                                                                                // Only existence and class are checked. No adapter
                                                                                // or layout manager is attached here, so the
                                                                                // RecyclerView reaches callers unconfigured.
                                                                                RecyclerView groupPostContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                if (groupPostContainer != null) {
                                                                                    id = R.id.group_post_count;
                                                                                    TextView groupPostCount = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (groupPostCount != null) {
                                                                                        id = R.id.group_post_sort;
                                                                                        // DrawableText is also bound under topic_sort in the
                                                                                        // topic-all layout. Here the view found under
                                                                                        // group_post_sort is checked only for being that
                                                                                        // class.
                                                                                        DrawableText groupPostSort = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (groupPostSort != null) {
                                                                                            id = R.id.group_post_title;
                                                                                            TextView groupPostTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (groupPostTitle != null) {
                                                                                                id = R.id.iv_check_game;
                                                                                                // The view is bound as a CardView. The declared type
                                                                                                // of the local, not the id's name, sets the class
                                                                                                // the view must have.
                                                                                                CardView ivCheckGame = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (ivCheckGame != null) {
                                                                                                    id = R.id.iv_share;
                                                                                                    ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (ivShare != null) {
                                                                                                        id = R.id.iv_tag;
                                                                                                        ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (ivTag != null) {
                                                                                                            // iv_tag, iv_tag2 and iv_tag3 are three separate
                                                                                                            // required ids. A layout that has only iv_tag fails
                                                                                                            // at this step and reports iv_tag2.
                                                                                                            id = R.id.iv_tag2;
                                                                                                            ImageView ivTag2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (ivTag2 != null) {
                                                                                                                id = R.id.iv_tag3;
                                                                                                                ImageView ivTag3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (ivTag3 != null) {
                                                                                                                    id = R.id.ll_topic_header;
                                                                                                                    LinearLayout llTopicHeader = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (llTopicHeader != null) {
                                                                                                                        // This id keeps camel case, so the layout must
                                                                                                                        // declare exactly swipeRefreshLayout, and a failure
                                                                                                                        // message shows it in that form.
                                                                                                                        id = R.id.swipeRefreshLayout;
                                                                                                                        SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (swipeRefreshLayout != null) {
                                                                                                                            id = R.id.title_bar;
                                                                                                                            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (titleBar != null) {
                                                                                                                                id = R.id.tv_topic_desc;
                                                                                                                                TextView tvTopicDesc = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                // tv_topic_desc is the last of the chain. If it
                                                                                                                                // alone is missing, twenty-nine lookups succeed,
                                                                                                                                // then control falls to the throw with id set to
                                                                                                                                // this value.
                                                                                                                                if (tvTopicDesc != null) {
                                                                                                                                    // The root is cast to FrameLayout only at the very
                                                                                                                                    // end. A layout whose root is another class passes
                                                                                                                                    // all thirty lookups and then fails here with
                                                                                                                                    // ClassCastException.
                                                                                                                                    return new ActivityTopicGroupBinding((FrameLayout) rootView,
                                                                                                                                            appbarLayout, collapseLayout, detailEmpty, emptyBackImg, groupAction, groupActionCollapsed,
                                                                                                                                            groupAvatar, groupBack, groupDiscussNumCollapsed, groupFloat, groupFollows, groupHeaderBg,
                                                                                                                                            groupHeaderContent, groupHeaderContentBg, groupName, groupNameCollapsed, groupNameCollapsedSpace,
                                                                                                                                            groupPostContainer, groupPostCount, groupPostSort, groupPostTitle, ivCheckGame, ivShare, ivTag,
                                                                                                                                            ivTag2, ivTag3, llTopicHeader, swipeRefreshLayout, titleBar, tvTopicDesc);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its full package:type/entry name, so the
        // message identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so a caller that wants to survive a
        // layout lacking a required view has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityTopicGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent drops the root's layout_ attributes and returns a detached tree. The
        // caller is left to add it to a container or set it as content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // parent is handed over only to build layout params for the root. attachToRoot stays
        // false, so attaching, if requested, happens in the next step.
        View root = inflater.inflate(R.layout.activity_topic_group, parent, false);
        // If attachToParent is true and parent is null, addView is called on null and throws
        // NullPointerException, so a parent is required whenever attaching is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach. If a required view is missing, the root has already been
        // added to parent by the time the exception is thrown.
        return bind(root);
    }
}
