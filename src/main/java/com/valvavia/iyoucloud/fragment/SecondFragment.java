/*
 * Tab container for the personal section. It hosts a child fragment stack whose root is
 * PersonalFragment. When the tab becomes invisible, deeper screens are popped back to that root,
 * unless one of the listed screens is on top.
 */
package com.valvavia.iyoucloud.fragment;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class SecondFragment extends BaseFragment {

  public static SecondFragment newInstance(){
    return new SecondFragment();
  }
  @Override
  public int getLayoutId() {
    return R.layout.fragment_second;
  }

  @Override
  public void initContent(){
    // The root is loaded only when no PersonalFragment child exists yet. A repeat initContent
    // therefore does not stack a second root.
    if(findChildFragment(PersonalFragment.class)==null){
      loadRootFragment(R.id.fl_container, PersonalFragment.newInstance());
    }
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
    // Nothing happens when getTopChildFragment() is any of these four types. Anything else is passed to popTo() with
    // PersonalFragment.class.
    if(!(getTopChildFragment() instanceof PersonalFragment) &&
            !(getTopChildFragment() instanceof AccountSettingFragment) && !(getTopChildFragment() instanceof FeedbackFragment) &&
            !(getTopChildFragment() instanceof InviteFragment)){
      ((SupportFragment)getTopChildFragment()).popTo(PersonalFragment.class, false);
    }
  }
}
