// Stand-in for noober's BLFrameLayout: a FrameLayout whose background the library builds from bl_* attributes (none are set here).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLFrameLayout extends android.widget.FrameLayout {
    public BLFrameLayout(Context context) { super(context); }
    public BLFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public BLFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
