// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a FrameLayout whose children with a scrolling
// layout_behavior are placed below the app bar sibling above them.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** The bottom of the app bar above a scrolling child, or 0. */
    private int barBottom(int index) {
        for (int i = index - 1; i >= 0; i--) {
            View v = getChildAt(i);
            if (v.getVisibility() != GONE && v.getClass().getName().endsWith("AppBarLayout")) {
                return v.getMeasuredHeight() + ((MarginLayoutParams) v.getLayoutParams()).topMargin
                        + ((MarginLayoutParams) v.getLayoutParams()).bottomMargin;
            }
        }
        return 0;
    }

    private boolean scrolling(View v) {
        return v.getLayoutParams() instanceof LayoutParams && ((LayoutParams) v.getLayoutParams()).scrollingBehavior;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int bar = barBottom(i);
            if (c.getVisibility() == GONE || !scrolling(c) || bar == 0) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int h = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - bar - lp.topMargin - lp.bottomMargin);
            c.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                    MeasureSpec.makeMeasureSpec(h, lp.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int bar = barBottom(i);
            if (c.getVisibility() == GONE || !scrolling(c) || bar == 0) continue;
            int t = getPaddingTop() + bar + ((MarginLayoutParams) c.getLayoutParams()).topMargin;
            c.layout(c.getLeft(), t, c.getLeft() + c.getMeasuredWidth(), t + c.getMeasuredHeight());
        }
    }

    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        private Behavior<?> behavior;
        boolean scrollingBehavior;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            String b = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_behavior");
            if (b != null && b.startsWith("@")) {
                int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "layout_behavior", 0);
                b = res != 0 ? c.getString(res) : b;
            }
            scrollingBehavior = b != null && (b.contains("ScrollingViewBehavior") || b.contains("scrolling_view_behavior"));
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public Behavior<?> getBehavior() {
            return behavior;
        }

        public void setBehavior(Behavior<?> behavior) {
            this.behavior = behavior;
        }
    }
}
