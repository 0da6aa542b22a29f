/*
 * Base for a screen with child fragments: back pops the child stack while it holds more than one
 * entry; otherwise it asks the host to return to the first screen.
 */
package com.valvavia.iyoucloud.fragment.base;

import android.content.Context;

import unnamed.FragmentHost;

/**
 * 可以返回第一个fragment的fragment
 */
public abstract class BaseMainFragment extends BaseFragment {

    public FragmentHost backToFirstListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentHost, or attaching throws.
        if (context instanceof FragmentHost) backToFirstListener = (FragmentHost) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnBackToFirstListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        backToFirstListener = null;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
        } else {
            //返回第一个界面
            backToFirstListener.backToFirstFragment();
        }
        return true;
    }
}
