// Stand-in for noober's BLEditText: a EditText whose background the library builds from bl_* attributes (none are set here).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLEditText extends android.widget.EditText {
    public BLEditText(Context context) { super(context); }
    public BLEditText(Context context, AttributeSet attrs) { super(context, attrs); }
    public BLEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
