// Stand-in for makeramen's RoundedImageView: an ImageView drawn inside a rounded rectangle (each corner its own
// radius) or an oval, with an optional border.
package com.makeramen.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    public static final float DEFAULT_RADIUS = 0f;
    public static final float DEFAULT_BORDER_WIDTH = 0f;

    private final float[] radii = new float[4];
    private boolean oval;
    private float borderWidth = DEFAULT_BORDER_WIDTH;
    private int borderColor = 0xFF000000;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) { this(context, null); }
    public RoundedImageView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderPaint.setStyle(Paint.Style.STROKE);
        if (attrs == null) return;
        String[] names = {"riv_corner_radius", "riv_top_left_radius", "riv_top_right_radius", "riv_bottom_right_radius", "riv_bottom_left_radius"};
        float[] values = new float[names.length];
        for (int i = 0; i < names.length; i++) {
            int id = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (id == 0) { values[i] = -1; continue; }
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            values[i] = a.getDimension(0, -1);
            a.recycle();
        }
        float all = Math.max(0, values[0]);
        for (int i = 0; i < 4; i++) radii[i] = values[i + 1] >= 0 ? values[i + 1] : all;
    }

    public float getCornerRadius() { return Math.max(Math.max(radii[0], radii[1]), Math.max(radii[2], radii[3])); }
    public void setCornerRadius(float radius) { setCornerRadius(radius, radius, radius, radius); }
    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radii[0] = topLeft;
        radii[1] = topRight;
        radii[2] = bottomRight;
        radii[3] = bottomLeft;
        invalidate();
    }
    public void setCornerRadiusDimen(int resId) { setCornerRadius(getResources().getDimension(resId)); }
    public boolean isOval() { return oval; }
    public void setOval(boolean oval) { this.oval = oval; invalidate(); }
    public float getBorderWidth() { return borderWidth; }
    public void setBorderWidth(float width) { borderWidth = width; invalidate(); }
    public void setBorderWidth(int resId) { setBorderWidth(getResources().getDimension(resId)); }
    public int getBorderColor() { return borderColor; }
    public void setBorderColor(int color) { borderColor = color; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        path.reset();
        if (oval) path.addOval(rect, Path.Direction.CW);
        else path.addRoundRect(rect, new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(path, borderPaint);
        }
    }
}
