/*
 * Assigns the fragment's RecyclerView from the inflated view and releases it in unbind. It must be
 * built after inflation and unbound only once.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.Utils;

public class ConsumeRecordsFragment_ViewBinding implements Unbinder {
    private ConsumeRecordsFragment target;

    @UiThread
    public ConsumeRecordsFragment_ViewBinding(ConsumeRecordsFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the error Utils raises if recycler_view is absent or
        // not a RecyclerView.
        target.mRecyclerView = Utils.findViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumeRecordsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
