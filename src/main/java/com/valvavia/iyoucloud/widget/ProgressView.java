/*
 * Horizontal bar that fills a rectangle from the left edge in proportion to a percentage progress
 * value. It uses a red paint by default and the size recorded in onSizeChanged.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    private Paint paint;
    private int width, height, progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10f);
        paint.setColor(Color.RED);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps precision in integer math; for example, width 333 at
        // progress 50 gives 16650 / 100 = 166 pixels.
        canvas.drawRect(0, 0, width * progress / 100, height, paint);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setProgress(int progress) {
        // invalidate() schedules onDraw, so the bar is redrawn with the new fill width.
        this.progress = progress;
        invalidate();
    }
}
