/*
 * Assigns the fragment's contact, content and list fields and wires back_tv and submit_tv clicks
 * to clickBack and clickSubmit. unbind nulls those fields and detaches both listeners. It must be
 * built after inflation and before the fragment reads its fields, and unbound only once.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    private View backView;

    private View submitView;

    @UiThread
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name if the id is missing or has another view
        // type.
        target.mInputContact = Utils.findViewAsType(source, R.id.input_contact, "field 'mInputContact'", EditText.class);

        target.mInputContent = Utils.findViewAsType(source, R.id.input_content, "field 'mInputContent'", EditText.class);

        target.mRecyclerView = Utils.findViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        view = Utils.findView(source, R.id.back_tv, "method 'clickBack'");
        backView = view;
        // Debounced, so rapid repeat taps on back do not pop more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        // The view variable is reused, and submitView keeps its own reference for unbind.
        view = Utils.findView(source, R.id.submit_tv, "method 'clickSubmit'");
        submitView = view;
        // Debouncing also stops a double tap on submit from sending the same feedback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        FeedbackFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputContact = null;
        target.mInputContent = null;
        target.mRecyclerView = null;

        // Detaching both listeners drops their references to the fragment.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
