// Stand-in for the youth Banner's CircleIndicator: one dot per page, the current one in the selected colour.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class CircleIndicator extends BaseIndicator {
    public CircleIndicator(Context context) { this(context, null); }
    public CircleIndicator(Context context, AttributeSet attrs) { super(context, attrs); }

    float radius() { return 2.5f * density; }
    float space() { return 5 * density; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = count <= 1 ? 0 : Math.round(count * 2 * radius() + (count - 1) * space());
        setMeasuredDimension(w, Math.round(2 * radius()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 1) return;
        float r = radius(), x = r;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == current ? selectedColor : normalColor);
            canvas.drawCircle(x, r, r, mPaint);
            x += 2 * r + space();
        }
    }
}
