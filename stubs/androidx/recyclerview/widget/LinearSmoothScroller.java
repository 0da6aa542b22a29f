// Stand-in for androidx.recyclerview.widget.LinearSmoothScroller: moves the list until the target item sits
// where calculateDtToFit puts it (start, end, or just inside the box).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    private final DisplayMetrics mDisplayMetrics;

    public LinearSmoothScroller(Context context) {
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * calculateSpeedPerPixel(mDisplayMetrics));
    }

    protected int calculateTimeForDeceleration(int dx) {
        return (int) Math.ceil(calculateTimeForScrolling(dx) / .3356);
    }

    protected int getHorizontalSnapPreference() { return SNAP_TO_ANY; }
    protected int getVerticalSnapPreference() { return SNAP_TO_ANY; }

    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case SNAP_TO_START:
                return boxStart - viewStart;
            case SNAP_TO_END:
                return boxEnd - viewEnd;
            case SNAP_TO_ANY:
                int dtStart = boxStart - viewStart;
                if (dtStart > 0) return dtStart;
                int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) return dtEnd;
                return 0;
            default:
                throw new IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
        }
    }

    public int calculateDyToMakeVisible(View view, int snapPreference) {
        RecyclerView.LayoutManager lm = view.getParent() instanceof RecyclerView ? ((RecyclerView) view.getParent()).getLayoutManager() : null;
        if (lm == null || !lm.canScrollVertically()) return 0;
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        return calculateDtToFit(lm.getDecoratedTop(view) - p.topMargin, lm.getDecoratedBottom(view) + p.bottomMargin,
                lm.getPaddingTop(), lm.getHeight() - lm.getPaddingBottom(), snapPreference);
    }

    public int calculateDxToMakeVisible(View view, int snapPreference) {
        RecyclerView.LayoutManager lm = view.getParent() instanceof RecyclerView ? ((RecyclerView) view.getParent()).getLayoutManager() : null;
        if (lm == null || !lm.canScrollHorizontally()) return 0;
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        return calculateDtToFit(lm.getDecoratedLeft(view) - p.leftMargin, lm.getDecoratedRight(view) + p.rightMargin,
                lm.getPaddingLeft(), lm.getWidth() - lm.getPaddingRight(), snapPreference);
    }

    @Override
    int distanceFor(RecyclerView rv, View target) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        return lm.canScrollHorizontally()
                ? -calculateDxToMakeVisible(target, getHorizontalSnapPreference())
                : -calculateDyToMakeVisible(target, getVerticalSnapPreference());
    }
}
