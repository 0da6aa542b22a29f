package com.valvavia.iyoucloud.fragment;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class FiveFragment extends BaseFragment {
    public static FiveFragment newInstance() {
        return new FiveFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_five;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Unless d() is a RechargeFragment, a(RechargeFragment.class, false) runs on it.
        if(!(d() instanceof RechargeFragment))
            ((SupportFragment) d()).a(RechargeFragment.class, false);
    }

    @Override
    public void initContent() {
        // Adds RechargeFragment only if none is found.
        if(a(RechargeFragment.class) == null)
            a(R.id.fl_container, RechargeFragment.newInstance());
    }
}
