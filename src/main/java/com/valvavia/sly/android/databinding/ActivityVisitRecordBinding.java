/*
 * Binds the activity_visit_record layout, a LinearLayout root holding a tab widget and a
 * ViewPager2, to typed references. bind requires both children and reports the first one missing.
 * The inflate overloads inflate the layout and delegate to bind.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.TabLayout;

public final class ActivityVisitRecordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TabLayout tabVisit;
    @NonNull
    public final ViewPager2 viewPagerVisit;

    public ActivityVisitRecordBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabVisit,
                                       @NonNull ViewPager2 viewPagerVisit) {
        this.rootView = rootView;
        this.tabVisit = tabVisit;
        this.viewPagerVisit = viewPagerVisit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVisitRecordBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If tab_visit is missing, the message names it, and
        // view_pager_visit is never searched.
        int id;
        {
            id = R.id.tab_visit;
            // TabLayout here is the class imported from this app's widget package. The view under
            // tab_visit must be that class or a subclass.
            TabLayout tabVisit = ViewBindings.findChildViewById(rootView, id);
            if (tabVisit != null) {
                id = R.id.view_pager_visit;
                ViewPager2 viewPagerVisit = ViewBindings.findChildViewById(rootView, id);
                if (viewPagerVisit != null) {
                    // The two children are only found, not connected to each other. Any pairing of
                    // the tabs with the pager is left to the caller.
                    return new ActivityVisitRecordBinding((LinearLayout) rootView, tabVisit, viewPagerVisit);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityVisitRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVisitRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // With attachToParent true, parent must be non-null. bind runs after the attach, so a
        // missing child throws with the root already added.
        View root = inflater.inflate(R.layout.activity_visit_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
