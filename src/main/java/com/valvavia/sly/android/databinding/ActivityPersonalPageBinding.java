/*
 * Holds typed references to the views of the personal page layout so callers reach them without
 * repeated lookups. Callers either inflate R.layout.activity_personal_page through an inflate
 * method or pass an already inflated root to bind. Both paths end in bind, which looks up each
 * required id below the root in a fixed order, wraps included sub-layouts in their own binding
 * classes and passes the results to the constructor. The constructor stores them and resolves
 * tv_contacts and layout_card itself through requireChild. A missing id at any step throws a
 * NullPointerException naming that id, so no partly filled instance is ever returned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.personalpage.ViewItemGameComment;
import com.valvavia.sly.android.view.personalpage.ViewItemGiftWall;
import com.valvavia.sly.android.view.personalpage.ViewItemGuardian;
import com.valvavia.sly.android.view.personalpage.ViewItemIntimacy;
import com.valvavia.sly.android.view.personalpage.ViewItemPersonalityLabel;
import com.valvavia.sly.android.view.personalpage.ViewItemPlaying;
import com.valvavia.sly.android.view.personalpage.ViewItemRecentDynamic;
import com.valvavia.sly.android.view.personalpage.ViewItemRecentPlay;
import com.valvavia.sly.android.view.widget.Avatar;

/**
 * Every view field is final and set once by the constructor, so an instance never changes after
 * construction. Holding an instance keeps the whole inflated view tree reachable for as long as
 * the instance is referenced.
 */
