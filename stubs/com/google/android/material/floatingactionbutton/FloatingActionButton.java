// Stand-in for material's FloatingActionButton: a round image button (filled with the theme's accent colour)
// that can be shown and hidden.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) { this(context, null); }
    public FloatingActionButton(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null || attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
            circle.setColor(a.getColor(0, 0xFF000000));
            a.recycle();
            setBackground(circle);
        }
    }

    public void show() { setVisibility(VISIBLE); }
    public void hide() { setVisibility(GONE); }
    public boolean isOrWillBeShown() { return getVisibility() == VISIBLE; }
    public boolean isOrWillBeHidden() { return getVisibility() != VISIBLE; }
}
