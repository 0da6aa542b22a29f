// Stand-in for gigamole's ShadowLayout: a FrameLayout that draws a soft shadow under each child.
package com.gigamole.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private boolean isShadowed = true;
    private float shadowRadius, shadowDistance;
    private float shadowAngle = 45;
    private int shadowColor = 0x33000000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowLayout(Context context) { this(context, null); }
    public ShadowLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public boolean isShadowed() { return isShadowed; }
    public void setIsShadowed(boolean isShadowed) { this.isShadowed = isShadowed; invalidate(); }
    public float getShadowRadius() { return shadowRadius; }
    public void setShadowRadius(float shadowRadius) { this.shadowRadius = Math.max(0f, shadowRadius); invalidate(); }
    public float getShadowDistance() { return shadowDistance; }
    public void setShadowDistance(float shadowDistance) { this.shadowDistance = shadowDistance; invalidate(); }
    public float getShadowAngle() { return shadowAngle; }
    public void setShadowAngle(float shadowAngle) { this.shadowAngle = shadowAngle; invalidate(); }
    public int getShadowColor() { return shadowColor; }
    public void setShadowColor(int shadowColor) { this.shadowColor = shadowColor; invalidate(); }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isShadowed && shadowRadius > 0) {
            double a = Math.toRadians(shadowAngle);
            float dx = (float) (shadowDistance * Math.cos(a)), dy = (float) (shadowDistance * Math.sin(a));
            paint.setColor(shadowColor);
            paint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c.getVisibility() == VISIBLE) canvas.drawRect(c.getLeft(), c.getTop(), c.getRight(), c.getBottom(), paint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
