/*
 * Routes back_tv clicks to the fragment's clickBack. It keeps the clicked view so unbind can
 * detach the listener, and it never writes fields on the fragment.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DemoFragment_ViewBinding implements Unbinder {
    private DemoFragment target;

    private View backView;

    @UiThread
    public DemoFragment_ViewBinding(final DemoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findView(source, R.id.back_tv, "method 'clickBack'");
        backView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap does not pop twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second unbind. The target is cleared before the listener is removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        backView.setOnClickListener(null);
        backView = null;
    }
}
