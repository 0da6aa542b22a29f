/*
 * Shows one game's detail page. initData reads the game id and title from the intent and asks
 * AccountApi for the detail. handleDetailResponse then fills the icon, text, an optional image, a
 * tips list and a price area chosen by product code. The loaded GameDetail is kept in gameDetail,
 * which clickStartGame checks before acting. Both buttons first send a user with no login
 * elsewhere, and clickStartGame also redirects a user with no phone number; otherwise they only
 * log an analytics event.
 */
package com.valvavia.iyoucloud.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.adapter.TipsAdapter;
import com.valvavia.iyoucloud.bean.GameDetail;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.umeng.analytics.MobclickAgent;

import unnamed.AccountApi;
import unnamed.ImageLoader;
import com.valvavia.iyoucloud.util.UserManager;

/**
 * 游戏详情界面
 */

public class GameDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.nav_title)
    TextView mNavTitle;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.label)
    TextView mLabel;
    @BindView(R.id.charge)
    TextView mCharge;
    @BindView(R.id.question)
    TextView mQuestion;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.tips_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.start_game)
    TextView mStartGame;
    @BindView(R.id.experience)
    TextView mExperience;
    @BindView(R.id.normal_layout)
    LinearLayout mNormalLayout;
    @BindView(R.id.vip_layout)
    LinearLayout mVipLayout;
    @BindView(R.id.normal_price)
    TextView mNormalPrice;
    @BindView(R.id.vip_price)
    TextView mVipPrice;
    @BindView(R.id.user_gradle)
    TextView mUserGradle;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.text_tip)
    TextView mTextTip;

    private String gameId;
    private GameDetail gameDetail;

    // Its own layout: activity_game_detail is the main app's game page, which shares this R.
    @Override
    public int getLayoutId() {
        return R.layout.activity_iy_game_detail;
    }

    @Override
    public void initData() {
        // The extras are read without checks; a missing id reaches the request as null, and a
        // missing name leaves the title empty.
        gameId = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        mNavTitle.setText(name);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        requestDetail();
    }

    /**
     * Every request on this screen shows the loading UI.
     */
    @Override
    public boolean shouldShowLoading(int loaderId) {
        return true;
    }

    @OnClick(R.id.back)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.charge)
    void clickCharge() {
        // With no logged-in user this opens the login screen; with one, it only records the
        // recharge click event.
        if (UserManager.getInstance(this).getUser() == null) {
            // 没登录就跳转到登录界面
            LoginActivity.start(this);
        } else {
            MobclickAgent.onEvent(GameDetailActivity.this, "game_detail", "click_recharge");
        }
    }

    @OnClick(R.id.start_game)
    void clickStartGame() {
        // Checks run in order: login, bound phone number, loaded detail. A click before the detail
        // response arrives, or after it failed, stops at the null check.
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            LoginActivity.start(this);
        } else if (TextUtils.isEmpty(user.getCellphone())) {
            BindPhoneActivity.start(this);
        } else {
            if (gameDetail == null) {
                return;
            }
            MobclickAgent.onEvent(GameDetailActivity.this, "game_detail", "click_start_game");
        }
    }

    /**
     * 拉取游戏详情
     */
    private void requestDetail() {
        AccountApi.getGameDetail(this, gameId);
    }

    public void handleDetailResponse(ResponseItem<GameDetail> r) {
        // On failure or empty data the toast shows the response message and the views keep their
        // layout defaults; gameDetail keeps its previous value.
        if (!r.isSuccess() || r.getData() == null) {
            showToast(r.getMessage());
            return;
        }

        gameDetail = r.getData();
        ImageLoader.getInstance().load(this, gameDetail.getIconUrl(), mIcon);
        mName.setText(gameDetail.getName());
        mLabel.setText(gameDetail.getLabel());
        mQuestion.setText(gameDetail.getTitle());
        // An empty image URL hides the image instead of leaving an empty slot.
        if (!TextUtils.isEmpty(gameDetail.getImageUrl())) {
            mImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(this, gameDetail.getImageUrl(), mImage);
        } else {
            mImage.setVisibility(View.GONE);
        }
        mContent.setText(gameDetail.getContent());

        //判断tips是否有下列
        if (gameDetail.getTips() != null && gameDetail.getTips().size() != 0) {
            mTextTip.setVisibility(View.VISIBLE);
            TipsAdapter adapter = new TipsAdapter(R.layout.tips_item_view, gameDetail.getTips());
            mRecyclerView.setAdapter(adapter);
        } else {
            mTextTip.setVisibility(View.GONE);
        }

        // PRODUCT113 shows only the experience view and hides both price layouts. Any other code
        // shows the normal layout and hides the VIP layout.
        if (TextUtils.equals(gameDetail.getProductCode(), "PRODUCT113")) {
            //体验产品
            mExperience.setVisibility(View.VISIBLE);
            mNormalLayout.setVisibility(View.GONE);
            mVipLayout.setVisibility(View.GONE);
        } else {
            UserManager.getInstance(this).getUser();
            mExperience.setVisibility(View.GONE);
            mNormalLayout.setVisibility(View.VISIBLE);
            mVipLayout.setVisibility(View.GONE);
            // Only PRODUCT112 (6 normal, 4 VIP) and PRODUCT111 (5 normal, 3 VIP) fill the price
            // texts; other codes leave the texts as they were.
            if (TextUtils.equals(gameDetail.getProductCode(), "PRODUCT112")) {
                mNormalPrice.setText(String.format(getResources().getString(R.string.normal_price), 6));
                mVipPrice.setText(String.format(getResources().getString(R.string.vip_price), 4));
            } else if (TextUtils.equals(gameDetail.getProductCode(), "PRODUCT111")) {
                mNormalPrice.setText(String.format(getResources().getString(R.string.normal_price), 5));
                mVipPrice.setText(String.format(getResources().getString(R.string.vip_price), 3));
            }
        }
    }
}
