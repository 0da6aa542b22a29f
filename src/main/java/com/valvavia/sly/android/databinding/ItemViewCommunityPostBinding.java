/*
 * Binds the views of the item_view_community_post layout to typed final fields, so callers can
 * reach each child without their own findViewById calls. inflate builds the view tree from that
 * layout and hands it to bind. bind looks up every required child by id, wraps the
 * society_honor_level child in its own SocietyHonorLevelBinding, and passes all of them to the
 * constructor. bind needs a LinearLayout root that holds each listed id; the first id it can't
 * find is reported by resource name in a NullPointerException. getRoot returns that root so it can
 * be placed in a list or parent.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.HorizontalRecyclerView;
import com.valvavia.sly.android.view.RichEditor;
import com.valvavia.sly.android.view.gifview.GifTextView;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.DrawableText;
import com.valvavia.sly.android.view.widget.UserMemberSVGA;

/**
 * 圈子 帖子模板
 */
public final class ItemViewCommunityPostBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns. bind casts the view it is given to
     * LinearLayout, so a root of another type fails with a ClassCastException before this field is
     * ever set.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under R.id.avatar. Like every field below, it is set once in the constructor and is
     * final, so it refers to the same view for as long as this binding is kept.
     */
    @NonNull
    public final Avatar avatar;

    /**
     * Taken from R.id.fl_image_area. It is one of several FrameLayout fields, so code that toggles
     * one of them must name the right field, since their types can't tell them apart.
     */
    @NonNull
    public final FrameLayout flImageArea;

    @NonNull
    public final FrameLayout flPostArea;

    @NonNull
    public final FrameLayout flSingleOne;

    @NonNull
    public final FrameLayout flTopics;

    @NonNull
    public final FrameLayout flVbArea;

    @NonNull
    public final FrameLayout flVoteArea;

    @NonNull
    public final TextView groupPersonFollow;

    /**
     * Bound from R.id.hrv_topics. It is a different view from recyclerViewHotTopic even though
     * both are HorizontalRecyclerView, so adapters set on one don't affect the other.
     */
    @NonNull
    public final HorizontalRecyclerView hrvTopics;

    /**
     * A DrawableText from R.id.item_sum, as are tvCommentReplyNum and tvView. bind requires each
     * of those ids to be that class in the layout, or the assignment fails with a
     * ClassCastException.
     */
    @NonNull
    public final DrawableText itemSum;

    /**
     * A LinearLayout in spite of its iv prefix, as are ivDeleteView and tvBottomGameView. Treat
     * these as containers holding other views, not as images or text.
     */
    @NonNull
    public final LinearLayout ivContentView;

    @NonNull
    public final LinearLayout ivDeleteView;

    @NonNull
    public final TextView ivDeleteViewDelete;

    @NonNull
    public final RoundedImageView ivDoubleLeft;

    @NonNull
    public final RoundedImageView ivDoubleRight;

    @NonNull
    public final ImageView ivElite;

    @NonNull
    public final ImageView ivMoreOper;

    @NonNull
    public final ImageView ivSelf;

    @NonNull
    public final RoundedImageView ivSingleOne;

    @NonNull
    public final RoundedImageView ivThreeDown;

    @NonNull
    public final RoundedImageView ivThreeLeft;

    @NonNull
    public final RoundedImageView ivThreeTop;

    @NonNull
    public final ImageView ivTopTag;

    @NonNull
    public final ImageView ivTopicMore;

    @NonNull
    public final RoundedImageView ivVbArea;

    @NonNull
    public final ImageView ivVideoPlay;

    @NonNull
    public final RoundedImageView ivVoteArea;

    @NonNull
    public final LinearLayout llDouble;

    @NonNull
    public final LinearLayout llRecyclerViewHotTopic;

    /**
     * Typed ConstraintLayout, not LinearLayout, in spite of its prefix. The view under
     * R.id.ll_three must really be a ConstraintLayout in the layout, or the assignment in bind
     * fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llThree;

    @NonNull
    public final HorizontalRecyclerView recyclerViewHotTopic;

    /**
     * Bound from the id R.id.rich_Editor, whose capital E differs from the spelling of every other
     * id here. A rename in the layout must keep this reference in step.
     */
    @NonNull
    public final RichEditor richEditor;

    /**
     * A second RichEditor, from R.id.rich_editor_vb, separate from richEditor. Content or settings
     * given to one do not reach the other.
     */
    @NonNull
    public final RichEditor richEditorVb;

    @NonNull
    public final RelativeLayout rlHotTopicArea;

    /**
     * Not a view but a nested binding, built by SocietyHonorLevelBinding.bind from the child under
     * R.id.society_honor_level. Its own fields give access to that included layout's children.
     */
    @NonNull
    public final SocietyHonorLevelBinding societyHonorLevel;

    @NonNull
    public final ImageView societyInteractMark;

    @NonNull
    public final TextView tvBottomGameName;

    @NonNull
    public final LinearLayout tvBottomGameView;

    /**
     * Typed GifTextView, so the view under R.id.tv_comment must be that class in the layout.
     * Callers reach it through this field with that type, not through a plain TextView.
     */
    @NonNull
    public final GifTextView tvComment;

    @NonNull
    public final DrawableText tvCommentReplyNum;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final DrawableText tvView;

    /**
     * Holds the UserMemberSVGA found under R.id.user_member. Like the other custom widgets here,
     * its behaviour lives in its own class.
     */
    @NonNull
    public final UserMemberSVGA userMember;

    @NonNull
    public final TextView userStatus;

    public ItemViewCommunityPostBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
            @NonNull FrameLayout flImageArea, @NonNull FrameLayout flPostArea,
            @NonNull FrameLayout flSingleOne, @NonNull FrameLayout flTopics,
            @NonNull FrameLayout flVbArea, @NonNull FrameLayout flVoteArea,
            @NonNull TextView groupPersonFollow, @NonNull HorizontalRecyclerView hrvTopics,
            @NonNull DrawableText itemSum, @NonNull LinearLayout ivContentView,
            @NonNull LinearLayout ivDeleteView, @NonNull TextView ivDeleteViewDelete,
            @NonNull RoundedImageView ivDoubleLeft, @NonNull RoundedImageView ivDoubleRight,
            @NonNull ImageView ivElite, @NonNull ImageView ivMoreOper, @NonNull ImageView ivSelf,
            @NonNull RoundedImageView ivSingleOne, @NonNull RoundedImageView ivThreeDown,
            @NonNull RoundedImageView ivThreeLeft, @NonNull RoundedImageView ivThreeTop,
            @NonNull ImageView ivTopTag, @NonNull ImageView ivTopicMore,
            @NonNull RoundedImageView ivVbArea, @NonNull ImageView ivVideoPlay,
            @NonNull RoundedImageView ivVoteArea, @NonNull LinearLayout llDouble,
            @NonNull LinearLayout llRecyclerViewHotTopic, @NonNull ConstraintLayout llThree,
            @NonNull HorizontalRecyclerView recyclerViewHotTopic, @NonNull RichEditor richEditor,
            @NonNull RichEditor richEditorVb, @NonNull RelativeLayout rlHotTopicArea,
            @NonNull SocietyHonorLevelBinding societyHonorLevel,
            @NonNull ImageView societyInteractMark, @NonNull TextView tvBottomGameName,
            @NonNull LinearLayout tvBottomGameView, @NonNull GifTextView tvComment,
            @NonNull DrawableText tvCommentReplyNum, @NonNull TextView tvCreateTime,
            @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull DrawableText tvView,
            @NonNull UserMemberSVGA userMember, @NonNull TextView userStatus) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.flImageArea = flImageArea;
        this.flPostArea = flPostArea;
        this.flSingleOne = flSingleOne;
        this.flTopics = flTopics;
        this.flVbArea = flVbArea;
        this.flVoteArea = flVoteArea;
        this.groupPersonFollow = groupPersonFollow;
        this.hrvTopics = hrvTopics;
        this.itemSum = itemSum;
        this.ivContentView = ivContentView;
        this.ivDeleteView = ivDeleteView;
        this.ivDeleteViewDelete = ivDeleteViewDelete;
        this.ivDoubleLeft = ivDoubleLeft;
        this.ivDoubleRight = ivDoubleRight;
        this.ivElite = ivElite;
        this.ivMoreOper = ivMoreOper;
        this.ivSelf = ivSelf;
        this.ivSingleOne = ivSingleOne;
        this.ivThreeDown = ivThreeDown;
        this.ivThreeLeft = ivThreeLeft;
        this.ivThreeTop = ivThreeTop;
        this.ivTopTag = ivTopTag;
        this.ivTopicMore = ivTopicMore;
        this.ivVbArea = ivVbArea;
        this.ivVideoPlay = ivVideoPlay;
        this.ivVoteArea = ivVoteArea;
        this.llDouble = llDouble;
        this.llRecyclerViewHotTopic = llRecyclerViewHotTopic;
        this.llThree = llThree;
        this.recyclerViewHotTopic = recyclerViewHotTopic;
        this.richEditor = richEditor;
        this.richEditorVb = richEditorVb;
        this.rlHotTopicArea = rlHotTopicArea;
        // Stores the nested binding rather than the raw included view, so the children of that
        // include are already resolved when this object exists.
        this.societyHonorLevel = societyHonorLevel;
        this.societyInteractMark = societyInteractMark;
        this.tvBottomGameName = tvBottomGameName;
        this.tvBottomGameView = tvBottomGameView;
        this.tvComment = tvComment;
        this.tvCommentReplyNum = tvCommentReplyNum;
        this.tvCreateTime = tvCreateTime;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
        this.tvView = tvView;
        this.userMember = userMember;
        this.userStatus = userStatus;
    }

    /**
     * Returns the LinearLayout root, which a caller attaches or hands to a list. Every child field
     * points into this same tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that passes no parent and never attaches. With a null parent the inflater has no
     * parent to build layout params from, so the root's own width and height attributes are not
     * applied until it is added somewhere with params.
     */
    @NonNull
    public static ItemViewCommunityPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root itself, so the value bound is
     * the new view rather than parent. Passing parent still lets the inflater build layout params
     * for the root. When attachToParent is true, parent must be non-null, because addView is
     * called on it.
     */
    @NonNull
    public static ItemViewCommunityPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view_community_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView. If a required child is missing, the exception comes only
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Builds the binding only if every required child is found, checking them in the fixed order
     * below. Example: if both R.id.fl_topics and R.id.tv_title were absent, id would hold
     * fl_topics at the break, since it is checked first, so only that name appears in the error.
     */
    @NonNull
    public static ItemViewCommunityPostBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id so the error can name it.
        int id;
        // The only normal exit is the return at the end of this block. Control reaches the code
        // after the block only through a break, so the throw below runs only when a view is
        // missing.
        missingId: {
            // Each step assigns id before its lookup, so on a break id names exactly the view that
            // was not found. A new field added here needs the same assign, find and check pattern.
            id = R.id.avatar;
            // findChildViewById searches the children of rootView and their subtrees for the id
            // and returns null when none matches. The type comes from the variable it is assigned
            // to, so a view of the wrong class fails with a ClassCastException rather than through
            // the break.
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.fl_image_area;
            FrameLayout flImageArea = ViewBindings.findChildViewById(rootView, id);
            if (flImageArea == null) {
                break missingId;
            }

            id = R.id.fl_post_area;
            FrameLayout flPostArea = ViewBindings.findChildViewById(rootView, id);
            if (flPostArea == null) {
                break missingId;
            }

            id = R.id.fl_single_one;
            FrameLayout flSingleOne = ViewBindings.findChildViewById(rootView, id);
            if (flSingleOne == null) {
                break missingId;
            }

            id = R.id.fl_topics;
            FrameLayout flTopics = ViewBindings.findChildViewById(rootView, id);
            if (flTopics == null) {
                break missingId;
            }

            id = R.id.fl_vb_area;
            FrameLayout flVbArea = ViewBindings.findChildViewById(rootView, id);
            if (flVbArea == null) {
                break missingId;
            }

            id = R.id.fl_vote_area;
            FrameLayout flVoteArea = ViewBindings.findChildViewById(rootView, id);
            if (flVoteArea == null) {
                break missingId;
            }

            id = R.id.group_person_follow;
            TextView groupPersonFollow = ViewBindings.findChildViewById(rootView, id);
            if (groupPersonFollow == null) {
                break missingId;
            }

            id = R.id.hrv_topics;
            HorizontalRecyclerView hrvTopics = ViewBindings.findChildViewById(rootView, id);
            if (hrvTopics == null) {
                break missingId;
            }

            id = R.id.item_sum;
            DrawableText itemSum = ViewBindings.findChildViewById(rootView, id);
            if (itemSum == null) {
                break missingId;
            }

            id = R.id.iv_content_view;
            LinearLayout ivContentView = ViewBindings.findChildViewById(rootView, id);
            if (ivContentView == null) {
                break missingId;
            }

            id = R.id.iv_delete_view;
            LinearLayout ivDeleteView = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteView == null) {
                break missingId;
            }

            id = R.id.iv_delete_view_delete;
            TextView ivDeleteViewDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteViewDelete == null) {
                break missingId;
            }

            id = R.id.iv_double_left;
            RoundedImageView ivDoubleLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivDoubleLeft == null) {
                break missingId;
            }

            id = R.id.iv_double_right;
            RoundedImageView ivDoubleRight = ViewBindings.findChildViewById(rootView, id);
            if (ivDoubleRight == null) {
                break missingId;
            }

            id = R.id.iv_elite;
            ImageView ivElite = ViewBindings.findChildViewById(rootView, id);
            if (ivElite == null) {
                break missingId;
            }

            id = R.id.iv_more_oper;
            ImageView ivMoreOper = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreOper == null) {
                break missingId;
            }

            id = R.id.iv_self;
            ImageView ivSelf = ViewBindings.findChildViewById(rootView, id);
            if (ivSelf == null) {
                break missingId;
            }

            id = R.id.iv_single_one;
            RoundedImageView ivSingleOne = ViewBindings.findChildViewById(rootView, id);
            if (ivSingleOne == null) {
                break missingId;
            }

            id = R.id.iv_three_down;
            RoundedImageView ivThreeDown = ViewBindings.findChildViewById(rootView, id);
            if (ivThreeDown == null) {
                break missingId;
            }

            id = R.id.iv_three_left;
            RoundedImageView ivThreeLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivThreeLeft == null) {
                break missingId;
            }

            id = R.id.iv_three_top;
            RoundedImageView ivThreeTop = ViewBindings.findChildViewById(rootView, id);
            if (ivThreeTop == null) {
                break missingId;
            }

            id = R.id.iv_top_tag;
            ImageView ivTopTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTopTag == null) {
                break missingId;
            }

            id = R.id.iv_topic_more;
            ImageView ivTopicMore = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicMore == null) {
                break missingId;
            }

            id = R.id.iv_vb_area;
            RoundedImageView ivVbArea = ViewBindings.findChildViewById(rootView, id);
            if (ivVbArea == null) {
                break missingId;
            }

            id = R.id.iv_video_play;
            ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoPlay == null) {
                break missingId;
            }

            id = R.id.iv_vote_area;
            RoundedImageView ivVoteArea = ViewBindings.findChildViewById(rootView, id);
            if (ivVoteArea == null) {
                break missingId;
            }

            id = R.id.ll_double;
            LinearLayout llDouble = ViewBindings.findChildViewById(rootView, id);
            if (llDouble == null) {
                break missingId;
            }

            id = R.id.ll_recycler_view_hot_topic;
            LinearLayout llRecyclerViewHotTopic = ViewBindings.findChildViewById(rootView, id);
            if (llRecyclerViewHotTopic == null) {
                break missingId;
            }

            id = R.id.ll_three;
            ConstraintLayout llThree = ViewBindings.findChildViewById(rootView, id);
            if (llThree == null) {
                break missingId;
            }

            id = R.id.recycler_view_hot_topic;
            HorizontalRecyclerView recyclerViewHotTopic = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewHotTopic == null) {
                break missingId;
            }

            id = R.id.rich_Editor;
            RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
            if (richEditor == null) {
                break missingId;
            }

            id = R.id.rich_editor_vb;
            RichEditor richEditorVb = ViewBindings.findChildViewById(rootView, id);
            if (richEditorVb == null) {
                break missingId;
            }

            id = R.id.rl_hot_topic_area;
            RelativeLayout rlHotTopicArea = ViewBindings.findChildViewById(rootView, id);
            if (rlHotTopicArea == null) {
                break missingId;
            }

            id = R.id.society_honor_level;
            // Found as a plain View because it is the root of an included layout, not a widget
            // this class uses directly.
            View societyHonorLevel = ViewBindings.findChildViewById(rootView, id);
            if (societyHonorLevel == null) {
                break missingId;
            }
            // Resolves the included layout's own children. Any failure inside that call is raised
            // from SocietyHonorLevelBinding.bind rather than through the break in this block.
            SocietyHonorLevelBinding binding_societyHonorLevel = SocietyHonorLevelBinding.bind(societyHonorLevel);

            id = R.id.society_interact_mark;
            ImageView societyInteractMark = ViewBindings.findChildViewById(rootView, id);
            if (societyInteractMark == null) {
                break missingId;
            }

            id = R.id.tv_bottom_game_name;
            TextView tvBottomGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomGameName == null) {
                break missingId;
            }

            id = R.id.tv_bottom_game_view;
            LinearLayout tvBottomGameView = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomGameView == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            GifTextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_comment_reply_num;
            DrawableText tvCommentReplyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentReplyNum == null) {
                break missingId;
            }

            id = R.id.tv_create_time;
            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_view;
            DrawableText tvView = ViewBindings.findChildViewById(rootView, id);
            if (tvView == null) {
                break missingId;
            }

            id = R.id.user_member;
            UserMemberSVGA userMember = ViewBindings.findChildViewById(rootView, id);
            if (userMember == null) {
                break missingId;
            }

            id = R.id.user_status;
            TextView userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded, so no argument is null. rootView must be
            // the layout's LinearLayout root, and the argument order must match the constructor's
            // parameter order exactly.
            return new ItemViewCommunityPostBinding((LinearLayout) rootView, avatar, flImageArea,
                    flPostArea, flSingleOne, flTopics, flVbArea, flVoteArea, groupPersonFollow,
                    hrvTopics, itemSum, ivContentView, ivDeleteView, ivDeleteViewDelete, ivDoubleLeft,
                    ivDoubleRight, ivElite, ivMoreOper, ivSelf, ivSingleOne, ivThreeDown, ivThreeLeft,
                    ivThreeTop, ivTopTag, ivTopicMore, ivVbArea, ivVideoPlay, ivVoteArea, llDouble,
                    llRecyclerViewHotTopic, llThree, recyclerViewHotTopic, richEditor, richEditorVb,
                    rlHotTopicArea, binding_societyHonorLevel, societyInteractMark, tvBottomGameName,
                    tvBottomGameView, tvComment, tvCommentReplyNum, tvCreateTime, tvTitle, tvUserName,
                    tvView, userMember, userStatus);
        }
        // Turns the int id into its full resource name, in the form package:type/entry, so the
        // message names the view instead of a number. If the id has no resource name, this call
        // throws first.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time instead of leaving a null in a @NonNull field. Callers that want to
        // survive a layout mismatch must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
