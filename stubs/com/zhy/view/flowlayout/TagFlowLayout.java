// Stand-in for hongyang's TagFlowLayout: a FlowLayout showing one view per tag of its adapter; a tap
// on a tag is reported with its position.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) { this(context, null); }
    public TagFlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View view = adapter.getView(this, i, adapter.getItem(i));
            view.setOnClickListener(v -> { if (onTagClickListener != null) onTagClickListener.onTagClick(view, position, this); });
            addView(view);
        }
    }

    public TagAdapter<?> getAdapter() { return adapter; }

    public void setOnTagClickListener(OnTagClickListener listener) { onTagClickListener = listener; }
}
