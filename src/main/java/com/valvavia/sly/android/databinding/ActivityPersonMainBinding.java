/*
 * Binds the activity_person_main layout to typed view references. inflate builds the view tree
 * without attaching it, attaches it by hand if asked, and passes the root to bind. bind casts the
 * root to CoordinatorLayout, looks up each required view by ID in a fixed order, and wraps two
 * included sections in their own binding classes. It stops at the first view it cannot find and
 * throws a NullPointerException naming that view's resource, so a binding object exists only when
 * every lookup succeeded. The resulting object holds final references for its whole life, and
 * getRoot returns the root view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.widget.Avatar;

/**
 * 个人信息或者其他人的信息界面
 */
public final class ActivityPersonMainBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. The constructor is private and bind is its only
     * caller, and bind passes the same cast root both here and to coordinatorLayout, so these two
     * fields always refer to one object.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * Public handle on the root. Any change made through it is a change to the view that getRoot
     * returns.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Avatar avatar;
    @NonNull
    public final Button btnOutBlack;
    @NonNull
    public final CollapsingToolbarLayout collapseLayout;
    @NonNull
    public final LinearLayout fansArea;
    @NonNull
    public final ImageView ivBackPress;
    @NonNull
    public final LinearLayout ivContentView;
    @NonNull
    public final LinearLayout ivEmptyView;
    @NonNull
    public final ImageView ivMessageNew;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final TextView ivNickname;
    @NonNull
    public final TextView ivPersonAction;
    @NonNull
    public final TextView ivPersonAge;
    @NonNull
    public final LinearLayout ivPersonCountView;
    @NonNull
    public final TextView ivPersonEdit;
    @NonNull
    public final TextView ivPersonId;
    @NonNull
    public final ImageView ivPersonList;
    @NonNull
    public final TextView ivPersonMessage;
    @NonNull
    public final TextView ivPersonNickname;
    @NonNull
    public final ImageView ivSendMsg;
    /**
     * Declared as plain View, so bind accepts any view class found under this ID, and only its
     * absence can fail the lookup.
     */
    @NonNull
    public final View ivTabSpaceView;
    @NonNull
    public final LinearLayout ivTabView;
    @NonNull
    public final LinearLayout likesArea;
    @NonNull
    public final LinearLayout llMainContent;
    @NonNull
    public final LinearLayout llPersonLiving;
    @NonNull
    public final LottieAnimationView lottiePersonLiving;
    @NonNull
    public final LottieAnimationView lottiePersonLivingFrame;
    /**
     * Also plain View, with the same rule as ivTabSpaceView: any class is accepted and only a
     * missing ID fails.
     */
    @NonNull
    public final View otherView;
    @NonNull
    public final ImageView roomGameImg;
    @NonNull
    public final LinearLayout roomGameLl;
    @NonNull
    public final TextView roomGameNameTv;
    @NonNull
    public final TextView roomGameTv;
    /**
     * Nested binding built from the included view with ID second_line. The section's own views are
     * reached through this object, and this class keeps no field for the raw included view.
     */
    @NonNull
    public final SecondLineBinding secondLine;
    @NonNull
    public final ImageView societyImg;
    @NonNull
    public final LinearLayout societyLl;
    @NonNull
    public final LinearLayout societyRoomGameLl;
    @NonNull
    public final TextView societyTv;
    /**
     * Nested binding built from the view with ID st_play, in the same way as secondLine.
     */
    @NonNull
    public final StPlayRecentlyBinding stPlay;
    @NonNull
    public final LinearLayout stPlayContainer;
    @NonNull
    public final LinearLayout starArea;
    @NonNull
    public final TabLayout tabPersonMain;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvEmptyViewText;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView userFancs;
    @NonNull
    public final TextView userFollows;
    @NonNull
    public final ImageView userGender;
    @NonNull
    public final TextView userStars;
    @NonNull
    public final TextView userStatus;
    @NonNull
    public final ViewPager2 viewPersonMain;

    /**
     * Private, so bind is the only way to get an instance. References are stored exactly as
     * passed, in parameter order. Many parameters share a type (LinearLayout, TextView,
     * ImageView), so swapping two of the same type would still compile but would bind the wrong
     * views.
     */
    private ActivityPersonMainBinding(@NonNull CoordinatorLayout rootLayout,
                                      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout,
                                      @NonNull Avatar avatar, @NonNull Button btnOutBlack,
                                      @NonNull CollapsingToolbarLayout collapseLayout, @NonNull LinearLayout fansArea,
                                      @NonNull ImageView ivBackPress, @NonNull LinearLayout ivContentView,
                                      @NonNull LinearLayout ivEmptyView, @NonNull ImageView ivMessageNew,
                                      @NonNull ImageView ivMore, @NonNull TextView ivNickname,
                                      @NonNull TextView ivPersonAction, @NonNull TextView ivPersonAge,
                                      @NonNull LinearLayout ivPersonCountView, @NonNull TextView ivPersonEdit,
                                      @NonNull TextView ivPersonId, @NonNull ImageView ivPersonList,
                                      @NonNull TextView ivPersonMessage, @NonNull TextView ivPersonNickname,
                                      @NonNull ImageView ivSendMsg, @NonNull View ivTabSpaceView,
                                      @NonNull LinearLayout ivTabView, @NonNull LinearLayout likesArea,
                                      @NonNull LinearLayout llMainContent, @NonNull LinearLayout llPersonLiving,
                                      @NonNull LottieAnimationView lottiePersonLiving,
                                      @NonNull LottieAnimationView lottiePersonLivingFrame, @NonNull View otherView,
                                      @NonNull ImageView roomGameImg, @NonNull LinearLayout roomGameLl,
                                      @NonNull TextView roomGameNameTv, @NonNull TextView roomGameTv,
                                      @NonNull SecondLineBinding secondLine, @NonNull ImageView societyImg,
                                      @NonNull LinearLayout societyLl, @NonNull LinearLayout societyRoomGameLl,
                                      @NonNull TextView societyTv, @NonNull StPlayRecentlyBinding stPlay,
                                      @NonNull LinearLayout stPlayContainer, @NonNull LinearLayout starArea,
                                      @NonNull TabLayout tabPersonMain, @NonNull TitleBar titleBar,
                                      @NonNull TextView tvEmptyViewText, @NonNull TextView tvLocation,
                                      @NonNull TextView userFancs, @NonNull TextView userFollows,
                                      @NonNull ImageView userGender, @NonNull TextView userStars,
                                      @NonNull TextView userStatus, @NonNull ViewPager2 viewPersonMain) {
        // Each field is final and set only here, so a binding stays tied to the view tree it was
        // built from and can never be pointed at another one.
        this.rootLayout = rootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.avatar = avatar;
        this.btnOutBlack = btnOutBlack;
        this.collapseLayout = collapseLayout;
        this.fansArea = fansArea;
        this.ivBackPress = ivBackPress;
        this.ivContentView = ivContentView;
        this.ivEmptyView = ivEmptyView;
        this.ivMessageNew = ivMessageNew;
        this.ivMore = ivMore;
        this.ivNickname = ivNickname;
        this.ivPersonAction = ivPersonAction;
        this.ivPersonAge = ivPersonAge;
        this.ivPersonCountView = ivPersonCountView;
        this.ivPersonEdit = ivPersonEdit;
        this.ivPersonId = ivPersonId;
        this.ivPersonList = ivPersonList;
        this.ivPersonMessage = ivPersonMessage;
        this.ivPersonNickname = ivPersonNickname;
        this.ivSendMsg = ivSendMsg;
        this.ivTabSpaceView = ivTabSpaceView;
        this.ivTabView = ivTabView;
        this.likesArea = likesArea;
        this.llMainContent = llMainContent;
        this.llPersonLiving = llPersonLiving;
        this.lottiePersonLiving = lottiePersonLiving;
        this.lottiePersonLivingFrame = lottiePersonLivingFrame;
        this.otherView = otherView;
        this.roomGameImg = roomGameImg;
        this.roomGameLl = roomGameLl;
        this.roomGameNameTv = roomGameNameTv;
        this.roomGameTv = roomGameTv;
        this.secondLine = secondLine;
        this.societyImg = societyImg;
        this.societyLl = societyLl;
        this.societyRoomGameLl = societyRoomGameLl;
        this.societyTv = societyTv;
        this.stPlay = stPlay;
        this.stPlayContainer = stPlayContainer;
        this.starArea = starArea;
        this.tabPersonMain = tabPersonMain;
        this.titleBar = titleBar;
        this.tvEmptyViewText = tvEmptyViewText;
        this.tvLocation = tvLocation;
        this.userFancs = userFancs;
        this.userFollows = userFollows;
        this.userGender = userGender;
        this.userStars = userStars;
        this.userStatus = userStatus;
        this.viewPersonMain = viewPersonMain;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the cast CoordinatorLayout, the same object as coordinatorLayout. When inflate
        // was called without attaching, this is the view the caller must add to the screen or to a
        // container.
        return rootLayout;
    }

    @NonNull
    public static ActivityPersonMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The root therefore gets no layout params from
        // a parent, and the caller has to place getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    /**
     * Returns only when inflation succeeded and every required view was found. A missing view
     * surfaces as the NullPointerException thrown by bind.
     */
    @NonNull
    public static ActivityPersonMainBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false makes LayoutInflater return the layout's own root rather than
        // the parent. A non-null parent then only supplies layout params, and attaching is done by
        // hand below.
        View root = inflater.inflate(com.valvavia.sly.android.R.layout.activity_person_main, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching. If a required view is missing, the root has already been
        // added to parent by the time the exception is thrown.
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, as long as its root is a CoordinatorLayout and
     * every ID looked up below exists somewhere in that tree.
     */
    @NonNull
    public static ActivityPersonMainBinding bind(@NonNull View rootView) {
        // Set just before each lookup. When the block is left by a break, id still holds the ID
        // that was not found, and the code after the block turns it into a resource name for the
        // error message.
        int id;
        // Labelled block. Each failed lookup breaks out to the throw after the block, and the only
        // normal exit is the final return. Reaching the code after the block therefore always
        // means a required view was missing.
        missingId:
        {
            // Cast before any lookup: a root of another class throws ClassCastException here, not
            // the missing-view exception.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.appbar_layout;
            // findViewById searches the root and its descendants and returns null when no view has
            // the ID. Because the result goes into a typed local, a view of an incompatible class
            // throws ClassCastException at this assignment instead of taking the missing-view
            // path. The same holds for every typed lookup below.
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.avatar;
            Avatar avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_out_black;
            Button btnOutBlack = rootView.findViewById(id);
            if (btnOutBlack == null) {
                break missingId;
            }

            id = R.id.collapse_layout;
            CollapsingToolbarLayout collapseLayout = rootView.findViewById(id);
            if (collapseLayout == null) {
                break missingId;
            }

            id = R.id.fans_area;
            LinearLayout fansArea = rootView.findViewById(id);
            if (fansArea == null) {
                break missingId;
            }

            id = R.id.iv_back_press;
            ImageView ivBackPress = rootView.findViewById(id);
            if (ivBackPress == null) {
                break missingId;
            }

            id = R.id.iv_content_view;
            LinearLayout ivContentView = rootView.findViewById(id);
            if (ivContentView == null) {
                break missingId;
            }

            id = R.id.iv_empty_view;
            LinearLayout ivEmptyView = rootView.findViewById(id);
            if (ivEmptyView == null) {
                break missingId;
            }

            id = R.id.iv_message_new;
            ImageView ivMessageNew = rootView.findViewById(id);
            if (ivMessageNew == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_nickname;
            TextView ivNickname = rootView.findViewById(id);
            if (ivNickname == null) {
                break missingId;
            }

            id = R.id.iv_person_action;
            TextView ivPersonAction = rootView.findViewById(id);
            if (ivPersonAction == null) {
                break missingId;
            }

            id = R.id.iv_person_age;
            TextView ivPersonAge = rootView.findViewById(id);
            if (ivPersonAge == null) {
                break missingId;
            }

            id = R.id.iv_person_count_view;
            LinearLayout ivPersonCountView = rootView.findViewById(id);
            if (ivPersonCountView == null) {
                break missingId;
            }

            id = R.id.iv_person_edit;
            TextView ivPersonEdit = rootView.findViewById(id);
            if (ivPersonEdit == null) {
                break missingId;
            }

            id = R.id.iv_person_id;
            TextView ivPersonId = rootView.findViewById(id);
            if (ivPersonId == null) {
                break missingId;
            }

            id = R.id.iv_person_list;
            ImageView ivPersonList = rootView.findViewById(id);
            if (ivPersonList == null) {
                break missingId;
            }

            id = R.id.iv_person_message;
            TextView ivPersonMessage = rootView.findViewById(id);
            if (ivPersonMessage == null) {
                break missingId;
            }

            id = R.id.iv_person_nickname;
            TextView ivPersonNickname = rootView.findViewById(id);
            if (ivPersonNickname == null) {
                break missingId;
            }

            id = R.id.iv_send_msg;
            ImageView ivSendMsg = rootView.findViewById(id);
            if (ivSendMsg == null) {
                break missingId;
            }

            id = R.id.iv_tab_space_view;
            // Looked up as plain View, so no class check applies; a null result is the only
            // failure.
            View ivTabSpaceView = rootView.findViewById(id);
            if (ivTabSpaceView == null) {
                break missingId;
            }

            id = R.id.iv_tab_view;
            LinearLayout ivTabView = rootView.findViewById(id);
            if (ivTabView == null) {
                break missingId;
            }

            id = R.id.likes_area;
            LinearLayout likesArea = rootView.findViewById(id);
            if (likesArea == null) {
                break missingId;
            }

            id = R.id.ll_main_content;
            LinearLayout llMainContent = rootView.findViewById(id);
            if (llMainContent == null) {
                break missingId;
            }

            id = R.id.ll_person_living;
            LinearLayout llPersonLiving = rootView.findViewById(id);
            if (llPersonLiving == null) {
                break missingId;
            }

            id = R.id.lottie_person_living;
            LottieAnimationView lottiePersonLiving = rootView.findViewById(id);
            if (lottiePersonLiving == null) {
                break missingId;
            }

            id = R.id.lottie_person_living_frame;
            LottieAnimationView lottiePersonLivingFrame = rootView.findViewById(id);
            if (lottiePersonLivingFrame == null) {
                break missingId;
            }

            id = R.id.other_view;
            View otherView = rootView.findViewById(id);
            if (otherView == null) {
                break missingId;
            }

            id = R.id.room_game_img;
            ImageView roomGameImg = rootView.findViewById(id);
            if (roomGameImg == null) {
                break missingId;
            }

            id = R.id.room_game_ll;
            LinearLayout roomGameLl = rootView.findViewById(id);
            if (roomGameLl == null) {
                break missingId;
            }

            id = R.id.room_game_name_tv;
            TextView roomGameNameTv = rootView.findViewById(id);
            if (roomGameNameTv == null) {
                break missingId;
            }

            id = R.id.room_game_tv;
            TextView roomGameTv = rootView.findViewById(id);
            if (roomGameTv == null) {
                break missingId;
            }

            // This ID comes from com.valvavia.sly.android.R, like the inflated layout, while most IDs
            // here come from com.valvavia.iyoucloud.R. Lookups compare int values only, so each
            // constant used must equal the ID the layout gave that view, or the lookup fails.
            id = com.valvavia.sly.android.R.id.second_line;
            // The included section is found as a plain View and then handed to its own binding
            // class. This method checks only that the view exists.
            View secondLine = rootView.findViewById(id);
            if (secondLine == null) {
                break missingId;
            }
            // The nested binding is built at once, before the remaining lookups run. If a later
            // lookup fails, this nested binding is discarded together with everything else found
            // so far.
            SecondLineBinding binding_secondLine = SecondLineBinding.bind(secondLine);

            id = R.id.society_img;
            ImageView societyImg = rootView.findViewById(id);
            if (societyImg == null) {
                break missingId;
            }

            id = R.id.society_ll;
            LinearLayout societyLl = rootView.findViewById(id);
            if (societyLl == null) {
                break missingId;
            }

            id = R.id.society_room_game_ll;
            LinearLayout societyRoomGameLl = rootView.findViewById(id);
            if (societyRoomGameLl == null) {
                break missingId;
            }

            id = R.id.society_tv;
            TextView societyTv = rootView.findViewById(id);
            if (societyTv == null) {
                break missingId;
            }

            id = R.id.st_play;
            View stPlay = rootView.findViewById(id);
            if (stPlay == null) {
                break missingId;
            }
            // Same pattern as second_line: the view found under st_play becomes the root passed to
            // StPlayRecentlyBinding.bind, and the result replaces the raw view in the constructor
            // call.
            StPlayRecentlyBinding binding_stPlay = StPlayRecentlyBinding.bind(stPlay);

            id = R.id.st_play_container;
            LinearLayout stPlayContainer = rootView.findViewById(id);
            if (stPlayContainer == null) {
                break missingId;
            }

            // Also taken from com.valvavia.sly.android.R, as are user_fancs, user_follows and
            // user_stars below.
            id = com.valvavia.sly.android.R.id.star_area;
            LinearLayout starArea = rootView.findViewById(id);
            if (starArea == null) {
                break missingId;
            }

            id = R.id.tab_person_main;
            TabLayout tabPersonMain = rootView.findViewById(id);
            if (tabPersonMain == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_empty_view_text;
            TextView tvEmptyViewText = rootView.findViewById(id);
            if (tvEmptyViewText == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = rootView.findViewById(id);
            if (tvLocation == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.user_fancs;
            TextView userFancs = rootView.findViewById(id);
            if (userFancs == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.user_follows;
            TextView userFollows = rootView.findViewById(id);
            if (userFollows == null) {
                break missingId;
            }

            id = R.id.user_gender;
            ImageView userGender = rootView.findViewById(id);
            if (userGender == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.user_stars;
            TextView userStars = rootView.findViewById(id);
            if (userStars == null) {
                break missingId;
            }

            id = R.id.user_status;
            TextView userStatus = rootView.findViewById(id);
            if (userStatus == null) {
                break missingId;
            }

            id = R.id.view_person_main;
            ViewPager2 viewPersonMain = rootView.findViewById(id);
            if (viewPersonMain == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block. The cast root is passed twice,
            // as rootLayout and as coordinatorLayout, and the two nested bindings stand in for
            // their raw included views. Arguments must follow the constructor's parameter order
            // one for one.
            return new ActivityPersonMainBinding(coordinatorLayout, coordinatorLayout, appBarLayout, avatar,
                    btnOutBlack, collapseLayout, fansArea, ivBackPress, ivContentView, ivEmptyView,
                    ivMessageNew, ivMore, ivNickname, ivPersonAction, ivPersonAge, ivPersonCountView,
                    ivPersonEdit, ivPersonId, ivPersonList, ivPersonMessage, ivPersonNickname,
                    ivSendMsg, ivTabSpaceView, ivTabView, likesArea, llMainContent, llPersonLiving,
                    lottiePersonLiving, lottiePersonLivingFrame, otherView, roomGameImg, roomGameLl,
                    roomGameNameTv, roomGameTv, binding_secondLine, societyImg, societyLl,
                    societyRoomGameLl, societyTv, binding_stPlay, stPlayContainer, starArea,
                    tabPersonMain, titleBar, tvEmptyViewText, tvLocation, userFancs, userFollows,
                    userGender, userStars, userStatus, viewPersonMain);
        }
        // Only the first missing view is reported. For example, if avatar and title_bar are both
        // absent, appbar_layout passes, the block breaks at avatar, the second lookup, and
        // title_bar is never checked. getResourceName gives the full name in the form
        // package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name. No binding is returned,
        // and the views found before the failure are not kept.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
