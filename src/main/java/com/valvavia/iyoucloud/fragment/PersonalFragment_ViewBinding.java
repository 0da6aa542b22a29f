/*
 * Connects PersonalFragment to its inflated layout. The constructor looks up eight widgets by ID
 * and writes them into the fragment's public fields. It then attaches a debounced click listener
 * to ten views, each forwarding to one click method of the fragment. The views that received
 * listeners are kept in fields so unbind can detach them. The constructor must run before the
 * fragment touches its widgets. unbind reverses everything and may be called only once.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound fragment and the clickable views. target also serves as the bound/unbound flag
 * that unbind checks.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
    public PersonalFragment target;

    public View logoutView;
    public View accountRechargeView;
    public View consumRecordsView;
    public View inviteFriendView;
    public View cardCenterView;
    public View helpCenterView;
    public View checkUpdateView;
    public View cleanCacheView;
    public View aboutUsView;
    public View personalInfoView;

    /**
     * Every ID must exist in source, because setOnClickListener is called on each looked-up view
     * without a null check. Each quoted string labels the field or method being bound.
     */
    @UiThread
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        target.mProfile = Utils.findViewAsType(source, R.id.profile_image, "field 'mProfile'", CircleImageView.class);
        target.mHead = Utils.findViewAsType(source, R.id.head_tv, "field 'mHead'", TextView.class);
        target.mBalance = Utils.findViewAsType(source, R.id.balance_tv, "field 'mBalance'", TextView.class);
        target.mSex = Utils.findViewAsType(source, R.id.sex_tv, "field 'mSex'", TextView.class);
        target.mBirthday = Utils.findViewAsType(source, R.id.birthday_tv, "field 'mBirthday'", TextView.class);
        target.mMobile = Utils.findViewAsType(source, R.id.mobile_tv, "field 'mMobile'", TextView.class);
        target.mGradeTv = Utils.findViewAsType(source, R.id.grade_tv, "field 'mGradeTv'", TextView.class);
        target.mUidTv = Utils.findViewAsType(source, R.id.uid_tv, "field 'mUidTv'", TextView.class);
        // One local variable is reused for every lookup. Each result is copied into a field right
        // away because the next lookup overwrites it.
        View view;
        view = Utils.findView(source, R.id.logout_tv, "method 'clickLogout'");
        logoutView = view;
        // Each handler forwards to the fragment method named in the description string passed to
        // Utils.findView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLogout();
            }
        });
        view = Utils.findView(source, R.id.account_recharge, "method 'clickAccountRecharge'");
        accountRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAccountRecharge();
            }
        });
        view = Utils.findView(source, R.id.consum_records, "method 'clickConsumRecords'");
        consumRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConsumRecords();
            }
        });
        view = Utils.findView(source, R.id.invite_friend, "method 'clickInviteFriend'");
        inviteFriendView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInviteFriend();
            }
        });
        view = Utils.findView(source, R.id.card_center, "method 'clickCardCenter'");
        cardCenterView = view;


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCardCenter();
            }
        });
        view = Utils.findView(source, R.id.help_center, "method 'clickHelpCenter'");
        helpCenterView = view;


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHelpCenter();
            }
        });
        view = Utils.findView(source, R.id.check_update, "method 'clickCheckUpdate'");
        checkUpdateView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCheckUpdate();
            }
        });
        view = Utils.findView(source, R.id.clean_cache, "method 'clickCleanCache'");
        cleanCacheView = view;


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCleanCache();
            }
        });
        view = Utils.findView(source, R.id.about_us, "method 'clickAboutUs'");
        aboutUsView = view;


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAboutUs();
            }
        });
        // The ll_personal container maps to clickAccountInfo, so a tap anywhere in it takes the
        // token-gated account-settings path.
        view = Utils.findView(source, R.id.ll_personal, "method 'clickAccountInfo'");
        personalInfoView = view;


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAccountInfo();
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null. The fragment
     * reference is cleared first, then its eight widget fields, then each listener is removed and
     * its view field dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonalFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mProfile = null;
        target.mHead = null;
        target.mBalance = null;
        target.mSex = null;
        target.mBirthday = null;
        target.mMobile = null;
        target.mGradeTv = null;
        target.mUidTv = null;
        // Removing each listener matters because every anonymous listener captures the final
        // target parameter. A view that kept its listener would keep the fragment reachable.
        logoutView.setOnClickListener(null);
        logoutView = null;
        accountRechargeView.setOnClickListener(null);
        accountRechargeView = null;
        consumRecordsView.setOnClickListener(null);
        consumRecordsView = null;
        inviteFriendView.setOnClickListener(null);
        inviteFriendView = null;
        cardCenterView.setOnClickListener(null);
        cardCenterView = null;
        helpCenterView.setOnClickListener(null);
        helpCenterView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        cleanCacheView.setOnClickListener(null);
        cleanCacheView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        personalInfoView.setOnClickListener(null);
        personalInfoView = null;
    }
}
