/*
 * Top-level points shop screen. It puts one `IntegralBuyFragment` page into a view pager through
 * the child fragment manager and shows the remaining points. Its back and points views are wired
 * by the binding: the back view pops this fragment, and the points view opens the exchange
 * records.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.ViewPagerFragmentAdapter;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.ResponseItem;

import java.util.ArrayList;
import java.util.List;

import com.valvavia.iyoucloud.util.UserManager;

public class IntegralShopFragment extends BaseFragment {
    public TextView mBackTv;
    public RadioButton mStandardConfig;
    public RadioButton mHighConfig;
    public RadioGroup mRgConfig;
    public ViewPager mViewPager;
    public TextView mPointTv;


    public static IntegralShopFragment newInstance() {

        Bundle args = new Bundle();

        IntegralShopFragment fragment = new IntegralShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_shop;
    }


    @Override
    public void onCreateData() {
        super.onCreateData();
        if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {

        }
    }

    public void onPointLoaded(ResponseItem<User> responseItem) {
        // No success check is made here, so `getData()` must be non-null for the text to be set.
        mPointTv.setText(String.format("剩余积分：  %s",responseItem.getData().getPoint()));
    }

    @Override
    public void initContent() {
        // `fragments` and `titles` are parallel: one title for each page, here a single page.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(IntegralBuyFragment.newInstance());

        final String[] titles = {"积分换购"};
        // Pages live in the child fragment manager, so they are children of this fragment; a page
        // that calls `getParentFragment()` gets this fragment.
        ViewPagerFragmentAdapter mViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mViewPagerFragmentAdapter);
        mViewPager.setCurrentItem(0);
    }

    public void clickBack() {
        onBackPressed();
    }

    public void clickExchangeRecords() {
        // Pushes the records fragment on top of this one rather than replacing it.
        start(ExchangeRecordsFragment.newInstance());
    }


    @Override
    public boolean onBackPressed() {
        // Pops and consumes the back press.
        pop();
        return true;
    }

}
