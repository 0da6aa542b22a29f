// Stand-in for hjq's TitleBar: a FrameLayout bar of the standard title bar height.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TitleBar extends FrameLayout {
    public TitleBar(Context context) { this(context, null); }
    public TitleBar(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(Math.round(48 * context.getResources().getDisplayMetrics().density));
    }
}
