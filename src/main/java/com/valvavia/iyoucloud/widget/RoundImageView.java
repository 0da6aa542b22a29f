/*
 * Image view that clips its drawing to a rounded rectangle whose four corner radii come from XML
 * attributes, each falling back to one shared radius. initAttributes reads the radii, onLayout
 * records the laid-out size, and onDraw builds a path from those values and clips the canvas
 * before the image is drawn. Clipping is skipped when the view is too small for the radii.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.valvavia.iyoucloud.R;

public class RoundImageView extends AppCompatImageView {
    private float viewWidth, viewHeight;

    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private int cornerRadius;
    /**
     * Zero is both the default read from the attributes and the marker for an unset corner, so a
     * corner given 0 explicitly still takes the shared radius.
     */
    private int defaultValue = 0;

    public RoundImageView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化属性
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so a software
        // layer is used there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        // The attributes are read by index into the styleable array, so these numbers must follow
        // that array's order.
        cornerRadius = typedArray.getDimensionPixelOffset(2, defaultValue);
        topLeftRadius = typedArray.getDimensionPixelOffset(1, defaultValue);
        topRightRadius = typedArray.getDimensionPixelOffset(4, defaultValue);
        bottomRightRadius = typedArray.getDimensionPixelOffset(3, defaultValue);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(0, defaultValue);

        // For example, a corner radius of 16 with only the top-left set to 8 gives 8, 16, 16 and
        // 16 for top-left, top-right, bottom-right and bottom-left.
        if (defaultValue == topLeftRadius) {
            topLeftRadius = cornerRadius;
        }

        if (defaultValue == topRightRadius) {
            topRightRadius = cornerRadius;
        }

        if (defaultValue == bottomRightRadius) {
            bottomRightRadius = cornerRadius;
        }

        if (defaultValue == bottomLeftRadius) {
            bottomLeftRadius = cornerRadius;
        }
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // This is the minimum size at which the corners do not overlap: with top-left 20,
        // bottom-left 10, top-right 5 and bottom-right 15, the width must be at least 20 + 15 =
        // 35.
        int topWidth = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int leftHeight = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        if (viewWidth >= topWidth && viewHeight >= leftHeight) {
            Path path = new Path();
            //矩形上边
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            // Each corner is a quadratic curve with the view's corner as its control point, which
            // only approximates a circular arc.
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            //矩形右边
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            //矩形下边
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            //矩形左边
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            //按路径裁剪绘制区域
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read after super.onLayout so the final size is used. Before the first layout both values
        // are 0, and the size tests then skip clipping unless every radius is 0.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
