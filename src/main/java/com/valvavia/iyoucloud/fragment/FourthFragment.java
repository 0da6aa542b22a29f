package com.valvavia.iyoucloud.fragment;

import android.text.TextUtils;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.fragment.account.AccountFragment;
import com.valvavia.iyoucloud.fragment.base.BaseMainFragment;
import com.valvavia.iyoucloud.fragment.integral.MySignFragment;

import me.yokeyword.fragmentation.SupportFragment;

import com.valvavia.iyoucloud.util.UserManager;

public class FourthFragment extends BaseMainFragment {

    public static FourthFragment newInstance() {
        return new FourthFragment();
    }

    // [0] 账户页, [1] 签到页
    SupportFragment[] fragments = new SupportFragment[2];

    /**
     * Decides again each time onSupportVisible() runs. An empty or missing token means the account page, index 0;
     * otherwise the sign page, index 1.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // 未登录显示账户页，已登录显示签到页
        if(TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
            showHideFragment(fragments[0], fragments[1]);
        } else {
            showHideFragment(fragments[1], fragments[0]);
        }
    }

    @Override
    public void initContent() {
        // If an AccountFragment already exists, both children are looked up again instead of
        // created, keeping the array in step with what is attached.
        SupportFragment tempSupportFragment = findChildFragment(AccountFragment.class);
        if(tempSupportFragment == null) {
            fragments[0] = AccountFragment.newInstance();
            fragments[1] = MySignFragment.newInstance();

            int index = 0;
            // Uses the same token rule as onSupportVisible() to pick which of the two starts selected.
            if(!TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) index = 1;
            loadMultipleRootFragment(R.id.fl_container, index, fragments[0], fragments[1]);
        } else {
            fragments[0] = tempSupportFragment;
            fragments[1] = findChildFragment(MySignFragment.class);
        }
    }

    public void onTabReselected() {
        backToFirstListener.onBackToFirst();
    }

    public void onReturnToAccountTab() {
        ((MainActivity)getActivity()).refreshSignButton();
        // Same argument order as the logged-out branch in onSupportVisible().
        showHideFragment(fragments[0], fragments[1]);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_four;
    }
}
