// Stand-in for material's AppBarLayout: a vertical LinearLayout at the top of a CoordinatorLayout; its
// children with scroll flags make up the range it can collapse by, and offset listeners hear each change
// (setExpanded moves it to either end).
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<BaseOnOffsetChangedListener> listeners = new ArrayList<>();
    private int offset;
    private int dispatchedOffset = Integer.MIN_VALUE;

    public AppBarLayout(Context context) { this(context, null); }
    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(BaseOnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) { addOnOffsetChangedListener((BaseOnOffsetChangedListener) listener); }
    public void removeOnOffsetChangedListener(BaseOnOffsetChangedListener listener) { listeners.remove(listener); }
    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) { removeOnOffsetChangedListener((BaseOnOffsetChangedListener) listener); }

    /** Height of the leading children that scroll off; an exit-until-collapsed child keeps its minimum height. */
    public final int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int flags = lp.scrollFlags;
            if ((flags & LayoutParams.SCROLL_FLAG_SCROLL) == 0) break;
            range += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if ((flags & LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                range -= child.getMinimumHeight();
                break;
            }
        }
        return Math.max(0, range);
    }

    public void setExpanded(boolean expanded) { setExpanded(expanded, true); }
    public void setExpanded(boolean expanded, boolean animate) {
        offset = expanded ? 0 : -getTotalScrollRange();
        dispatchOffset();
    }

    @SuppressWarnings("unchecked")
    void dispatchOffset() {
        if (offset == dispatchedOffset) return;
        dispatchedOffset = offset;
        // the bar moves by its offset and the scrolling sibling follows its bottom
        setTranslationY(offset);
        if (getParent() instanceof CoordinatorLayout && !isInLayout()) getParent().requestLayout();
        for (BaseOnOffsetChangedListener l : new ArrayList<>(listeners)) l.onOffsetChanged(this, offset);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        offset = Math.max(-getTotalScrollRange(), offset);
        dispatchOffset();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() { return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); }
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    public interface BaseOnOffsetChangedListener<T extends AppBarLayout> {
        void onOffsetChanged(T appBarLayout, int verticalOffset);
    }

    public interface OnOffsetChangedListener extends BaseOnOffsetChangedListener<AppBarLayout> {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_NO_SCROLL = 0;
        public static final int SCROLL_FLAG_SCROLL = 1;
        public static final int SCROLL_FLAG_EXIT_UNTIL_COLLAPSED = 1 << 1;
        public static final int SCROLL_FLAG_ENTER_ALWAYS = 1 << 2;
        public static final int SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED = 1 << 3;
        public static final int SCROLL_FLAG_SNAP = 1 << 4;
        public static final int SCROLL_FLAG_SNAP_MARGINS = 1 << 5;

        int scrollFlags = SCROLL_FLAG_SCROLL;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // as the library: a child written in a layout scrolls only with app:layout_scrollFlags
            scrollFlags = SCROLL_FLAG_NO_SCROLL;
            int id = c.getResources().getIdentifier("layout_scrollFlags", "attr", c.getPackageName());
            if (id != 0) {
                TypedArray a = c.obtainStyledAttributes(attrs, new int[]{id});
                scrollFlags = a.getInt(0, SCROLL_FLAG_NO_SCROLL);
                a.recycle();
            }
        }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(ViewGroup.LayoutParams p) { super(p); }
        public LayoutParams(MarginLayoutParams source) { super(source); }

        public void setScrollFlags(int flags) { scrollFlags = flags; }
        public int getScrollFlags() { return scrollFlags; }
    }

    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {
        private DragCallback dragCallback;

        public Behavior() { }
        public Behavior(Context context, AttributeSet attrs) { super(context, attrs); }

        public void setDragCallback(DragCallback callback) { dragCallback = callback; }

        private AppBarLayout child;

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
            this.child = child;
            return super.onLayoutChild(parent, child, layoutDirection);
        }

        /** Scrolls the laid-out bar to offset (0 fully open, down to minus its scroll range), as a drag would. */
        public boolean setTopAndBottomOffset(int offset) {
            if (child == null) return false;
            child.offset = Math.max(-child.getTotalScrollRange(), Math.min(0, offset));
            child.dispatchOffset();
            return true;
        }

        private float downY;
        private int downOffset;
        private boolean dragging;

        private boolean canDrag(CoordinatorLayout parent, AppBarLayout child, float y) {
            return y >= child.getTop() + child.getTranslationY() && y < child.getBottom() + child.getTranslationY()
                    && child.getTotalScrollRange() > 0 && (dragCallback == null || dragCallback.canDrag(child));
        }

        /** As the library's header behavior: a vertical drag that starts on the bar scrolls it, when the drag callback allows. */
        @Override
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, android.view.MotionEvent ev) {
            this.child = child;
            if (ev.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
                dragging = false;
                downY = ev.getY();
                downOffset = child.offset;
            } else if (ev.getActionMasked() == android.view.MotionEvent.ACTION_MOVE && !dragging) {
                dragging = canDrag(parent, child, downY)
                        && Math.abs(ev.getY() - downY) > android.view.ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, android.view.MotionEvent ev) {
            this.child = child;
            switch (ev.getActionMasked()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    downOffset = child.offset;
                    dragging = canDrag(parent, child, downY);
                    return dragging;
                case android.view.MotionEvent.ACTION_MOVE:
                    if (dragging) setTopAndBottomOffset(downOffset + Math.round(ev.getY() - downY));
                    return dragging;
                default:
                    boolean was = dragging;
                    dragging = false;
                    return was;
            }
        }

        public abstract static class DragCallback {
            public abstract boolean canDrag(AppBarLayout appBarLayout);
        }
    }

    public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {
        public ScrollingViewBehavior() { }
        public ScrollingViewBehavior(Context context, AttributeSet attrs) { super(context, attrs); }
    }
}
