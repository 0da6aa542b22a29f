// Stand-in for the youth Banner's RectangleIndicator: one short bar per page, the current one wider and in the selected colour.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class RectangleIndicator extends BaseIndicator {
    public RectangleIndicator(Context context) { this(context, null); }
    public RectangleIndicator(Context context, AttributeSet attrs) { super(context, attrs); }

    float normalWidth() { return 5 * density; }
    float selectedWidth() { return 7 * density; }
    float space() { return 5 * density; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = count <= 1 ? 0 : Math.round((count - 1) * (normalWidth() + space()) + selectedWidth());
        setMeasuredDimension(w, Math.round(3 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 1) return;
        float x = 0, h = getHeight();
        for (int i = 0; i < count; i++) {
            float w = i == current ? selectedWidth() : normalWidth();
            mPaint.setColor(i == current ? selectedColor : normalColor);
            canvas.drawRoundRect(x, 0, x + w, h, h / 2, h / 2, mPaint);
            x += w + space();
        }
    }
}
