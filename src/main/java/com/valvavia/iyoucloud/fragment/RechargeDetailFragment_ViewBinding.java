/*
 * Binds RechargeDetailFragment to its layout. Ten widgets are looked up by ID and stored in the
 * fragment's public fields. The back and copy views get debounced listeners that call clickBack
 * and clickCopy. unbind may be called only once; it nulls the fields and removes both listeners.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * target is non-null between construction and unbind and is what guards against unbinding twice.
 */
public class RechargeDetailFragment_ViewBinding implements Unbinder {
    public RechargeDetailFragment target;

    public View backView;
    public View copyView;

    @UiThread
    public RechargeDetailFragment_ViewBinding(final RechargeDetailFragment target, View source) {
        this.target = target;

        target.mAffectTagText = Utils.findViewAsType(source, R.id.affect_tag_text, "field 'mAffectTagText'", TextView.class);
        target.mAffectTypeText = Utils.findViewAsType(source, R.id.affect_type_text, "field 'mAffectTypeText'", TextView.class);
        target.mAffect = Utils.findViewAsType(source, R.id.affect, "field 'mAffect'", TextView.class);
        target.mCreatedAt = Utils.findViewAsType(source, R.id.created_at, "field 'mCreatedAt'", TextView.class);
        target.mTransNoTv = Utils.findViewAsType(source, R.id.trans_no, "field 'mTransNoTv'", TextView.class);
        target.mRemark = Utils.findViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
        target.mMoney = Utils.findViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
        target.mPayMethod = Utils.findViewAsType(source, R.id.pay_method, "field 'mPayMethod'", TextView.class);
        // The two LinearLayout containers are bound like the TextViews, and showDetail later
        // switches them to visible.
        target.mMoneyLl = Utils.findViewAsType(source, R.id.money_ll, "field 'mMoneyLl'", LinearLayout.class);
        target.mPayMethodLl = Utils.findViewAsType(source, R.id.pay_method_ll, "field 'mPayMethodLl'", LinearLayout.class);
        View view;
        view = Utils.findView(source, R.id.back_tv, "method 'clickBack'");
        backView = view;
        // Debouncing means a quick double tap on back calls clickBack once, so onBackPressed does
        // not pop twice from one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findView(source, R.id.copy, "method 'clickCopy'");
        copyView = view;


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCopy();
            }
        });
    }

    /**
     * Nulls the fragment's widget fields before detaching the two listeners. Both listeners
     * capture target, so removing them stops the views from referencing the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        RechargeDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mAffectTagText = null;
        target.mAffectTypeText = null;
        target.mAffect = null;
        target.mCreatedAt = null;
        target.mTransNoTv = null;
        target.mRemark = null;
        target.mMoney = null;
        target.mPayMethod = null;
        target.mMoneyLl = null;
        target.mPayMethodLl = null;
        backView.setOnClickListener(null);
        backView = null;
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
