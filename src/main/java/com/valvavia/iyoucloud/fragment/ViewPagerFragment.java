/*
 * Shows the recharge records and the consume records as two swipeable pages under a tab strip.
 * initContent builds both pages, hands them to a pager adapter with matching titles and links the
 * tabs to the pager. Back, whether from the system or from the back label, removes this fragment.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.ViewPagerFragmentAdapter;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragment extends BaseFragment {

  public static ViewPagerFragment newInstance() {
    Bundle args = new Bundle();
    ViewPagerFragment fragment = new ViewPagerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public TabLayout mTab;

  public ViewPager mViewPager;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_viewpager;
  }

  @Override
  public void initContent() {
    // setupWithViewPager at the end repopulates the tabs from the adapter's page titles, so the
    // titles passed to the adapter are the ones that end up shown.
    mTab.addTab(mTab.newTab().setText(getResources().getString(R.string.recharge_records)));
    mTab.addTab(mTab.newTab().setText(getResources().getString(R.string.consum_records)));

    // The list order must match the title order given to the adapter: index 0 is recharge and
    // index 1 is consume.
    List<BaseFragment> list = new ArrayList<>();
    list.add(RechargeRecordsFragment.newInstance());
    list.add(ConsumeRecordsFragment.newInstance());
    mViewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(),
        list,
        getResources().getString(R.string.recharge_records),
        getResources().getString(R.string.consum_records)));
    mTab.setupWithViewPager(mViewPager);
  }

  @Override
  public boolean onBackPressed() {
    // Returning true reports the back press as consumed, so only this fragment is removed.
    removeSelf();
    return true;
  }

  public void clickBack() {
    onBackPressed();
  }

}
