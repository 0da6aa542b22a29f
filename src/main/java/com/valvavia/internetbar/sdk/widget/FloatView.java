package com.valvavia.internetbar.sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The floating menu button over a game: shows the network delay in a style for how good it is,
 * can be dragged about, and opens the menu on a tap.
 */
public class FloatView extends TextView {
    private final FloatDrag drag = new FloatDrag();

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void applyStyle(int backgroundRes, int textColorRes) {
        setBackgroundResource(backgroundRes);
        setTextColor(getResources().getColor(textColorRes, null));
    }

    public void setDelayText(String text) {
        setText(text);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drag.onTouch(this, event) || super.onTouchEvent(event);
    }
}
