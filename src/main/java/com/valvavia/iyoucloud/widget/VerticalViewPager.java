/*
 * Turns the horizontal ViewPager into a vertical one. Touch coordinates are swapped so vertical
 * drags look horizontal to the base class. A page transformer cancels the horizontal slide, shifts
 * pages vertically and fades them.
 */
package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true,new DefaultTransformer());
    }

    /**
     * Mutates and returns the same event. With width 1080 and height 1920, a touch at y=480
     * becomes x=270. Applying the mapping twice gives back the original coordinates.
     */
    public final MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        //坐标旋转
        float newX = ev.getY() / height * width;
        float newY = ev.getX() / width * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(swapXY(ev));
        //还原坐标
        swapXY(ev);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not restored, since the pager itself handles this event.
        return super.onTouchEvent(swapXY(ev));
    }

    public class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float alpha = 0;
            // A page at 0.25 or -0.25 gets alpha 0.75, and pages at ±1 or beyond get 0.
            if (0 <= position && position <= 1) {
                alpha = 1 - position;
            } else if (-1 < position && position < 0) {
                alpha = position + 1;
            }
            page.setAlpha(alpha);

            // -position times the width cancels the built-in horizontal offset, and the next line
            // places the page position heights down instead.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * (position));
        }

    }
}
