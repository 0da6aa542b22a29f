/*
 * Tab container for the gift section. It keeps a child stack rooted at GiftBoxFragment and pops
 * back to that root whenever the tab becomes invisible.
 */
package com.valvavia.iyoucloud.fragment;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class ThirdFragment extends BaseFragment {

  public static ThirdFragment newInstance(){
    return new ThirdFragment();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_third;
  }

  @Override
  public void initContent(){
    // The check avoids loading a second GiftBoxFragment root if initContent runs again.
    if(findChildFragment(GiftBoxFragment.class)==null){
      loadRootFragment(R.id.fl_container, GiftBoxFragment.newInstance());
    }
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
    // Any getTopChildFragment() that is not a GiftBoxFragment is passed to popTo() with GiftBoxFragment.class.
    if(!(getTopChildFragment() instanceof GiftBoxFragment)){
      ((SupportFragment)getTopChildFragment()).popTo(GiftBoxFragment.class, false);
    }
  }
}
