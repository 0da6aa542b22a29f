/*
 * Presents the login area as a left-hand menu of three entries beside a pager holding the matching
 * three pages: phone login, password login and registration. The menu and the pager share
 * positions 0 to 2, so a tap on a menu entry moves the pager, and a page change moves the menu
 * highlight. Each time the fragment is shown it opens page 0, or page 2 if a stored "register"
 * preference asks for it, and then it deletes that preference. Back is handed to the parent
 * fragment.
 */
package com.valvavia.iyoucloud.fragment.account;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.LoginLeftAdapter;
import com.valvavia.iyoucloud.adapter.ViewPagerFragmentAdapter;
import com.valvavia.iyoucloud.bean.GameCategory;
import com.valvavia.iyoucloud.fragment.FourthFragment;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceHelper;
import com.valvavia.iyoucloud.util.UserManager;

public class AccountFragment extends BaseFragment {

  public static AccountFragment newInstance() {
    Bundle args = new Bundle();
    AccountFragment fragment = new AccountFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public RecyclerView mLoginLeftRv;

  public RecyclerView mLoginRightRv;

  public ViewPager mViewPager;

  /**
   * Kept as a field because both the page-change listener and the item-click listener update its
   * highlighted position.
   */
  public LoginLeftAdapter leftAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_account;
  }

  @Override
  public void initContent() {
    mLoginLeftRv.setLayoutManager(new LinearLayoutManager(getContext()));
    mLoginRightRv.setLayoutManager(new LinearLayoutManager(getContext()));

    GameCategory phoneCategory = new GameCategory();
    phoneCategory.setName("手机号登录  ");
    GameCategory pswCategory = new GameCategory();
    pswCategory.setName("账号密码登录");
    GameCategory regeditCategory = new GameCategory();
    regeditCategory.setName("新用户注册  ");
    // The order of this list must match fragmentList below, because a menu position is used
    // directly as the pager index.
    List<GameCategory> list = new ArrayList<>();
    list.add(phoneCategory);
    list.add(pswCategory);
    list.add(regeditCategory);
    leftAdapter = new LoginLeftAdapter(list);
    mLoginLeftRv.setAdapter(leftAdapter);

    List<BaseFragment> fragmentList = new ArrayList<>();
    fragmentList.add(LoginPhoneFragment.newInstance());
    fragmentList.add(LoginPasswordFragment.newInstance());
    fragmentList.add(RegisterFragment.newInstance());
    // A single empty title is passed, since this pager has no tab strip that would show titles.
    mViewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList, ""));
    // A limit of 2 keeps every page alive: from page 0 both page 1 and page 2 lie within 2, so
    // switching entries never rebuilds a login page and loses its input.
    mViewPager.setOffscreenPageLimit(2);

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        // Swipes land here, which keeps the menu highlight on the page actually shown.
        leftAdapter.setSelectedPosition(i);
        leftAdapter.notifyDataSetChanged();
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    mLoginLeftRv.addOnItemTouchListener(new SimpleClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        leftAdapter.setSelectedPosition(position);
        leftAdapter.notifyDataSetChanged();
        // Passing false jumps without animation. The resulting onPageSelected sets the same
        // position again, which does no harm.
        mViewPager.setCurrentItem(position, false);
      }

      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

      }

      @Override
      public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

      }

      @Override
      public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

      }
    });
  }

  @Override
  public void onShow() {
    super.onShow();
    // A pending-login flag is cleared whenever this screen appears.
    if (UserManager.getInstance(getContext()).isLoginPending()) {
      UserManager.getInstance(getContext()).setLoginPending(false);
    }

    // Page 0 is the default. For example, if "register" was stored before the fragment was shown,
    // p becomes 2 and the register page opens. Because the key is then removed, the next show
    // falls back to page 0.
    int p = 0;

    // open the register page once when it was requested
    if (PreferenceHelper.get("register") != null) {
      p = 2;
    }
    mViewPager.setCurrentItem(p, false);
    PreferenceHelper.remove("register");
  }

  public void clickBack() {
    onBackPressed();
  }

  @Override
  public boolean onBackPressed() {
    // The cast requires that this fragment live inside a FourthFragment; any other parent throws
    // ClassCastException here.
    FourthFragment parentFragment = (FourthFragment) getParentFragment();
    parentFragment.onTabReselected();
    return true;
  }
}
