// Stand-in for hdodenhof's CircleImageView: an ImageView cropped to the largest centred circle, with an
// optional border ring.
package de.hdodenhof.circleimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    private int borderWidth;
    private int borderColor = 0xFF000000;
    private final Path path = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) { this(context, null); }
    public CircleImageView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
        if (attrs == null) return;
        int widthAttr = context.getResources().getIdentifier("civ_border_width", "attr", context.getPackageName());
        int colorAttr = context.getResources().getIdentifier("civ_border_color", "attr", context.getPackageName());
        if (widthAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{widthAttr});
            borderWidth = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
        if (colorAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{colorAttr});
            borderColor = a.getColor(0, borderColor);
            a.recycle();
        }
    }

    /** The image is always centre-cropped into the circle. */
    @Override
    public void setScaleType(ScaleType scaleType) { }

    public int getBorderWidth() { return borderWidth; }
    public void setBorderWidth(int width) { borderWidth = width; invalidate(); }
    public int getBorderColor() { return borderColor; }
    public void setBorderColor(int color) { borderColor = color; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        path.reset();
        path.addCircle(cx, cy, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawCircle(cx, cy, r - borderWidth / 2f, borderPaint);
        }
    }
}
