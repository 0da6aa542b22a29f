/*
 * A tab container whose root child is RechargeFragment, loaded into fl_container. Whenever the tab
 * stops being visible, anything stacked above that page is popped.
 */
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
        // Unless getTopChildFragment() is a RechargeFragment, popTo(RechargeFragment.class, false) runs on it.
        if(!(getTopChildFragment() instanceof RechargeFragment))
            ((SupportFragment) getTopChildFragment()).popTo(RechargeFragment.class, false);
    }

    @Override
    public void initContent() {
        // After a restore the child already exists, so loading is skipped and no second copy is
        // created.
        if(findChildFragment(RechargeFragment.class) == null)
            loadRootFragment(R.id.fl_container, RechargeFragment.newInstance());
    }
}
