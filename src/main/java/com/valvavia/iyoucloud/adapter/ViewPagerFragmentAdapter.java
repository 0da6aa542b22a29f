/*
 * Serves a ViewPager from a caller-owned list of fragments and a parallel array of titles, both
 * read by the same page index.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valvavia.iyoucloud.fragment.base.BaseFragment;

import java.util.List;

public class ViewPagerFragmentAdapter  extends FragmentPagerAdapter {
    public List<BaseFragment> fragments;
    public String[] titles;
    /**
     * The list is stored by reference, so later changes to it change the page count. Titles must
     * have at least as many entries as fragments, or getPageTitle throws for the extra pages.
     */
    public ViewPagerFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments,
                                    String... titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }



    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
