/*
 * Gives typed access to the views of the game detail layout and builds them from an inflated view
 * tree. Both inflate overloads end in bind, which looks up each child view by id in a fixed order.
 * At the first view it cannot find, bind stops and throws an exception naming that id. Only when
 * every lookup succeeds does bind call the private constructor, so a built binding never holds a
 * null view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.SlyVideoPlayer;

/**
 * Wraps one inflated game detail layout; its views are found once, in bind, and are not looked up
 * again.
 */
public final class ActivityGameDetailBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. It is the same object that was passed to bind,
     * narrowed to LinearLayout.
     */
    @NonNull

    private final LinearLayout root;


    /**
     * Each public field below is final and is set once from a lookup in bind that did not return
     * null, so callers can use these views without null checks.
     */
    @NonNull

    public final TextView backGameTv;


    @NonNull

    public final ImageView backImg;


    @NonNull

    public final FrameLayout btContainer;


    @NonNull

    public final Button btnCollect;


    @NonNull

    public final Button btnCreateRoom;


    @NonNull

    public final Button btnWantCommentTest;


    @NonNull

    public final Button btnWantDiscuss;


    @NonNull

    public final FrameLayout container;


    @NonNull

    public final ImageView ivGameHead;


    @NonNull

    public final LinearLayout llBottom;


    @NonNull

    public final LinearLayout navLl;


    @NonNull

    public final RelativeLayout rlStartGame;


    @NonNull

    public final Button roomRelayList;


    @NonNull

    public final ImageView shareImg;


    /**
     * bind assigns the result of findViewById for sly_video_player to this custom view type, so a
     * view of another type under that id fails with ClassCastException instead of the missing-view
     * exception.
     */
    @NonNull

    public final SlyVideoPlayer slyVideoPlayer;


    @NonNull

    public final TextView stGameDescription;


    @NonNull

    public final RelativeLayout stRoomTag;


    @NonNull

    public final TabLayout tabDetail;


    @NonNull

    public final FrameLayout tabDetailContainer;


    @NonNull

    public final TextView tvCommentTestHint;


    @NonNull

    public final TextView tvCommentTestSum;


    @NonNull

    public final TextView tvDiscussHint;


    @NonNull

    public final TextView tvDiscussSum;


    @NonNull

    public final TextView tvRoomHint;


    @NonNull

    public final TextView tvRoomSum;


    @NonNull

    public final TextView tvSortValue;


    @NonNull

    public final TextView tvStartGame;


    @NonNull

    public final ViewPager2 viewPager;


    /**
     * Private, so bind is the only way to get an instance. Many neighbouring parameters share a
     * type, such as the run of TextViews at the end, so a swapped argument in bind would still
     * compile and silently bind the wrong view.
     */
    private ActivityGameDetailBinding(@NonNull LinearLayout root, @NonNull TextView backGameTv,

    @NonNull ImageView backImg,

    @NonNull FrameLayout btContainer,

    @NonNull Button btnCollect,

    @NonNull Button btnCreateRoom,

    @NonNull Button btnWantCommentTest,

    @NonNull Button btnWantDiscuss,

    @NonNull FrameLayout container,

    @NonNull ImageView ivGameHead,

    @NonNull LinearLayout llBottom,

    @NonNull LinearLayout navLl,

    @NonNull RelativeLayout rlStartGame,

    @NonNull Button roomRelayList,

    @NonNull ImageView shareImg,

    @NonNull SlyVideoPlayer slyVideoPlayer,

    @NonNull TextView stGameDescription,

    @NonNull RelativeLayout stRoomTag,

    @NonNull TabLayout tabDetail,

    @NonNull FrameLayout tabDetailContainer,

    @NonNull TextView tvCommentTestHint,

    @NonNull TextView tvCommentTestSum,

    @NonNull TextView tvDiscussHint,

    @NonNull TextView tvDiscussSum,

    @NonNull TextView tvRoomHint,

    @NonNull TextView tvRoomSum,

    @NonNull TextView tvSortValue,

    @NonNull TextView tvStartGame,

    @NonNull ViewPager2 viewPager) {
        this.root = root;

        this.backGameTv = backGameTv;

        this.backImg = backImg;

        this.btContainer = btContainer;

        this.btnCollect = btnCollect;

        this.btnCreateRoom = btnCreateRoom;

        this.btnWantCommentTest = btnWantCommentTest;

        this.btnWantDiscuss = btnWantDiscuss;

        this.container = container;

        this.ivGameHead = ivGameHead;

        this.llBottom = llBottom;

        this.navLl = navLl;

        this.rlStartGame = rlStartGame;

        this.roomRelayList = roomRelayList;

        this.shareImg = shareImg;

        this.slyVideoPlayer = slyVideoPlayer;

        this.stGameDescription = stGameDescription;

        this.stRoomTag = stRoomTag;

        this.tabDetail = tabDetail;

        this.tabDetailContainer = tabDetailContainer;

        this.tvCommentTestHint = tvCommentTestHint;

        this.tvCommentTestSum = tvCommentTestSum;

        this.tvDiscussHint = tvDiscussHint;

        this.tvDiscussSum = tvDiscussSum;

        this.tvRoomHint = tvRoomHint;

        this.tvRoomSum = tvRoomSum;

        this.tvSortValue = tvSortValue;

        this.tvStartGame = tvStartGame;

        this.viewPager = viewPager;
    }


    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers can use
     * the root's LinearLayout methods without a cast.
     */
    @Override
    @NonNull

    public LinearLayout getRoot() {
        return root;
    }


    /**
     * Shortcut for inflating with no parent and without attaching. Because no parent is given, the
     * inflater has no parent to create layout params for the root from.
     */
    @NonNull

    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * Inflates the layout, optionally adds it to parent, then binds it. parent may be null only
     * when attachToParent is false. With true and a null parent, parent.addView throws
     * NullPointerException.
     */
    @NonNull

    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, so inflate returns the layout's own root rather than parent.
        // When attaching is wanted, the view is added by hand just below.
        View root = inflater.inflate(com.valvavia.sly.android.R.layout.activity_game_detail, parent, false);
        if (attachToParent) {
            // Adding happens before bind, so if a required view is missing, the root is already
            // inside parent when bind throws.
            parent.addView(root);
        }
        // Inflating and binding share the same lookup and failure path; inflate adds no checks of
        // its own.
        return bind(root);
    }


    /**
     * Takes the root of an already inflated activity_game_detail layout. rootView must be a
     * LinearLayout, or the cast at construction throws ClassCastException even after every lookup
     * succeeds.
     */
    @NonNull

    public static ActivityGameDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break, it still names the view that was
        // not found, which the error message needs.
        int id;
        // A labelled block lets every failed lookup jump straight to the error code with break,
        // instead of nesting 28 checks.
        missingId:
        {
            id = R.id.back_game_tv;

            // findViewById searches rootView and all of its descendants. It returns the first
            // match or null.
            TextView backGameTv = rootView.findViewById(id);
            if (backGameTv == null) {
                break missingId;
            }

            id = R.id.back_img;

            // The order of these checks decides what is reported. If back_img and tv_start_game
            // are both absent, the break here fires first, and the message names back_img only.
            ImageView backImg = rootView.findViewById(id);
            if (backImg == null) {
                break missingId;
            }

            // IDs come from two R classes: com.valvavia.iyoucloud.R, which is imported, and
            // com.valvavia.sly.android.R, which is written out in full. The layout itself comes from
            // the second. Keep each lookup on the same class it uses now.
            id = com.valvavia.sly.android.R.id.bt_container;

            FrameLayout btContainer = rootView.findViewById(id);
            if (btContainer == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.btn_collect;

            Button btnCollect = rootView.findViewById(id);
            if (btnCollect == null) {
                break missingId;
            }

            // This id comes from the imported R class, like back_game_tv and back_img above. That
            // differs from btn_collect just before it.
            id = R.id.btn_create_room;

            Button btnCreateRoom = rootView.findViewById(id);
            if (btnCreateRoom == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.btn_want_comment_test;

            Button btnWantCommentTest = rootView.findViewById(id);
            if (btnWantCommentTest == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.btn_want_discuss;

            Button btnWantDiscuss = rootView.findViewById(id);
            if (btnWantDiscuss == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.container;

            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_game_head;

            ImageView ivGameHead = rootView.findViewById(id);
            if (ivGameHead == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.ll_bottom;

            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.nav_ll;

            LinearLayout navLl = rootView.findViewById(id);
            if (navLl == null) {
                break missingId;
            }

            id = R.id.rl_start_game;

            RelativeLayout rlStartGame = rootView.findViewById(id);
            if (rlStartGame == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.room_relay_list;

            Button roomRelayList = rootView.findViewById(id);
            if (roomRelayList == null) {
                break missingId;
            }

            id = R.id.share_img;

            ImageView shareImg = rootView.findViewById(id);
            if (shareImg == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.sly_video_player;

            // The unchecked generic result of findViewById is cast to SlyVideoPlayer on this
            // assignment, before the null check runs.
            SlyVideoPlayer slyVideoPlayer = rootView.findViewById(id);
            if (slyVideoPlayer == null) {
                break missingId;
            }

            id = R.id.st_game_description;

            TextView stGameDescription = rootView.findViewById(id);
            if (stGameDescription == null) {
                break missingId;
            }

            id = R.id.st_room_tag;

            RelativeLayout stRoomTag = rootView.findViewById(id);
            if (stRoomTag == null) {
                break missingId;
            }

            id = R.id.tab_detail;

            // TabLayout and ViewPager2 come from the Material Components and AndroidX libraries.
            // Both must be on the classpath for this lookup and the one for view_pager to load.
            TabLayout tabDetail = rootView.findViewById(id);
            if (tabDetail == null) {
                break missingId;
            }

            id = R.id.tab_detail_container;

            FrameLayout tabDetailContainer = rootView.findViewById(id);
            if (tabDetailContainer == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.tv_comment_test_hint;

            TextView tvCommentTestHint = rootView.findViewById(id);
            if (tvCommentTestHint == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.tv_comment_test_sum;

            TextView tvCommentTestSum = rootView.findViewById(id);
            if (tvCommentTestSum == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.tv_discuss_hint;

            TextView tvDiscussHint = rootView.findViewById(id);
            if (tvDiscussHint == null) {
                break missingId;
            }

            id = R.id.tv_discuss_sum;

            TextView tvDiscussSum = rootView.findViewById(id);
            if (tvDiscussSum == null) {
                break missingId;
            }

            id = com.valvavia.sly.android.R.id.tv_room_hint;

            TextView tvRoomHint = rootView.findViewById(id);
            if (tvRoomHint == null) {
                break missingId;
            }

            id = R.id.tv_room_sum;

            TextView tvRoomSum = rootView.findViewById(id);
            if (tvRoomSum == null) {
                break missingId;
            }

            id = R.id.tv_sort_value;

            TextView tvSortValue = rootView.findViewById(id);
            if (tvSortValue == null) {
                break missingId;
            }

            id = R.id.tv_start_game;

            TextView tvStartGame = rootView.findViewById(id);
            if (tvStartGame == null) {
                break missingId;
            }

            // This is the last lookup. Once it passes, every local is non-null and the binding can
            // be built.
            id = R.id.view_pager;

            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Arguments must keep the constructor's parameter order. The root is cast here, not
            // earlier, so a wrong root type only surfaces after every child is found.
            return new ActivityGameDetailBinding((LinearLayout) rootView, backGameTv, backImg, btContainer, btnCollect, btnCreateRoom, btnWantCommentTest, btnWantDiscuss, container, ivGameHead, llBottom, navLl, rlStartGame, roomRelayList, shareImg, slyVideoPlayer, stGameDescription, stRoomTag, tabDetail, tabDetailContainer, tvCommentTestHint, tvCommentTestSum, tvDiscussHint, tvDiscussSum, tvRoomHint, tvRoomSum, tvSortValue, tvStartGame, viewPager);
        }

        // Reached only through a break. getResourceName turns the int id into its
        // "package:type/entry" name. For example, a missing back_img gives a name ending in
        // ":id/back_img".
        String missingId = rootView.getResources().getResourceName(id);

        // A missing view is reported as NullPointerException with the resource name, never as a
        // null return. Callers that want to survive a missing view must catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
