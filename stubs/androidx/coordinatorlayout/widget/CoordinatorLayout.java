// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a FrameLayout whose children with a scrolling
// layout_behavior are placed below the app bar sibling above them, and whose children's Behaviors get the touch,
// nested-scroll, layout and dependency callbacks.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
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

    /** The app bar above a scrolling child, or null. */
    private View bar(int index) {
        for (int i = index - 1; i >= 0; i--) {
            View v = getChildAt(i);
            if (v.getVisibility() != GONE && v.getClass().getName().endsWith("AppBarLayout")) return v;
        }
        return null;
    }

    /** The bottom of the app bar above a scrolling child, or 0. */
    private int barBottom(int index) {
        View v = bar(index);
        return v == null ? 0 : v.getMeasuredHeight() + ((MarginLayoutParams) v.getLayoutParams()).topMargin
                + ((MarginLayoutParams) v.getLayoutParams()).bottomMargin;
    }

    /** As the library's scrolling behavior: the part of the bar that scrolls away is room for the scrolling child too. */
    private static int scrollRange(View bar) {
        return bar instanceof com.google.android.material.appbar.AppBarLayout
                ? ((com.google.android.material.appbar.AppBarLayout) bar).getTotalScrollRange() : 0;
    }

    private boolean scrolling(View v) {
        return v.getLayoutParams() instanceof LayoutParams && ((LayoutParams) v.getLayoutParams()).scrollingBehavior;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // as the library's app bar behavior: a wrapping app bar may be taller than the layout, it scrolls
            View c = getChildAt(i);
            if (c.getVisibility() == GONE || !(c instanceof com.google.android.material.appbar.AppBarLayout)
                    || c.getLayoutParams().height != LayoutParams.WRAP_CONTENT) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            c.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int bar = barBottom(i);
            if (c.getVisibility() == GONE || !scrolling(c) || bar == 0) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int h = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - bar + scrollRange(bar(i)) - lp.topMargin - lp.bottomMargin);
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
            int t = getPaddingTop() + bar + Math.round(bar(i).getTranslationY()) + ((MarginLayoutParams) c.getLayoutParams()).topMargin;
            c.layout(c.getLeft(), t, c.getLeft() + c.getMeasuredWidth(), t + c.getMeasuredHeight());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            Behavior b = behavior(c);
            if (b == null) continue;
            b.onLayoutChild(this, c, getLayoutDirection());
            for (int j = 0; j < getChildCount(); j++) {
                View d = getChildAt(j);
                if (d != c && b.layoutDependsOn(this, c, d)) b.onDependentViewChanged(this, c, d);
            }
        }
    }

    @SuppressWarnings("rawtypes")
    private static Behavior behavior(View child) {
        return child.getLayoutParams() instanceof LayoutParams ? ((LayoutParams) child.getLayoutParams()).behavior : null;
    }

    private View touchChild;

    @Override
    @SuppressWarnings("unchecked")
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) touchChild = null;
        for (int i = getChildCount() - 1; i >= 0 && touchChild == null; i--) {
            View c = getChildAt(i);
            Behavior b = behavior(c);
            if (b != null && b.onInterceptTouchEvent(this, c, ev)) touchChild = c;
        }
        return touchChild != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onTouchEvent(MotionEvent ev) {
        // as the library: with no child intercepting, the behaviors are offered the touch, top child first
        for (int i = getChildCount() - 1; i >= 0 && touchChild == null && ev.getActionMasked() == MotionEvent.ACTION_DOWN; i--) {
            View c = getChildAt(i);
            Behavior cb = behavior(c);
            if (cb != null && cb.onTouchEvent(this, c, ev)) touchChild = c;
        }
        Behavior b = touchChild == null ? null : behavior(touchChild);
        boolean handled = b != null && b.onTouchEvent(this, touchChild, ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) touchChild = null;
        return handled || super.onTouchEvent(ev);
    }

    private final java.util.List<View> nestedChildren = new java.util.ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public boolean onStartNestedScroll(View child, View target, int axes) {
        nestedChildren.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            Behavior b = behavior(c);
            if (b != null && b.onStartNestedScroll(this, c, child, target, axes, 0)) nestedChildren.add(c);
        }
        return !nestedChildren.isEmpty();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        for (View c : nestedChildren) behavior(c).onNestedScrollAccepted(this, c, child, target, axes, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int[] each = new int[2];
        for (View c : nestedChildren) {
            each[0] = 0;
            each[1] = 0;
            behavior(c).onNestedPreScroll(this, c, target, dx, dy, each, 0);
            consumed[0] = dx > 0 ? Math.max(consumed[0], each[0]) : Math.min(consumed[0], each[0]);
            consumed[1] = dy > 0 ? Math.max(consumed[1], each[1]) : Math.min(consumed[1], each[1]);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        for (View c : nestedChildren) {
            behavior(c).onNestedScroll(this, c, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0, new int[2]);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean handled = false;
        for (View c : nestedChildren) handled |= behavior(c).onNestedPreFling(this, c, target, velocityX, velocityY);
        return handled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        boolean handled = false;
        for (View c : nestedChildren) handled |= behavior(c).onNestedFling(this, c, target, velocityX, velocityY, consumed);
        return handled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        for (View c : nestedChildren) behavior(c).onStopNestedScroll(this, c, target, 0);
        nestedChildren.clear();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            Behavior b = behavior(c);
            if (b != null && b.layoutDependsOn(this, c, child)) b.onDependentViewRemoved(this, c, child);
        }
    }

    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        public void onAttachedToLayoutParams(LayoutParams params) {
        }

        public void onDetachedFromLayoutParams() {
        }

        public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }

        public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }

        public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        }

        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }

        public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed,
                                      int parentHeightMeasureSpec, int heightUsed) {
            return false;
        }

        public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                           View target, int axes, int type) {
            return false;
        }

        public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                           View target, int axes, int type) {
        }

        public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        }

        public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
                                   int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        }

        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy,
                                      int[] consumed, int type) {
        }

        public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX,
                                     float velocityY, boolean consumed) {
            return false;
        }

        public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX,
                                        float velocityY) {
            return false;
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior behavior;
        boolean scrollingBehavior;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            String b = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_behavior");
            if (b != null && b.startsWith("@")) {
                int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "layout_behavior", 0);
                b = res != 0 ? c.getString(res) : b;
            }
            scrollingBehavior = b != null && (b.contains("ScrollingViewBehavior") || b.contains("scrolling_view_behavior"));
            if (b != null && !b.isEmpty() && !b.startsWith("@")) {
                String name = b.startsWith(".") ? c.getPackageName() + b : b.indexOf('.') < 0 ? c.getPackageName() + "." + b : b;
                try {
                    setBehavior((Behavior) Class.forName(name).getConstructor(Context.class, AttributeSet.class).newInstance(c, attrs));
                } catch (ReflectiveOperationException | ClassCastException e) {
                    if (!scrollingBehavior) throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
                }
            }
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

        public Behavior getBehavior() {
            return behavior;
        }

        public void setBehavior(Behavior behavior) {
            if (this.behavior != null) this.behavior.onDetachedFromLayoutParams();
            this.behavior = behavior;
            if (behavior != null) behavior.onAttachedToLayoutParams(this);
        }
    }
}