public final class ActivityPersonalPageBinding implements ViewBinding {
    /**
     * The root of the inflated tree, which getRoot returns. bind gets it by casting its own
     * argument, so that argument must itself be a CoordinatorLayout, not merely contain one.
     * Otherwise the cast throws ClassCastException after every lookup has already succeeded.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    /**
     * Found in bind under R.id.action_bottom and cast to ConstraintLayout. A view of another class
     * at that id throws ClassCastException at the cast, before the null check runs.
     */
    @NonNull
    public final ConstraintLayout actionBottom;
    @NonNull
    public final LinearLayout actionChat;
    @NonNull
    public final TextView actionChatDes;
    @NonNull
    public final ImageView actionChatIcon;
    @NonNull
    public final LinearLayout actionFollow;
    @NonNull
    public final TextView actionFollowDes;
    @NonNull
    public final ImageView actionFollowIcon;
    @NonNull
    public final AppBarLayout appbarLayout;
    /**
     * Typed as the app's Avatar view, so the view inflated at R.id.avatar must be that class or a
     * subclass of it. Any other class fails the cast in bind with ClassCastException instead of
     * the missing-view exception.
     */
    @NonNull
    public final Avatar avatar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout fansLayout;
    @NonNull
    public final LinearLayout followLayout;
    /**
     * A ConstraintLayout Group has no children of its own. Setting its visibility or elevation
     * applies the same value to every view it references by id, so one call here can show or hide
     * several header views at once. It is still a View with an id, which is why bind finds it like
     * any other child.
     */
    @NonNull
    public final Group groupHeaderInfo;
    @NonNull
    public final ConstraintLayout headerLayout;
    /**
     * Cast to AppCompatImageView rather than ImageView. A plain ImageView tag in the layout only
     * satisfies this cast when the inflater substitutes AppCompat widgets, as AppCompat's inflater
     * factory does; with a bare inflater the cast in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivFollowFans;
    /**
     * Declared as a plain ImageView, unlike the AppCompat image views around it, so any ImageView
     * subclass at R.id.iv_left_marks passes the cast in bind.
     */
    @NonNull
    public final ImageView ivLeftMarks;
    @NonNull
    public final AppCompatImageView ivMore;
    @NonNull
    public final AppCompatImageView ivPersonEdit;
    @NonNull
    public final ImageView ivRightMarks;
    @NonNull
    public final ImageView ivUnableImage;
    @NonNull
    public final AppCompatImageView ivUserIdCopy;
    @NonNull
    public final LinearLayout llPersonLiving;
    /**
     * A Lottie animation view. This class only stores the reference and never starts, stops or
     * loads an animation, so all playback control is left to the code that uses the binding.
     */
    @NonNull
    public final LottieAnimationView lottiePersonLiving;
    @NonNull
    public final LottieAnimationView lottiePersonLivingFrame;
    /**
     * Holds the binding of an included layout rather than a View. bind finds the include's root
     * under R.id.outfit_bg1 and hands it to AnimViewBinding.bind, so views inside that include are
     * reached through this object's own fields.
     */
    @NonNull
    public final AnimViewBinding outfitBg1;
    /**
     * A second, separate AnimViewBinding built over the root found at R.id.outfit_bg2. Both
     * includes are required, and bind checks this one only after outfit_bg1 has been bound.
     */
    @NonNull
    public final AnimViewBinding outfitBg2;
    @NonNull
    public final FrameLayout outfitLayout;
    @NonNull
    public final LinearLayout praiseLayout;
    @NonNull
    public final RelativeLayout rlAvatar;
    /**
     * Binding of the include at R.id.second_line, built in bind by SecondLineBinding.bind from the
     * include's root view. Views inside that include are not fields of this class and must be
     * reached through this object.
     */
    @NonNull
    public final SecondLineBinding secondLine;
    /**
     * Typed as ConstraintLayout, so only ConstraintLayout and View methods are available through
     * this field. The cast in bind requires the view at R.id.toolbar to be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout toolbar;
    /**
     * Cast to the Material CollapsingToolbarLayout in bind. Like the AppBarLayout field above, its
     * class must match exactly or be a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    /**
     * Kept as a plain View because bind assigns it without any cast. The layout may therefore use
     * any view class at R.id.toolbar_line, and only the missing-id check applies.
     */
    @NonNull
    public final View toolbarLine;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvCharms;
    @NonNull
    public final TextView tvFans;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvFollowCount;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvOriginalName;
    @NonNull
    public final TextView tvPraise;
    @NonNull
    public final TextView tvPraiseCount;
    /**
     * Not a constructor parameter and not checked in bind's chain. The constructor looks it up
     * itself through requireChild, so a missing R.id.tv_contacts surfaces as an exception from the
     * constructor, after bind's own checks have all passed.
     */
    @NonNull
    public final TextView tvContacts;
    /**
     * Binding of the include at R.id.layout_card, also resolved inside the constructor rather than
     * in bind. The card binding's bind runs there, so anything it throws propagates out of this
     * class's constructor and out of the bind or inflate call that led to it.
     */
    @NonNull
    public final LayoutPersonalPageCardBinding layoutCard;
    @NonNull
    public final TextView tvRemoveBlack;
    @NonNull
    public final TextView tvSignature;
    @NonNull
    public final TextView tvUnableText;
    @NonNull
    public final TextView tvUserId;
    @NonNull
    public final TextView tvUserInfo;
    @NonNull
    public final LinearLayout unableLayout;
    @NonNull
    public final ImageView userGender;
    @NonNull
    public final TextView userStatus;
    /**
     * Typed as ViewItemGameComment although stored under R.id.view_game_score. The cast in bind
     * requires that class or a subclass at that id.
     */
    @NonNull
    public final ViewItemGameComment viewGameScore;
    @NonNull
    public final ViewItemGiftWall viewGiftWall;
    @NonNull
    public final ViewItemGuardian viewGuardian;
    @NonNull
    public final ViewItemIntimacy viewIntimacy;
    @NonNull
    public final ViewItemPersonalityLabel viewPersonalityLabel;
    @NonNull
    public final ViewItemPlaying viewPlaying;
    @NonNull
    public final ViewItemRecentDynamic viewRecentDynamic;
    /**
     * The last view checked in bind. Only after it is found does bind reach the constructor call.
     */
    @NonNull
    public final ViewItemRecentPlay viewRecentPlay;

