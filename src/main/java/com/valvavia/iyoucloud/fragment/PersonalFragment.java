/*
 * Shows the logged-in user's profile and routes the taps of a personal menu. Views are assigned by
 * PersonalFragment_ViewBinding. The user is fetched through HttpUtils only when UserManager holds
 * a token. Most menu actions check the same token: when it is empty, the tap sends the user to
 * MainActivity.clickSign instead. Logging out and clearing the cache each run only after the user
 * confirms in a popup. Logging out also resets the profile widgets to placeholder text.
 */
package com.valvavia.iyoucloud.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valvavia.internetbar.sdk.ValvaviaSdk;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.valvavia.iyoucloud.widget.CommonPopup;
import com.valvavia.iyoucloud.widget.ExitLoginPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CacheUtils;
import unnamed.ChannelUtils;
import unnamed.DialogHelper;
import unnamed.ImageLoader;
import com.valvavia.iyoucloud.util.UserManager;

public class PersonalFragment extends BaseFragment {

    /**
     * The profile widgets are public because PersonalFragment_ViewBinding assigns them from the
     * fragment_personal layout. They are null until the binding constructor runs and become null
     * again after its unbind.
     */
    public CircleImageView mProfile;

    public TextView mHead;

    public TextView mBalance;

    public TextView mSex;

    public TextView mBirthday;

    public TextView mMobile;

    public TextView mGradeTv;

    public TextView mUidTv;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    /**
     * Saves the response data as the current user in UserManager, then draws it. The data must be
     * non-null, because showUserInfo dereferences it without a check.
     */
    public void handleUserInfo(ResponseItem<User> responseItem) {
        UserManager.getInstance(getContext()).setUser(responseItem.getData());
        showUserInfo(responseItem.getData());
    }

    @Override
    public void loadUserInfoIfLoggedIn() {
        // The superclass runs first. The request is skipped when no token is stored, so a
        // logged-out user causes no network call.
        super.loadUserInfoIfLoggedIn();
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            return;
        }
        requestUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initContent() {

    }

    /**
     * With no token, only a not-logged-in message appears. Otherwise a confirmation popup is
     * shown, and all logout work happens inside its onConfirm callback.
     */
    public void clickLogout() {
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            showMessage(getResources().getString(R.string.not_login));
            return;
        }

