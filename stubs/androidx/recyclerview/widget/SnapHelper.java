// Stand-in for androidx.recyclerview.widget.SnapHelper: when the list comes to rest after a scroll, moves
// it so that the view findSnapView picks sits where calculateDistanceToFinalSnap wants it.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class SnapHelper extends RecyclerView.OnFlingListener {
    RecyclerView mRecyclerView;
    boolean mScrolled;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                mScrolled = false;
                snapToTargetExistingView();
            }
        }
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) mScrolled = true;
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) return;
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView.setOnFlingListener(null);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            if (recyclerView.getOnFlingListener() != null) throw new IllegalStateException("An instance of OnFlingListener already set.");
            recyclerView.addOnScrollListener(mScrollListener);
            recyclerView.setOnFlingListener(this);
            recyclerView.post(this::snapToTargetExistingView);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) { return false; }

    void snapToTargetExistingView() {
        if (mRecyclerView == null) return;
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm == null) return;
        View snapView = findSnapView(lm);
        if (snapView == null) return;
        int[] d = calculateDistanceToFinalSnap(lm, snapView);
        if (d != null && (d[0] != 0 || d[1] != 0)) mRecyclerView.smoothScrollBy(d[0], d[1]);
    }

    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView);
    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);
    public abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY);

    /** The child whose centre is nearest the centre of the list's padded box. */
    static View findCenterView(RecyclerView.LayoutManager lm) {
        boolean hor = lm.canScrollHorizontally();
        int center = hor ? lm.getPaddingLeft() + (lm.getWidth() - lm.getPaddingLeft() - lm.getPaddingRight()) / 2
                : lm.getPaddingTop() + (lm.getHeight() - lm.getPaddingTop() - lm.getPaddingBottom()) / 2;
        View best = null;
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View c = lm.getChildAt(i);
            int cc = hor ? (lm.getDecoratedLeft(c) + lm.getDecoratedRight(c)) / 2 : (lm.getDecoratedTop(c) + lm.getDecoratedBottom(c)) / 2;
            int d = Math.abs(cc - center);
            if (d < bestDist) { bestDist = d; best = c; }
        }
        return best;
    }

    static int[] distanceToCenter(RecyclerView.LayoutManager lm, View v) {
        int[] out = new int[2];
        if (lm.canScrollHorizontally()) {
            int center = lm.getPaddingLeft() + (lm.getWidth() - lm.getPaddingLeft() - lm.getPaddingRight()) / 2;
            out[0] = (lm.getDecoratedLeft(v) + lm.getDecoratedRight(v)) / 2 - center;
        }
        if (lm.canScrollVertically()) {
            int center = lm.getPaddingTop() + (lm.getHeight() - lm.getPaddingTop() - lm.getPaddingBottom()) / 2;
            out[1] = (lm.getDecoratedTop(v) + lm.getDecoratedBottom(v)) / 2 - center;
        }
        return out;
    }
}