    /**
     * Stores what it is given, except tvContacts and layoutCard, which it resolves from rootView
     * itself. Many parameters share a type; there are eighteen TextView parameters alone. Swapping
     * two of them still compiles but silently wires the wrong views, so the argument list in bind
     * must keep exactly this order.
     */
    public ActivityPersonalPageBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout actionBottom, @NonNull LinearLayout actionChat, @NonNull TextView actionChatDes, @NonNull ImageView actionChatIcon, @NonNull LinearLayout actionFollow, @NonNull TextView actionFollowDes, @NonNull ImageView actionFollowIcon, @NonNull AppBarLayout appbarLayout, @NonNull Avatar avatar, @NonNull LinearLayout contentLayout, @NonNull LinearLayout fansLayout, @NonNull LinearLayout followLayout, @NonNull Group groupHeaderInfo, @NonNull ConstraintLayout headerLayout, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivFollowFans, @NonNull ImageView ivLeftMarks, @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivPersonEdit, @NonNull ImageView ivRightMarks, @NonNull ImageView ivUnableImage, @NonNull AppCompatImageView ivUserIdCopy, @NonNull LinearLayout llPersonLiving, @NonNull LottieAnimationView lottiePersonLiving, @NonNull LottieAnimationView lottiePersonLivingFrame, @NonNull AnimViewBinding outfitBg1, @NonNull AnimViewBinding outfitBg2, @NonNull FrameLayout outfitLayout, @NonNull LinearLayout praiseLayout, @NonNull RelativeLayout rlAvatar, @NonNull SecondLineBinding secondLine, @NonNull ConstraintLayout toolbar, @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull View toolbarLine, @NonNull TextView toolbarTitle, @NonNull TextView tvCharms, @NonNull TextView tvFans, @NonNull TextView tvFansCount, @NonNull TextView tvFollow, @NonNull TextView tvFollowCount, @NonNull TextView tvNickName, @NonNull TextView tvOriginalName, @NonNull TextView tvPraise, @NonNull TextView tvPraiseCount, @NonNull TextView tvRemoveBlack, @NonNull TextView tvSignature, @NonNull TextView tvUnableText, @NonNull TextView tvUserId, @NonNull TextView tvUserInfo, @NonNull LinearLayout unableLayout, @NonNull ImageView userGender, @NonNull TextView userStatus, @NonNull ViewItemGameComment viewGameScore, @NonNull ViewItemGiftWall viewGiftWall, @NonNull ViewItemGuardian viewGuardian, @NonNull ViewItemIntimacy viewIntimacy, @NonNull ViewItemPersonalityLabel viewPersonalityLabel, @NonNull ViewItemPlaying viewPlaying, @NonNull ViewItemRecentDynamic viewRecentDynamic, @NonNull ViewItemRecentPlay viewRecentPlay) {
        // getRoot returns this reference unchanged.
        this.rootView = rootView;
        this.actionBottom = actionBottom;
        this.actionChat = actionChat;
        this.actionChatDes = actionChatDes;
        this.actionChatIcon = actionChatIcon;
        this.actionFollow = actionFollow;
        this.actionFollowDes = actionFollowDes;
        this.actionFollowIcon = actionFollowIcon;
        this.appbarLayout = appbarLayout;
        this.avatar = avatar;
        this.contentLayout = contentLayout;
        this.fansLayout = fansLayout;
        this.followLayout = followLayout;
        this.groupHeaderInfo = groupHeaderInfo;
        this.headerLayout = headerLayout;
        this.ivBack = ivBack;
        this.ivFollowFans = ivFollowFans;
        this.ivLeftMarks = ivLeftMarks;
        this.ivMore = ivMore;
        this.ivPersonEdit = ivPersonEdit;
        this.ivRightMarks = ivRightMarks;
        this.ivUnableImage = ivUnableImage;
        this.ivUserIdCopy = ivUserIdCopy;
        this.llPersonLiving = llPersonLiving;
        this.lottiePersonLiving = lottiePersonLiving;
        this.lottiePersonLivingFrame = lottiePersonLivingFrame;
        // Stored as a binding object, not a View. Callers reach the include's root and children
        // through outfitBg1 instead of through a direct view field.
        this.outfitBg1 = outfitBg1;
        this.outfitBg2 = outfitBg2;
        this.outfitLayout = outfitLayout;
        this.praiseLayout = praiseLayout;
        this.rlAvatar = rlAvatar;
        // requireChild searches below the same rootView that bind searched. Its generic return
        // type is inferred as TextView from this assignment, so a view of another class at
        // R.id.tv_contacts throws ClassCastException here.
        this.tvContacts = requireChild(rootView, R.id.tv_contacts);
        // The include root is located first, then passed to the card binding's bind. If
        // R.id.layout_card is absent, requireChild throws before that bind is ever called.
        this.layoutCard = LayoutPersonalPageCardBinding.bind(requireChild(rootView, R.id.layout_card));
        // Unlike layoutCard above, secondLine arrives already bound by bind.
        this.secondLine = secondLine;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.toolbarLine = toolbarLine;
        this.toolbarTitle = toolbarTitle;
        this.tvCharms = tvCharms;
        this.tvFans = tvFans;
        this.tvFansCount = tvFansCount;
        this.tvFollow = tvFollow;
        this.tvFollowCount = tvFollowCount;
        this.tvNickName = tvNickName;
        this.tvOriginalName = tvOriginalName;
        this.tvPraise = tvPraise;
        this.tvPraiseCount = tvPraiseCount;
        // Passed through from bind like the other text views. Its position in the argument list
        // must match the same position in the constructor call in bind.
        this.tvRemoveBlack = tvRemoveBlack;
        this.tvSignature = tvSignature;
        this.tvUnableText = tvUnableText;
        this.tvUserId = tvUserId;
        this.tvUserInfo = tvUserInfo;
        this.unableLayout = unableLayout;
        this.userGender = userGender;
        this.userStatus = userStatus;
        // The custom item views from here to the end are stored as found. Any setup they need is
        // not done by this binding.
        this.viewGameScore = viewGameScore;
        this.viewGiftWall = viewGiftWall;
        this.viewGuardian = viewGuardian;
        this.viewIntimacy = viewIntimacy;
        this.viewPersonalityLabel = viewPersonalityLabel;
        this.viewPlaying = viewPlaying;
        this.viewRecentDynamic = viewRecentDynamic;
        this.viewRecentPlay = viewRecentPlay;
    }

    /**
     * Resolves every required id below rootView in a fixed order, nesting one if per lookup. It
     * returns a new binding only when all lookups succeed; any null falls out of the nest to the
     * exception at the end. For example, if both tv_fans and tv_praise are missing, tv_fans is
     * checked first, so only it is reported. After tv_fans is added, a rerun reports tv_praise.
     */
    @NonNull
    public static ActivityPersonalPageBinding bind(@NonNull View rootView) {
        // The id variable is overwritten immediately before each lookup. Keep that order when
        // adding a view, because the message at the end reads this variable, and assigning it
        // after a lookup would make a failure name the previous id.
        var id = R.id.action_bottom;
        // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
        // returns null when rootView is not a ViewGroup. The cast runs before the null check.
        // Casting null is allowed, but a found view of a different class throws ClassCastException
        // here rather than the missing-view exception.
        ConstraintLayout actionBottom = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
        // A null here skips everything nested inside, including the return, so control reaches the
        // throw with id still equal to R.id.action_bottom.
        if (actionBottom != null) {
            id = R.id.action_chat;
            LinearLayout actionChat = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (actionChat != null) {
                id = R.id.action_chat_des;
                TextView actionChatDes = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (actionChatDes != null) {
                    id = R.id.action_chat_icon;
                    ImageView actionChatIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                    if (actionChatIcon != null) {
                        id = R.id.action_follow;
                        LinearLayout actionFollow = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                        if (actionFollow != null) {
                            id = R.id.action_follow_des;
                            TextView actionFollowDes = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (actionFollowDes != null) {
                                id = R.id.action_follow_icon;
                                ImageView actionFollowIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                if (actionFollowIcon != null) {
                                    // The Material AppBarLayout must be a descendant of the root,
                                    // since the search never matches rootView itself.
                                    id = R.id.appbar_layout;
                                    AppBarLayout appbarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
                                    if (appbarLayout != null) {
                                        id = R.id.avatar;
                                        Avatar avatar = (Avatar)ViewBindings.findChildViewById(rootView, id);
                                        if (avatar != null) {
                                            id = R.id.content_layout;
                                            LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                            if (contentLayout != null) {
                                                id = R.id.fans_layout;
                                                LinearLayout fansLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                if (fansLayout != null) {
                                                    id = R.id.follow_layout;
                                                    LinearLayout followLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                    if (followLayout != null) {
                                                        id = R.id.group_header_info;
                                                        // The ConstraintLayout Group helper is found by id
                                                        // like any other view. A layout that omits it stops
                                                        // the chain here even though it draws nothing
                                                        // itself.
                                                        Group groupHeaderInfo = (Group)ViewBindings.findChildViewById(rootView, id);
                                                        if (groupHeaderInfo != null) {
                                                            id = R.id.header_layout;
                                                            ConstraintLayout headerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                                            if (headerLayout != null) {
                                                                id = R.id.iv_back;
                                                                // This cast needs an actual AppCompatImageView
                                                                // instance. Whether a plain ImageView tag qualifies
                                                                // depends on the inflater that built the tree.
                                                                AppCompatImageView ivBack = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                                if (ivBack != null) {
                                                                    id = R.id.iv_follow_fans;
                                                                    AppCompatImageView ivFollowFans = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivFollowFans != null) {
                                                                        id = R.id.iv_left_marks;
                                                                        ImageView ivLeftMarks = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                                        if (ivLeftMarks != null) {
                                                                            id = R.id.iv_more;
                                                                            AppCompatImageView ivMore = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                                            if (ivMore != null) {
                                                                                id = R.id.iv_person_edit;
                                                                                AppCompatImageView ivPersonEdit = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                                                if (ivPersonEdit != null) {
                                                                                    id = R.id.iv_right_marks;
                                                                                    ImageView ivRightMarks = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (ivRightMarks != null) {
                                                                                        id = R.id.iv_unable_image;
                                                                                        ImageView ivUnableImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                                                        if (ivUnableImage != null) {
                                                                                            id = R.id.iv_user_id_copy;
                                                                                            AppCompatImageView ivUserIdCopy = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                                                            if (ivUserIdCopy != null) {
                                                                                                id = R.id.ll_person_living;
                                                                                                LinearLayout llPersonLiving = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                                if (llPersonLiving != null) {
                                                                                                    id = R.id.lottie_person_living;
                                                                                                    // Both Lottie views are required, and the frame view
                                                                                                    // is checked only after this one is found.
                                                                                                    LottieAnimationView lottiePersonLiving = (LottieAnimationView)ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (lottiePersonLiving != null) {
                                                                                                        id = R.id.lottie_person_living_frame;
                                                                                                        LottieAnimationView lottiePersonLivingFrame = (LottieAnimationView)ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (lottiePersonLivingFrame != null) {
                                                                                                            id = R.id.outfit_bg1;
                                                                                                            // Includes are fetched as a plain View with no cast,
                                                                                                            // because only their root is needed to build the
                                                                                                            // sub-binding.
                                                                                                            var includedView = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (includedView != null) {
                                                                                                                // AnimViewBinding.bind receives the include's root.
                                                                                                                // Anything it throws leaves this method directly and
                                                                                                                // bypasses the missing-id message at the end.
                                                                                                                AnimViewBinding outfitBg1 = AnimViewBinding.bind(includedView);
                                                                                                                id = R.id.outfit_bg2;
                                                                                                                // includedView is reused for each include. outfitBg1
                                                                                                                // has already been built from the earlier value, so
                                                                                                                // overwriting the variable does not affect it.
                                                                                                                includedView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (includedView != null) {
                                                                                                                    AnimViewBinding outfitBg2 = AnimViewBinding.bind(includedView);
                                                                                                                    id = R.id.outfit_layout;
                                                                                                                    FrameLayout outfitLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (outfitLayout != null) {
                                                                                                                        id = R.id.praise_layout;
                                                                                                                        LinearLayout praiseLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (praiseLayout != null) {
                                                                                                                            id = R.id.rl_avatar;
                                                                                                                            RelativeLayout rlAvatar = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (rlAvatar != null) {
                                                                                                                                id = R.id.second_line;
                                                                                                                                // The same reuse applies for second_line. A null
                                                                                                                                // here ends the chain with id set to
                                                                                                                                // R.id.second_line.
                                                                                                                                includedView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (includedView != null) {
                                                                                                                                    // Built before the toolbar lookups, so a failure
                                                                                                                                    // inside SecondLineBinding.bind stops bind even when
                                                                                                                                    // the toolbar views would have been found.
                                                                                                                                    SecondLineBinding secondLine = SecondLineBinding.bind(includedView);
                                                                                                                                    id = R.id.toolbar;
                                                                                                                                    ConstraintLayout toolbar = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (toolbar != null) {
                                                                                                                                        id = R.id.toolbar_layout;
                                                                                                                                        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (toolbarLayout != null) {
                                                                                                                                            id = R.id.toolbar_line;
                                                                                                                                            // No cast is applied, matching the plain View field,
                                                                                                                                            // so any class at R.id.toolbar_line is accepted.
                                                                                                                                            View toolbarLine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (toolbarLine != null) {
                                                                                                                                                id = R.id.toolbar_title;
                                                                                                                                                TextView toolbarTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (toolbarTitle != null) {
                                                                                                                                                    id = R.id.tv_charms;
                                                                                                                                                    TextView tvCharms = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (tvCharms != null) {
                                                                                                                                                        id = R.id.tv_fans;
                                                                                                                                                        TextView tvFans = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (tvFans != null) {
                                                                                                                                                            id = R.id.tv_fans_count;
                                                                                                                                                            TextView tvFansCount = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (tvFansCount != null) {
                                                                                                                                                                id = R.id.tv_follow;
                                                                                                                                                                TextView tvFollow = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (tvFollow != null) {
                                                                                                                                                                    id = R.id.tv_follow_count;
                                                                                                                                                                    TextView tvFollowCount = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tvFollowCount != null) {
                                                                                                                                                                        id = R.id.tv_nick_name;
                                                                                                                                                                        TextView tvNickName = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tvNickName != null) {
                                                                                                                                                                            id = R.id.tv_original_name;
                                                                                                                                                                            TextView tvOriginalName = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tvOriginalName != null) {
                                                                                                                                                                                id = R.id.tv_praise;
                                                                                                                                                                                TextView tvPraise = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (tvPraise != null) {
                                                                                                                                                                                    id = R.id.tv_praise_count;
                                                                                                                                                                                    TextView tvPraiseCount = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (tvPraiseCount != null) {
                                                                                                                                                                                        // Checked between the praise count and the
                                                                                                                                                                                        // signature. If this id is absent, every later view
                                                                                                                                                                                        // is left unchecked and only tv_remove_black is
                                                                                                                                                                                        // reported.
                                                                                                                                                                                        id = R.id.tv_remove_black;
                                                                                                                                                                                        TextView tvRemoveBlack = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (tvRemoveBlack != null) {
                                                                                                                                                                                            id = R.id.tv_signature;
                                                                                                                                                                                            TextView tvSignature = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (tvSignature != null) {
                                                                                                                                                                                                id = R.id.tv_unable_text;
                                                                                                                                                                                                TextView tvUnableText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (tvUnableText != null) {
                                                                                                                                                                                                    id = R.id.tv_user_id;
                                                                                                                                                                                                    TextView tvUserId = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (tvUserId != null) {
                                                                                                                                                                                                        id = R.id.tv_user_info;
                                                                                                                                                                                                        TextView tvUserInfo = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (tvUserInfo != null) {
                                                                                                                                                                                                            id = R.id.unable_layout;
                                                                                                                                                                                                            LinearLayout unableLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (unableLayout != null) {
                                                                                                                                                                                                                id = R.id.user_gender;
                                                                                                                                                                                                                ImageView userGender = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (userGender != null) {
                                                                                                                                                                                                                    id = R.id.user_status;
                                                                                                                                                                                                                    TextView userStatus = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (userStatus != null) {
                                                                                                                                                                                                                        id = R.id.view_game_score;
                                                                                                                                                                                                                        // From here on, the lookups cast to the app's own
                                                                                                                                                                                                                        // item view classes. Each id must be inflated as its
                                                                                                                                                                                                                        // exact class or a subclass, or the cast throws
                                                                                                                                                                                                                        // before the null check.
                                                                                                                                                                                                                        ViewItemGameComment viewGameScore = (ViewItemGameComment)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (viewGameScore != null) {
                                                                                                                                                                                                                            id = R.id.view_gift_wall;
                                                                                                                                                                                                                            ViewItemGiftWall viewGiftWall = (ViewItemGiftWall)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (viewGiftWall != null) {
                                                                                                                                                                                                                                id = R.id.view_guardian;
                                                                                                                                                                                                                                ViewItemGuardian viewGuardian = (ViewItemGuardian)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (viewGuardian != null) {
                                                                                                                                                                                                                                    id = R.id.view_intimacy;
                                                                                                                                                                                                                                    ViewItemIntimacy viewIntimacy = (ViewItemIntimacy)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (viewIntimacy != null) {
                                                                                                                                                                                                                                        id = R.id.view_personality_label;
                                                                                                                                                                                                                                        ViewItemPersonalityLabel viewPersonalityLabel = (ViewItemPersonalityLabel)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (viewPersonalityLabel != null) {
                                                                                                                                                                                                                                            id = R.id.view_playing;
                                                                                                                                                                                                                                            ViewItemPlaying viewPlaying = (ViewItemPlaying)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (viewPlaying != null) {
                                                                                                                                                                                                                                                id = R.id.view_recent_dynamic;
                                                                                                                                                                                                                                                ViewItemRecentDynamic viewRecentDynamic = (ViewItemRecentDynamic)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (viewRecentDynamic != null) {
                                                                                                                                                                                                                                                    id = R.id.view_recent_play;
                                                                                                                                                                                                                                                    // The final lookup. When it succeeds, bind builds
                                                                                                                                                                                                                                                    // the binding; when it fails, id is
                                                                                                                                                                                                                                                    // R.id.view_recent_play at the throw.
                                                                                                                                                                                                                                                    ViewItemRecentPlay viewRecentPlay = (ViewItemRecentPlay)ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (viewRecentPlay != null) {
                                                                                                                                                                                                                                                        // rootView is cast to CoordinatorLayout only here,
                                                                                                                                                                                                                                                        // after all lookups. The constructor then performs
                                                                                                                                                                                                                                                        // two more lookups through requireChild, so reaching
                                                                                                                                                                                                                                                        // this line does not yet guarantee that bind returns
                                                                                                                                                                                                                                                        // normally.
                                                                                                                                                                                                                                                        return new ActivityPersonalPageBinding((CoordinatorLayout)rootView, actionBottom, actionChat, actionChatDes, actionChatIcon, actionFollow, actionFollowDes, actionFollowIcon, appbarLayout, avatar, contentLayout, fansLayout, followLayout, groupHeaderInfo, headerLayout, ivBack, ivFollowFans, ivLeftMarks, ivMore, ivPersonEdit, ivRightMarks, ivUnableImage, ivUserIdCopy, llPersonLiving, lottiePersonLiving, lottiePersonLivingFrame, outfitBg1, outfitBg2, outfitLayout, praiseLayout, rlAvatar, secondLine, toolbar, toolbarLayout, toolbarLine, toolbarTitle, tvCharms, tvFans, tvFansCount, tvFollow, tvFollowCount, tvNickName, tvOriginalName, tvPraise, tvPraiseCount, tvRemoveBlack, tvSignature, tvUnableText, tvUserId, tvUserInfo, unableLayout, userGender, userStatus, viewGameScore, viewGiftWall, viewGuardian, viewIntimacy, viewPersonalityLabel, viewPlaying, viewRecentDynamic, viewRecentPlay);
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

        // id still holds the first view that was not found
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry form. For example, a missing
        // action_chat yields "Missing required view with ID: <package>:id/action_chat". The type
        // and wording match requireChild, so both failure paths look alike to callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching it.
     */
    @NonNull
    public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build LayoutParams from, so the
        // layout_* attributes on the layout's root are not applied. false is the only sensible
        // flag here, because there is nothing to attach to.
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it. The returned binding
     * always wraps the inflated root, never parent.
     */
    @NonNull
    public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create LayoutParams from the root's layout_*
        // attributes. Passing false keeps inflate returning the inflated root; with true it would
        // return parent, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.activity_personal_page, parent, false);
        // Attaching is done by hand after inflation. When attachToParent is true, parent must be
        // non-null, or the addView call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after the optional attach, so a missing id leaves the root already added to
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Looks up one required view and throws with the same message format as bind when it is
     * absent. The generic T is inferred from the caller's assignment target, so any type mismatch
     * surfaces there as a ClassCastException.
     */
    @NonNull
    private static <T extends View> T requireChild(@NonNull View rootView, int id) {
        // Uses the same descendant search as bind, so the root itself is never matched and a
        // non-ViewGroup root always yields null.
        T view = ViewBindings.findChildViewById(rootView, id);
        // A null result means the id is absent below the root. getResourceName turns it into the
        // readable package:id/name form for the message.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Never null on return; the @NonNull contract holds because the null case always throws
        // above.
        return view;
    }

    /**
     * Implements ViewBinding. Callers typically pass this root to setContentView or return it from
     * a fragment's view creation.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout that bind cast and passed in, with no further lookup.
        return this.rootView;
    }
}
