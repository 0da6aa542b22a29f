package com.valvavia.iyoucloud.fragment;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class FirstFragment extends BaseFragment {
    public static FirstFragment newInstance() {
        return new FirstFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Unless d() is one of these four types, a(HomeFragment.class, false) runs on it. A new
        // page reached from here must be added to this list to be skipped.
        if(!(d() instanceof HomeFragment)
                && !(d() instanceof GameDetailFragment)
                && !(d() instanceof InviteFragment)
                && !(d() instanceof FeedbackFragment))
            ((SupportFragment) d()).a(HomeFragment.class, false);
    }

    @Override
    public void initContent() {
        // Adds HomeFragment only if none is found, so a re-created fragment does not add a second
        // one.
        if(a(HomeFragment.class) == null)
            a(R.id.fl_container, HomeFragment.newInstance());
    }
}
