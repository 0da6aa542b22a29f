package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the virtual key views laid over the game. While it intercepts touches (edit mode) a drag
 * moves the view and a tap clicks it; otherwise the touches reach the key inside. Its background
 * alpha (0-255) and size are what a saved key layout records.
 */
public class BaseFloatView extends FrameLayout {
    public boolean interceptTouchEvent = true;
    public int backgroundAlpha = 255;
    private final FloatDrag drag = new FloatDrag();
    private int styleWidth, styleHeight;

    public BaseFloatView(Context context) {
        this(context, null);
    }

    public BaseFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isInterceptTouchEvent() {
        return interceptTouchEvent;
    }

    public void setInterceptTouchEvent(boolean intercept) {
        interceptTouchEvent = intercept;
    }

    /**
     * Sets the background's alpha, 0 (clear) to 255 (opaque).
     */
    public void setAlpha(int alpha) {
        backgroundAlpha = alpha;
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha(alpha);
        }
    }

    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    /**
     * A saved size; 0 keeps the view's own size. The view measures to the size kept here, whatever
     * LayoutParams it is later added with.
     */
    public void applyStyle(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        styleWidth = width;
        styleHeight = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (styleWidth > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(styleWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(styleHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouchEvent || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interceptTouchEvent) {
            return super.onTouchEvent(event);
        }
        drag.onTouch(this, event);
        return true;
    }
}
