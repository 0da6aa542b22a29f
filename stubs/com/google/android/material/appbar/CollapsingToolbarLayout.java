// Stand-in for material's CollapsingToolbarLayout: a FrameLayout inside an AppBarLayout that holds the
// collapsing header and carries its title.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    private CharSequence title;
    private boolean titleEnabled = true;

    public CollapsingToolbarLayout(Context context) { super(context); }
    public CollapsingToolbarLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setTitle(CharSequence title) { this.title = title; }
    public CharSequence getTitle() { return titleEnabled ? title : null; }
    public void setTitleEnabled(boolean enabled) { titleEnabled = enabled; }
    public boolean isTitleEnabled() { return titleEnabled; }
}
