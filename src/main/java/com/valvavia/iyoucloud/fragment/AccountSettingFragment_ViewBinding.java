/*
 * Connects AccountSettingFragment to its inflated layout using ButterKnife's Unbinder contract.
 * The constructor fills the fragment's four TextView fields from source and attaches a debounced
 * click listener to the back view and to each of the seven linear_layout rows, forwarding each
 * click to the matching click method. Every clickable view is kept in a field so unbind can detach
 * the listeners, clear the fragment's view fields and drop its own references. The fragment's view
 * fields are therefore non-null only between construction and unbind.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountSettingFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null value marks the binding as already cleared.
   */
  public AccountSettingFragment target;

  /**
   * This and the other view fields are kept only so unbind can remove their listeners.
   */
  public View viewBack;

  public View viewLinearLayout01;

  public View viewLinearLayout02;

  public View viewLinearLayout03;

  public View viewLinearLayout04;

  public View viewLinearLayout05;

  public View viewLinearLayout06;

  public View viewLinearLayout07;

  @UiThread
  public AccountSettingFragment_ViewBinding(final AccountSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when an id is missing or its view
    // is not a TextView, so the layout must supply all four.
    target.mNick = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'mNick'", TextView.class);
    target.mBindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'mBindPhone'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSex'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'mBirthday'", TextView.class);
    // The local view is reused for each clickable row; the field assignment that follows keeps
    // each reference for unbind.
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap cannot open two pickers or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_01, "method 'clickLinearLayout01'");
    viewLinearLayout01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLinearLayout01();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_02, "method 'clickLinearLayout02'");
    viewLinearLayout02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLinearLayout02();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_03, "method 'clickLinearLayout03'");
    viewLinearLayout03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLinearLayout03();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_04, "method 'clickLinearLayout04'");
    viewLinearLayout04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLinearLayout04();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_05, "method 'clickLinearLayout05'");
    viewLinearLayout05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLinearLayout05();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_06, "method 'clickLinearLayout06'");
    viewLinearLayout06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLinearLayout06();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_layout_07, "method 'clickLinearLayout07'");
    viewLinearLayout07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLinearLayout07();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before this.target is nulled, so the fragment's fields can still
    // be cleared below.
    AccountSettingFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding the old view tree after unbind.
    target.mNick = null;
    target.mBindPhone = null;
    target.mSex = null;
    target.mBirthday = null;

    // Each listener is removed before its view reference is dropped, so a click on a detached view
    // no longer calls into the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLinearLayout01.setOnClickListener(null);
    viewLinearLayout01 = null;
    viewLinearLayout02.setOnClickListener(null);
    viewLinearLayout02 = null;
    viewLinearLayout03.setOnClickListener(null);
    viewLinearLayout03 = null;
    viewLinearLayout04.setOnClickListener(null);
    viewLinearLayout04 = null;
    viewLinearLayout05.setOnClickListener(null);
    viewLinearLayout05 = null;
    viewLinearLayout06.setOnClickListener(null);
    viewLinearLayout06 = null;
    viewLinearLayout07.setOnClickListener(null);
    viewLinearLayout07 = null;
  }
}
