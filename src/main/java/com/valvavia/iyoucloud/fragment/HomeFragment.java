/*
 * Drives the home screen. It loads home data through HttpUtils, then fills a title banner, a
 * rolling notice list and two hot-game grids, and turns taps on them into detail fragments.
 * Shortcut buttons open the game center, help, invite and points pages; all but help require a
 * stored login token. homeData, set by showHomeData, is shared state that the banner click
 * listener reads, so banner taps assume a successful response has arrived. Pull-to-refresh repeats
 * the same request, and onClick toggles a slide-details panel using the detailsOpen flag.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.adapter.RecommendAdapter_left;
import com.valvavia.iyoucloud.adapter.RecommendAdapter_right;
import com.valvavia.iyoucloud.bean.Home;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.account.AccountFragment;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.valvavia.iyoucloud.widget.SimpleBanner;
import com.valvavia.iyoucloud.widget.SlideDetailsLayout;
import com.valvavia.iyoucloud.widget.UPMarqueeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import com.valvavia.iyoucloud.util.UserManager;

public class HomeFragment extends BaseFragment {

    /**
     * Tells onClick which way to move the panel: true means the next click opens it. It starts
     * true, the status listener sets it false once the panel reports OPEN, and any other status
     * sets it back to true.
     */
    public boolean detailsOpen = true;

    public SimpleBanner mBanner;
    public UPMarqueeView mRollingTextView;
    public RecyclerView mRecyclerView_left;
    public RecyclerView mRecyclerView_right;
    public SwipeRefreshLayout mRefreshLayout;
    public NestedScrollView mScrollView;
    public SlideDetailsLayout mSvSwitch;
    public ImageView mHomeScrollImgv;

    /**
     * Data from the last successful response; it stays unchanged when a later response fails or
     * carries no data.
     */
    public Home homeData;

    public RecommendAdapter_left leftAdapter;
    public RecommendAdapter_right rightAdapter;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    public void clickHome() {
        // A null or empty token counts as logged out, and the user is sent to the host's sign-in
        // flow instead. The cast assumes the host activity is MainActivity.
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            ((MainActivity) getActivity()).clickSign();
            return;
        }
        openFragment(GameCenterFragment.newInstance());
    }
    public void clickHelp() {
        // Help is the only shortcut that opens without a token check.
        openFragment(HelpCenterFragment.newInstance());
    }
    public void clickInvate() {
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            ((MainActivity) getActivity()).clickSign();
            return;
        }
        openFragment(InviteFragment.newInstance());
    }
    public void clickIntegral() {
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            ((MainActivity) getActivity()).clickSign();
            return;
        }
        // Opens a fixed web page with a fixed title inside HtmlFragment, for logged-in users only.
        openFragment(HtmlFragment.newInstance(
                "https://lottery.example//web/app/lottery.html"
                ,"积分转盘"
        ));
    }

    @Override
    public void initContent() {
        requestHomeData();
        // The left grid is a single column and the right grid has two columns, both scrolling
        // vertically.
        mRecyclerView_left.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView_right.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHomeData();
            }
        });

        mBanner.setOnBannerItemClickListener(new SimpleBanner.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(int item) {

                // A banner whose jump link is exactly the pay marker opens the account screen when
                // no user is stored, then returns without logging an event. With a user stored,
                // nothing opens but the event below is still logged.
                if (TextUtils.equals(homeData.getBanner().get(item).getJump_link(), "http://pay")) {

                    if (UserManager.getInstance(getContext()).getUser() == null) {
                        openFragment(AccountFragment.newInstance());
                        return;
                    }
                }else{
                    // Action type picks the target: "0" and any unknown type open the jump link as
                    // a web page, while "1" and "2" open a notice or game detail whose id comes
                    // from the value string.
                    switch (homeData.getBanner().get(item).getAction_type()){
                        case "0":
                            openFragment(HtmlFragment.newInstance(homeData.getBanner().get(item).getJump_link(), homeData.getBanner().get(item).getTitle()));
                            break;
                        case "1":
                            // Integer.parseInt throws NumberFormatException when value is not a
                            // decimal integer; for example, "12" opens notice 12.
                            openFragment(NoticeDetailFragment.newInstance(Integer.parseInt(homeData.getBanner().get(item).getValue())));
                            break;
                        case "2":
                            openFragment(GameDetailFragment.newInstance(Integer.parseInt(homeData.getBanner().get(item).getValue())));
                            break;
                        default:
                            openFragment(HtmlFragment.newInstance(homeData.getBanner().get(item).getJump_link(), homeData.getBanner().get(item).getTitle()));
                            break;
                    }
                }
                // The event label carries the banner index, so a tap on item 3 logs
                // click_banner_3.
                MobclickAgent.onEvent(getContext(), "home", "click_banner_" + item);
            }
        });

        mSvSwitch.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {
                // OPEN shows the up icon and arms the next click to close the panel; every other
                // status shows the down icon and arms it to open.
                if (status == SlideDetailsLayout.Status.OPEN) {
                    mHomeScrollImgv.setImageResource(R.drawable.home_scroll_icon);
                    detailsOpen = false;
                } else {
                    mHomeScrollImgv.setImageResource(R.drawable.home_scroll_down_icon);
                    detailsOpen = true;
                }
            }
        });
    }

    public void showHomeData(ResponseItem<Home> response) {

        // An offline flag prompts sign-in and clears the stored user and token, so the click
        // handlers' token checks then treat the user as logged out. Nothing on screen is updated
        // in this case.
        if(response.isOffine()){
            ((MainActivity) getActivity()).clickSign();
            UserManager.getInstance(getContext()).setUser((User) null);
            UserManager.getInstance(getContext()).setToken(null);
            return;
        }

        // A failed or empty response leaves the previous homeData and all widgets untouched.
        if(!response.isSuccess() || response.getData() == null){
            return;
        }

        homeData = response.getData();
        // Both lists are filled in one loop, so index i in each belongs to the same banner entry.
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // A null or empty banner list skips the update, so the banner keeps whatever it showed
        // before.
        if (homeData.getBanner() != null && homeData.getBanner().size() != 0) {
            for (Home.BannerEntity bannerEntity : homeData.getBanner()) {
                images.add(bannerEntity.getSrc());
                titles.add(bannerEntity.getTitle());
            }
            mBanner.setImageLoader(ImageLoader.getLoader());
            mBanner.setTitles(titles);
            mBanner.setViewUrls(images);
        }
        mRollingTextView.setData(homeData.getNotice());
        // The listener receives the notice id directly, so position is not used.
        mRollingTextView.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int noticeId) {
                openFragment(NoticeDetailFragment.newInstance(noticeId));
            }
        });
        // The first two hot games fill the left list, the next six the right one
        final List<Home.HotGamesEntity> leftGames = new ArrayList<>(2);
        // The size check skips missing entries, so with only one hot game the left list holds just
        // that game.
        for (int i = 0; i < 2; i++) {
            if (i < homeData.getHot_games().size()) {
                leftGames.add(homeData.getHot_games().get(i));
            }
        }
        final List<Home.HotGamesEntity> rightGames = new ArrayList<>(6);
        // Example: with 5 hot games the right list gets indices 2, 3 and 4. With 10, it gets 2
        // through 7, and indices 8 and 9 appear in neither list.
        for (int i = 2; i < 8; i++) {
            if (i < homeData.getHot_games().size()) {
                rightGames.add(homeData.getHot_games().get(i));
            }
        }
        // New adapters replace the old ones on every successful response. Each click listener
        // reads from its own final list, so a position maps into the slice that adapter shows.
        leftAdapter = new RecommendAdapter_left(R.layout.item_recommend_view, leftGames);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openFragment(GameDetailFragment.newInstance(leftGames.get(position).getId()));
            }
        });
        mRecyclerView_left.setAdapter(leftAdapter);
        rightAdapter = new RecommendAdapter_right(R.layout.item_recommend_view, rightGames);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openFragment(GameDetailFragment.newInstance(rightGames.get(position).getId()));
            }
        });
        mRecyclerView_right.setAdapter(rightAdapter);
    }

    public final void requestHomeData() {
        HttpUtils.requestHomeData(this);
    }

    /**
     * Paired with start below: after running the base hook, start shows the swipe-refresh spinner
     * and end hides it.
     */
    @Override
    public void end(int type) {
        super.end(type);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void start(int type) {
        super.start(type);
        mRefreshLayout.setRefreshing(true);
    }


    /**
     * Bound to the pull-up bar; it opens the panel while detailsOpen is true and closes it
     * otherwise.
     */
    public void onClick() {
        if (detailsOpen) {
            mSvSwitch.open(true);
        } else {
            mSvSwitch.close(true);
        }
    }

}