        final ExitLoginPopup exitLoginPopup = new ExitLoginPopup(getContext());
        exitLoginPopup.setOnExitLoginListener(new ExitLoginPopup.ExitLoginListener() {
            @Override
            public void onConfirm() {
                // The SDK is torn down and the user and token are cleared before
                // MainActivity.refreshSignButton() is called, so UserManager is already empty when it runs.
                ValvaviaSdk.unInitalize();
                UserManager.getInstance(getContext()).setUser(null);
                UserManager.getInstance(getContext()).setToken(null);
                ((MainActivity) getActivity()).refreshSignButton();

                // Reset the profile area to the logged-out placeholders
                ImageLoader.getInstance().loadDrawable(getContext(), R.drawable.profile, mProfile);
                mHead.setText("未知用户");
                mBalance.setText(String.format("爱游币：%s", "0"));
                mBirthday.setText(String.format("生日：%s", "未知"));
                mSex.setText(String.format("性别：%s", "未知"));
                mMobile.setText(String.format("手机：%s", "未知"));
                mGradeTv.setText("");
                mUidTv.setText(String.format("用户ID：%s", "未知"));
                ((MainActivity) getActivity()).clickSign();

            }
        });
        new DialogHelper.Builder(getContext()).attach(exitLoginPopup);
        exitLoginPopup.show();
    }

    /**
     * Uses the same token test as the other gated actions: an empty token opens sign-in in
     * MainActivity instead of the recharge screen.
     */
    public void clickAccountRecharge() {
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            ((MainActivity) getActivity()).clickSign();
        } else {
            ((MainActivity) getActivity()).clickRecharge();
        }
    }

    /**
     * This handler and the invite, card-center and account-info handlers share one pattern. An
     * empty token redirects to MainActivity.clickSign; otherwise the target fragment is pushed
     * with startFragment.
     */
    public void clickConsumRecords() {
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            ((MainActivity) getActivity()).clickSign();
        } else {
            startFragment(ViewPagerFragment.newInstance());
        }
    }

    public void clickInviteFriend() {
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            ((MainActivity) getActivity()).clickSign();
        } else {
            startFragment(InviteFragment.newInstance());
        }
    }

    public void clickCardCenter() {
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            ((MainActivity) getActivity()).clickSign();
        } else {
            startFragment(CardCenterFragment.newInstance());
        }
    }

    /**
     * The help-center, update-check, about-us and cache actions do no token check, so they also
     * work for logged-out users.
     */
    public void clickHelpCenter() {
        startFragment(HelpCenterFragment.newInstance());
    }

    public void clickCheckUpdate() {
        ((MainActivity) getActivity()).checkUpgrade(false);
    }

    /**
     * Nothing is cleared until the popup's click callback fires. The callback then calls the four
     * CacheUtils clear methods in order and shows a message.
     */
    public void clickCleanCache() {
        CommonPopup cleanCachePopup = new CommonPopup(getContext());
        cleanCachePopup.setOnClickListener(new CommonPopup.CommonClickListener() {
            @Override
            public void onClick(View v) {
                CacheUtils.clearAppCache();
                CacheUtils.clearExternalCache();
                CacheUtils.clearFilesDir();
                CacheUtils.clearDatabases();
                showMessage("缓存已清除");
            }
        });
        new DialogHelper.Builder(getContext()).attach(cleanCachePopup);
        cleanCachePopup.show();
    }

    public void clickAboutUs() {
        startFragment(AboutUsFragment.newInstance());
    }

    public void clickAccountInfo() {
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            ((MainActivity) getActivity()).clickSign();
        } else {
            startFragment(AccountSettingFragment.newInstance());
        }
    }

    /**
     * Passes this fragment to HttpUtils.requestUserInfo. The method itself changes no state.
     */
    public final void requestUserInfo() {
        HttpUtils.requestUserInfo(PersonalFragment.this);
    }

    /**
     * Fills every profile widget from user, which must be non-null. An empty avatar URL loads the
     * bundled profile drawable, an empty nickname falls back to the display name, and an empty
     * birthday shows a not-filled placeholder.
     */
    public final void showUserInfo(User user) {
        if (!TextUtils.isEmpty(user.getAvatar())) {
            ImageLoader.getInstance().loadImage(getContext(), user.getAvatar(), R.drawable.profile, mProfile);
        } else {
            ImageLoader.getInstance().loadDrawable(getContext(), R.drawable.profile, mProfile);
        }
        if (TextUtils.isEmpty(user.getNickname())) {
            mHead.setText(user.getDisplay_name());
        } else {
            mHead.setText(user.getNickname());
        }

        // The level is appended to a fixed prefix, so level 3 shows as VIP3.
        mGradeTv.setText("VIP" + user.getLevel());
        mBalance.setText(String.format("爱游币：%s", user.getBalance()));
        // Sex and cellphone pass through ChannelUtils.toDisplayText before formatting. Balance and
        // uid are inserted exactly as the getters return them.
        mSex.setText(String.format("性别：%s", ChannelUtils.toDisplayText(user.getSex())));
        if (TextUtils.isEmpty(user.getBirthday())) {
            mBirthday.setText(String.format("生日：%s", "未填写"));
        } else {
            mBirthday.setText(String.format("生日：%s", user.getBirthday()));
        }
        mMobile.setText(String.format("手机：%s", ChannelUtils.toDisplayText(user.getCellphone())));
        mUidTv.setText(String.format("用户ID：%s", user.getUid()));
    }
}
