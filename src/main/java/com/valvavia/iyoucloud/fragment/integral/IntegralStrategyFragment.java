package com.valvavia.iyoucloud.fragment.integral;

import android.widget.TextView;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;

/**
 * Screen with title, content and time views that pops itself on back or when its back view is
 * clicked.
 */
public class IntegralStrategyFragment extends BaseFragment {
    public TextView mTitle;
    public TextView mContent;
    public TextView mTime;


    @Override
    public int getLayoutId() {
        return R.layout.fragement_integral_strategy;
    }

    @Override
    public void initContent() {
        initData();
    }

    public final void initData() {

    }

    @Override
    public boolean onBackPressed() {
        // Pops and returns true, so the back press is consumed here.
        pop();
        return true;
    }

    public void clickBack() {
        onBackPressed();
    }
}
