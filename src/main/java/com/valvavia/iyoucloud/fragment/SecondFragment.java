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
    // PersonalFragment is added only when one is not already present, so running this again does
    // not stack a duplicate.
    if(a(PersonalFragment.class)==null){
      a(R.id.fl_container, PersonalFragment.newInstance());
    }
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
    // Nothing happens when d() is any of these four types. Anything else is passed to a() with
    // PersonalFragment.class.
    if(!(d() instanceof PersonalFragment) &&
            !(d() instanceof AccountSettingFragment) && !(d() instanceof FeedbackFragment) &&
            !(d() instanceof InviteFragment)){
      ((SupportFragment)d()).a(PersonalFragment.class, false);
    }
  }
}
