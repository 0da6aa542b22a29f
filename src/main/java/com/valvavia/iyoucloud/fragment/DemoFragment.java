/*
 * A screen with no setup of its own. Back, whether from the bound back_tv click or the system,
 * pops it off the stack.
 */
package com.valvavia.iyoucloud.fragment;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;

public class DemoFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_demo;
    }
    
    @Override
    public void initContent() {
    }

    void clickBack() {
        onBackPressedSupport();
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        // Returning true marks the back press as handled.
        return true;
    }
}
