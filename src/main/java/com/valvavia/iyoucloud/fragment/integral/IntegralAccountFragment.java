/*
 * Shows the user's points account. The caller passes nickname, points, avatar URL and grade
 * through newInstance, and onCreate copies them out of the arguments. initContent then writes them
 * into the header views and asks HttpUtils for the points list. showAccountInfo fills the totals
 * for sign, consume, lottery, shop_buy and shop_redeem from a JSON object. onClick opens the
 * exchange-records, sign or winning-records screen for the three entry rows.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ImageLoader;

public class IntegralAccountFragment extends BaseFragment {
    public CircleImageView mProfileImage;
    public TextView mHeadTv;
    public TextView mPointTv;
    public RecyclerView mRecyclerView;
    public LinearLayout mLlPersonal;
    public FrameLayout mAccountChange;
    public FrameLayout mMySign;
    public FrameLayout mMyWinDetail;
    public TextView mGradeTv;
    /**
     * The four header values below are copied from the arguments in onCreate; each is null when
     * its key was not passed.
     */
    public String nickname;
    public String point;
    public String avatarUrl;
    public String grade;
    public TextView mTvSign;
    public TextView mTvConsume;
    public TextView mTvLottery;
    public TextView mTvShopRedeem;
    public TextView mTvShopBuy;

    public static IntegralAccountFragment newInstance(String nickName, String point, String avatar, String grade) {

        Bundle args = new Bundle();
        args.putString("nickname", nickName);
        args.putString("point", point);
        args.putString("avatar", avatar);
        args.putString("grade", grade);
        IntegralAccountFragment fragment = new IntegralAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            nickname = args.getString("nickname");
            point = args.getString("point");
            avatarUrl = args.getString("avatar");
            grade = args.getString("grade");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_account;
    }

    @Override
    public void initContent() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        requestIntegralList();
        // The avatar is loaded only for a non-empty URL; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().loadImage(getContext(), avatarUrl, R.drawable.profile, mProfileImage);
        }
        // A null or empty nickname shows 未填写 (not filled in).
        if (TextUtils.isEmpty(nickname)) {
            mHeadTv.setText("未填写");
        } else {
            mHeadTv.setText(nickname);
        }
        // point and grade are shown exactly as passed, so a missing value prints as the text
        // "null", giving 当前积分：null or VIPnull; a grade of "3" gives VIP3.
        mPointTv.setText(String.format("当前积分：%s", point));
        mGradeTv.setText("VIP" + grade);

    }

    public final void requestIntegralList() {
        HttpUtils.requesIntegralList(this);
    }

    @Override
    public boolean handleBackPress() {
        popFragment();
        return true;
    }

    /**
     * The binding class sends taps on account_change, my_sign and my_win_detail here; any other id
     * does nothing. Each case pushes a fresh instance of the target screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_change:
                startFragment(ExchangeRecordsFragment.newInstance());
                break;
            case R.id.my_sign:
                startFragment(MySignFragment.newInstance());
                break;
            case R.id.my_win_detail:
                startFragment(MyWiningRecordsFragment.newInstance());
                break;
        }
    }

    public void clickBack() {
        handleBackPress();
    }


    /**
     * Expects all five keys in the data object, since each one is read with getAsString without a
     * presence check. An empty value leaves that view's current text unchanged.
     */
    public void showAccountInfo(ResponseItem<JsonObject> responseItem) {
        if (!TextUtils.isEmpty(responseItem.getData().get("sign").getAsString())) {
            mTvSign.setText(responseItem.getData().get("sign").getAsString());
        }
        if (!TextUtils.isEmpty(responseItem.getData().get("consume").getAsString())) {
            mTvConsume.setText(responseItem.getData().get("consume").getAsString());
        }
        if (!TextUtils.isEmpty(responseItem.getData().get("lottery").getAsString())) {
            mTvLottery.setText(responseItem.getData().get("lottery").getAsString());
        }
        if (!TextUtils.isEmpty(responseItem.getData().get("shop_buy").getAsString())) {
            mTvShopBuy.setText(responseItem.getData().get("shop_buy").getAsString());
        }
        if (!TextUtils.isEmpty(responseItem.getData().get("shop_redeem").getAsString())) {
            mTvShopRedeem.setText(responseItem.getData().get("shop_redeem").getAsString());
        }
    }
}
