/*
 * Shows the points wallet header from fragment_giftbox_old. With no token in UserManager,
 * refreshUi fills placeholders; otherwise it passes this fragment to HttpUtils.requestUserInfo.
 * onClick sends users without a token to MainActivity.clickSign on every entry except the points
 * guide. Here the account entry is the integral_account_tv text view, and the exchange entry only
 * shows a 敬请期待! message instead of opening a shop.
 */
package com.valvavia.iyoucloud.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.fragment.integral.IntegralAccountFragment;
import com.valvavia.iyoucloud.http.HttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ImageLoader;
import com.valvavia.iyoucloud.util.UserManager;

/**
 * 积分钱包fragment
 */
public class GiftBoxFragmentOld extends BaseFragment {

    /**
     * Assigned by GiftBoxFragmentOld_ViewBinding and set back to null by its unbind.
     */
    public CircleImageView mHeadImage;
    public TextView mGradeTv;
    public TextView mNick;
    public TextView mPointTv;
    public LinearLayout mIntegralChangeLl;
    public TextView mIntegralSignTv;
    public TextView mIntegralStrategyTv;
    public TextView mIntegralAccountTv;
    public LinearLayout mIntegralUserLl;
    public LinearLayout mIntegralLotteryLl;

    public User user;

    @Override
    public void initContent() {

    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        // 未登录时显示默认信息
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            mIntegralSignTv.setText("签到");
            ImageLoader.getInstance().loadDrawable(getContext(), R.drawable.profile, mHeadImage);
            mNick.setText("未知用户");
            mPointTv.setText("xxxx");
            mGradeTv.setText("");
        } else {
            loadUserInfo();
        }
    }

    public final void loadUserInfo() {
        HttpUtils.requestUserInfo(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_giftbox_old;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.integral_account_tv:
                if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
                    ((MainActivity) getActivity()).clickSign();
                } else {
                    try {
                        // Any exception while building the arguments, including one from a null
                        // user, is caught and printed, and nothing opens.
                        start(IntegralAccountFragment.newInstance(mNick.getText().toString().trim(),
                                String.valueOf(user.getPoint()), user.getAvatar(), String.valueOf(user.getLevel())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.integral_change_ll:
                if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
                    ((MainActivity) getActivity()).clickSign();
                } else {
                    // Logged-in users only get a message here; no page is opened.
                    showMessage("敬请期待!");
                }
                break;
            case R.id.integral_sign_tv:
                if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
                    ((MainActivity) getActivity()).clickSign();
                } else {
                    // Skips the request when the label already reads 已签到, so repeated taps do not
                    // sign twice.
                    if ("已签到".equals(mIntegralSignTv.getText().toString()))
                        return;
                    HttpUtils.requestSign(this);
                }
                break;
            case R.id.integral_strategy_tv:
                // The points guide opens in an HtmlFragment with no token check.
                start(HtmlFragment.newInstance("https://portal.example//web/app/point_strategy.html", "积分攻略"));
                break;
            case R.id.integral_user_ll:
                if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
                    ((MainActivity) getActivity()).clickSign();
                } else {
                    ((MainActivity) getActivity()).clickPersonal();
                }
                break;
            case R.id.integral_lottery_ll:
                if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
                    ((MainActivity) getActivity()).clickSign();
                } else {
                    start(HtmlFragment.newInstance("https://portal.example//web/app/app_lottery.html", "积分转盘"));
                }
                break;
        }
    }
}
