// Stand-in for noober's BLView: a View whose background the library builds from bl_* attributes (none are set here).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLView extends android.view.View {
    public BLView(Context context) { super(context); }
    public BLView(Context context, AttributeSet attrs) { super(context, attrs); }
    public BLView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
