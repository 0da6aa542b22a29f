// Stand-in for SmartRefreshLayout under its older package name (com.scwang.smartrefresh): the same layout,
// with setRefreshContent, which its callers use.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
    public SmartRefreshLayout(Context context) { super(context); }
    public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    /** The given view becomes the content, in place of the one shown before. */
    public RefreshLayout setRefreshContent(View content) {
        View header = getRefreshHeader() == null ? null : getRefreshHeader().getView();
        View footer = getRefreshFooter() == null ? null : getRefreshFooter().getView();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != content && child != header && child != footer) removeViewAt(i);
        }
        if (content.getParent() == null) addView(content, new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT));
        return this;
    }
}
