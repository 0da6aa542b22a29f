/*
 * Shows the profile screen: the stored user's name, VIP level, balance and phone, plus rows for
 * recharge, consume records, coupons, invites, shopping, customer service, update check, about and
 * logout. The user field caches UserManager's user; initView, onResume and refreshUserInfo reload
 * it and fill the same four views, while clearUserInfo and clickLogout reset those views to
 * logged-out text. Click handlers that need an account test the cached field and open
 * LoginActivity when it is null. Most click handlers also record an analytics event under the "my"
 * category.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvavia.internetbar.sdk.ValvaviaSdk;
import com.valvavia.internetbar.sdk.common.PayServiceListener;
import com.valvavia.iyoucloud.MainApplication;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.AboutActivity;
import com.valvavia.iyoucloud.activity.CouponActivity;
import com.valvavia.iyoucloud.activity.CustomerActivity;
import com.valvavia.iyoucloud.activity.HtmlActivity;
import com.valvavia.iyoucloud.activity.LoginActivity;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.EventTracker;
import unnamed.UpdateCallback;
import unnamed.UpdateManager;
import unnamed.UpdateSetup;
import unnamed.UpdateType;
import com.valvavia.iyoucloud.util.UserManager;

/**
 * 我的
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.head_image)
    CircleImageView mHeadImage;
    @BindView(R.id.nickname)
    TextView mNick;
    @BindView(R.id.grade)
    TextView mGrade;
    @BindView(R.id.balance_num)
    TextView mBalanceNum;
    @BindView(R.id.consume_layout)
    LinearLayout mConsumLayout;
    @BindView(R.id.bind_phone)
    TextView mBindPhone;
    @BindView(R.id.bind_phone_layout)
    LinearLayout mBindPhoneLayout;
    @BindView(R.id.system_setting_layout)
    LinearLayout mSystemSettingLayout;
    @BindView(R.id.custom_center_layout)
    LinearLayout mCustomCenterLayout;
    @BindView(R.id.check_update_layout)
    LinearLayout mCheckUpdateLayout;
    @BindView(R.id.about_us_layout)
    LinearLayout mAboutUsLayout;
    @BindView(R.id.recharge_layout)
    LinearLayout mRechargeLayout;
    @BindView(R.id.logout)
    TextView mLogout;

    /**
     * Cached copy of the stored user; null means logged out, and the account-only clicks test this
     * field rather than UserManager.
     */
    private User user;

    public static MeFragment newInstance() {

        Bundle args = new Bundle();

        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        user = UserManager.getInstance(getContext()).getUser();
        if (user != null) {
            mNick.setText(user.getDisplay_name());
            // A missing level shows VIP0; otherwise the level is appended, so level "3" shows
            // VIP3.
            mGrade.setText(TextUtils.isEmpty(user.getLevel()) ? "VIP0" : "VIP" + user.getLevel());
            // The balance_value format receives "0" when the balance is empty, else the stored
            // balance string.
            mBalanceNum.setText(String.format(TextUtils.isEmpty(user.getBalance()) ? getResources().getString(R.string.balance_value) : getResources().getString(R.string.balance_value), TextUtils.isEmpty(user.getBalance()) ? "0" : user.getBalance()));
            // An empty phone number shows the unbind text instead.
            mBindPhone.setText(TextUtils.isEmpty(user.getCellphone()) ? getResources().getString(R.string.unbind) : user.getCellphone());
        } else {
            mNick.setText(getResources().getString(R.string.no_login));
            mBalanceNum.setText(String.format(getResources().getString(R.string.balance_value), "0"));
            mGrade.setText("VIP0");
            mBindPhone.setText(getResources().getString(R.string.unbind));
        }


    }

    @OnClick(R.id.head_image)
    void clickHeadImage() {
        if (user == null) {
            gotoLogin();
        }
    }

    @OnClick(R.id.recharge_layout)
    void clickRecharge() {
        if (user == null) {
            gotoLogin();
            return;
        }
        // Payment starts with the stored access token. The listener callbacks do nothing here; the
        // balance on screen changes when onResume or refreshUserInfo reloads the user.
        ValvaviaSdk.doPay(getContext(), UserManager.getInstance(getContext()).getAccessToken(), new PayServiceListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onInvite() {

            }
        });
        MobclickAgent.onEvent(getContext(), "my", "click_recharge");
    }

    @OnClick(R.id.consume_layout)
    void clickTradeRecode() {
        if (user == null) {
            gotoLogin();
            return;
        }
        // Opens the consume records with the token and the user's web URL prefix.
        ValvaviaSdk.doConsumeRecord(getContext(), UserManager.getInstance(getContext()).getAccessToken(), user.getWeburl_prefix());
        MobclickAgent.onEvent(getContext(), "my", "click_consume_record");
    }

    @OnClick(R.id.system_setting_layout)
    void clickSystemSetting() {
        if (user == null) {
            gotoLogin();
            return;
        }
        MobclickAgent.onEvent(getContext(), "my", "click_system_setting");
    }

    @OnClick(R.id.custom_center_layout)
    void clickCustromCenter() {
        CustomerActivity.start(getContext());
        MobclickAgent.onEvent(getContext(), "my", "click_custrom_center");
    }

    @OnClick(R.id.check_update_layout)
    void clickCheckUpdate() {
        if (!AppUtils.isNetworkAvailable(getContext())) {
            // The toast is posted to the main looper, so it runs on the UI thread whichever thread
            // calls this.
            new Handler(getContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "网络不给力，请稍后重试", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }
        // prepare runs before the check is built. Both callbacks test isAdded because they can
        // arrive after the fragment is detached, when getResources would throw.
        UpdateSetup.prepare(getContext());
        UpdateManager.getInstance().checkUpdate(UpdateType.checkupdate).setCallback(new UpdateCallback() {

            @Override
            public void onNoUpdate() {
                if (isAdded()) {
                    showMessage(getResources().getString(R.string.new_version));
                }
            }

            @Override
            public void onUpdateError(int retCode, String errMsg) {
                if (isAdded()) {

                    showMessage(String.format(getResources().getString(R.string.check_update_fail), errMsg));
                }

            }
        }).start(getActivity());
        MobclickAgent.onEvent(getContext(), "my", "click_check_update");

    }

    @OnClick(R.id.about_us_layout)
    void clickAboutUs() {
        AboutActivity.start(getContext());
        MobclickAgent.onEvent(getContext(), "my", "click_about_us");
    }

    @OnClick(R.id.logout)
    void clickLogout() {
        if (user == null) {
            showMessage(getResources().getString(R.string.not_login));
            return;
        }
        // The cached field and the four views are reset before UserManager drops the user and
        // token, so later account-only clicks lead to login.
        user = null;
        mNick.setText(getResources().getString(R.string.no_login));
        mBalanceNum.setText(String.format(getResources().getString(R.string.balance_value), "0"));
        mGrade.setText("VIP0");
        mBindPhone.setText(getResources().getString(R.string.unbind));
        UserManager.getInstance(getContext()).setUser(null);
        UserManager.getInstance(getContext()).setAccessToken(null);
        MobclickAgent.onProfileSignOff();
        showMessage(getResources().getString(R.string.logout_success));
        MobclickAgent.onEvent(getContext(), "my", "click_logout");
    }

    @OnClick(R.id.bind_phone_layout)
    void clickBindPhoneLayout() {
        if (user == null) {
            gotoLogin();
            return;
        }
    }

    @OnClick(R.id.shopping_layout)
    void clickShoppingLayout() {
        // Shopping needs no login; a logged-out user passes an empty uid to buildShoppingUrl.
        HtmlActivity.start(getContext(), ApiClient.buildShoppingUrl(this, user == null ? "" : user.getUid()));
    }

    @OnClick(R.id.invite_friends_layout)
    void clickInviteFriendsLayout() {
        if (user == null) {
            gotoLogin();
            return;
        }
        // The URL is the stored user's web prefix followed by a fixed page name.
        HtmlActivity.start(getContext(), UserManager.getInstance(MainApplication.getInstance()).getUser().getWeburl_prefix() + "/sswb_h5_introduce.html");
    }

    @OnClick(R.id.coupon_center_layout)
    void clickCouponCenterLayout() {
        if (user == null) {
            gotoLogin();
            return;
        }
        CouponActivity.start(getContext());
    }

    private void gotoLogin() {
        LoginActivity.start(getContext());
    }


    /**
     * 刷新个人信息
     */
    public void refreshUserInfo() {
        // Assumes UserManager holds a user, since its fields are read without a null test; each
        // view is updated only when it is already bound.
        user = UserManager.getInstance(MainApplication.getInstance()).getUser();
        if (mNick != null) {
            mNick.setText(user.getDisplay_name());
        }
        if (mGrade != null) {
            mGrade.setText(TextUtils.isEmpty(user.getLevel()) ? "VIP0" : "VIP" + user.getLevel());
        }
        if (mBalanceNum != null) {
            mBalanceNum.setText(String.format(TextUtils.isEmpty(user.getBalance()) ? getResources().getString(R.string.balance_value) : getResources().getString(R.string.balance_value), TextUtils.isEmpty(user.getBalance()) ? "0" : user.getBalance()));
        }
        if (mBindPhone != null) {
            mBindPhone.setText(TextUtils.isEmpty(user.getCellphone()) ? getResources().getString(R.string.unbind) : user.getCellphone());
        }
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        user = null;
        // isAdded guards the getResources calls: the views are reset only while the fragment is
        // attached, but user is cleared either way.
        if (isAdded()) {
            mNick.setText(getResources().getString(R.string.no_login));
            mBalanceNum.setText(String.format(getResources().getString(R.string.balance_value), "0"));
            mGrade.setText("VIP0");
            mBindPhone.setText(getResources().getString(R.string.unbind));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.getInstance().track(isResumed());
        // Reloads the user on every resume so a login done elsewhere shows up; when no user is
        // stored, the views keep their previous text.
        user = UserManager.getInstance(getContext()).getUser();
        if (user != null) {
            if (mNick != null) {
                mNick.setText(user.getDisplay_name());
            }
            if (mGrade != null) {
                mGrade.setText(TextUtils.isEmpty(user.getLevel()) ? "VIP0" : "VIP" + user.getLevel());
            }
            if (mBalanceNum != null) {
                mBalanceNum.setText(String.format(TextUtils.isEmpty(user.getBalance()) ? getResources().getString(R.string.balance_value) : getResources().getString(R.string.balance_value), TextUtils.isEmpty(user.getBalance()) ? "0" : user.getBalance()));
            }
            if (mBindPhone != null) {
                mBindPhone.setText(TextUtils.isEmpty(user.getCellphone()) ? getResources().getString(R.string.unbind) : user.getCellphone());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }
}
