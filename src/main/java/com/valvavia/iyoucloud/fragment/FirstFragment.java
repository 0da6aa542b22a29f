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
        // Unless getTopChildFragment() is one of these four types, popTo(HomeFragment.class, false) runs on it. A new
        // page reached from here must be added to this list to be skipped.
        if(!(getTopChildFragment() instanceof HomeFragment)
                && !(getTopChildFragment() instanceof GameDetailFragment)
                && !(getTopChildFragment() instanceof InviteFragment)
                && !(getTopChildFragment() instanceof FeedbackFragment))
            ((SupportFragment) getTopChildFragment()).popTo(HomeFragment.class, false);
    }

    @Override
    public void initContent() {
        // Adds HomeFragment only if none is found, so a re-created fragment does not add a second
        // one.
        if(findChildFragment(HomeFragment.class) == null)
            loadRootFragment(R.id.fl_container, HomeFragment.newInstance());
    }
}
