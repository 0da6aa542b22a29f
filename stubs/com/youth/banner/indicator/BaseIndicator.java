// Stand-in for the youth Banner's BaseIndicator: keeps the page count and current page and redraws on change.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseIndicator extends View implements Indicator {
    protected int count, current;
    protected int normalColor = 0x88FFFFFF, selectedColor = 0x88000000;
    protected final float density;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseIndicator(Context context) { this(context, null); }
    public BaseIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override public View getIndicatorView() { return this; }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        this.count = count;
        this.current = currentPosition;
        requestLayout();
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    @Override public void onPageSelected(int position) {
        current = position;
        invalidate();
    }
    @Override public void onPageScrollStateChanged(int state) { }

    public void setIndicatorNormalColor(int color) { normalColor = color; invalidate(); }
    public void setIndicatorSelectedColor(int color) { selectedColor = color; invalidate(); }
}
