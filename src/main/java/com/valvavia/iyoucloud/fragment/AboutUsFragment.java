/*
 * Shows a static about-us screen: newInstance creates it with an empty argument Bundle, the layout
 * supplies all content, and back handling pops the fragment off the stack.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;

public class AboutUsFragment extends BaseFragment {


    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();

        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public void clickBack(){
        onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true after popping to signal that the back press was handled here.
        popBack();
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void initContent() {

    }
}
