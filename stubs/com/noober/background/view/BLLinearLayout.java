// Stand-in for noober's BLLinearLayout: a LinearLayout whose background the library builds from bl_* attributes (none are set here).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLLinearLayout extends android.widget.LinearLayout {
    public BLLinearLayout(Context context) { super(context); }
    public BLLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
