// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager: spanCount lanes; each item goes to
// the lane that ends first, a full-span item starts below all lanes.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int GAP_HANDLING_NONE = 0;
    public static final int GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS = 2;

    int mSpanCount;
    int mOrientation;
    boolean mReverseLayout;
    int mGapStrategy = GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = Math.max(1, spanCount);
        mOrientation = orientation;
    }
    public StaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(attrs == null ? 1 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "spanCount", 1),
                attrs != null && attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", VERTICAL) == HORIZONTAL ? HORIZONTAL : VERTICAL);
    }

    public int getSpanCount() { return mSpanCount; }
    public void setSpanCount(int spanCount) { mSpanCount = Math.max(1, spanCount); requestLayout(); }
    public int getOrientation() { return mOrientation; }
    public void setOrientation(int orientation) { mOrientation = orientation; requestLayout(); }
    public boolean getReverseLayout() { return mReverseLayout; }
    public void setReverseLayout(boolean reverseLayout) { mReverseLayout = reverseLayout; requestLayout(); }
    public int getGapStrategy() { return mGapStrategy; }
    public void setGapStrategy(int gapStrategy) { mGapStrategy = gapStrategy; requestLayout(); }
    public void invalidateSpanAssignments() { requestLayout(); }
    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        requestLayout();
    }

    @Override public boolean canScrollHorizontally() { return mOrientation == HORIZONTAL; }
    @Override public boolean canScrollVertically() { return mOrientation == VERTICAL; }
    @Override boolean isHorizontalScroll() { return mOrientation == HORIZONTAL; }
    @Override boolean anchorAtEnd() { return mReverseLayout; }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == HORIZONTAL
                ? new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    @Override public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) { return new LayoutParams(c, attrs); }
    @Override public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }
    @Override public boolean checkLayoutParams(RecyclerView.LayoutParams lp) { return lp instanceof LayoutParams; }

    public int[] findFirstVisibleItemPositions(int[] into) { return find(into, true, false); }
    public int[] findFirstCompletelyVisibleItemPositions(int[] into) { return find(into, true, true); }
    public int[] findLastVisibleItemPositions(int[] into) { return find(into, false, false); }
    public int[] findLastCompletelyVisibleItemPositions(int[] into) { return find(into, false, true); }

    int[] find(int[] into, boolean first, boolean complete) {
        if (into == null) into = new int[mSpanCount];
        Arrays.fill(into, RecyclerView.NO_POSITION);
        if (mRecyclerView == null) return into;
        boolean hor = mOrientation == HORIZONTAL;
        int start = hor ? getPaddingLeft() : getPaddingTop();
        int end = hor ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom();
        List<RecyclerView.ViewHolder> hs = mRecyclerView.mHolders;
        for (int k = 0; k < hs.size(); k++) {
            int i = first ? k : hs.size() - 1 - k;
            if (hs.get(i) == null) continue;
            View c = hs.get(i).itemView;
            int a = hor ? c.getLeft() : c.getTop(), b = hor ? c.getRight() : c.getBottom();
            if (!(complete ? a >= start && b <= end : a < end && b > start)) continue;
            int lane = ((RecyclerView.LayoutParams) c.getLayoutParams()).mSpan;
            if (lane < into.length && into[lane] == RecyclerView.NO_POSITION) into[lane] = i;
        }
        return into;
    }

    @Override
    void measureItems(int widthSpec, int heightSpec) {
        RecyclerView rv = mRecyclerView;
        boolean hor = mOrientation == HORIZONTAL;
        int crossSpec = hor ? heightSpec : widthSpec;
        int crossPad = hor ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
        int crossAvail = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);
        int[] ends = new int[mSpanCount];
        for (RecyclerView.ViewHolder h : rv.mHolders) {
            View c = h.itemView;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int lane = 0, main;
            if (lp.mFullSpan) {
                main = max(ends);
                int spec = MeasureSpec.makeMeasureSpec(crossAvail + crossPad, MeasureSpec.EXACTLY);
                measureChild(c, hor ? widthSpec : spec, hor ? spec : heightSpec, hor);
            } else {
                for (int i = 1; i < mSpanCount; i++) if (ends[i] < ends[lane]) lane = i;
                main = ends[lane];
                int size = (lane + 1) * crossAvail / mSpanCount - lane * crossAvail / mSpanCount;
                int spec = MeasureSpec.makeMeasureSpec(size + crossPad, MeasureSpec.EXACTLY);
                measureChild(c, hor ? widthSpec : spec, hor ? spec : heightSpec, hor);
            }
            lp.mSpan = lane;
            int cross = lane * crossAvail / mSpanCount;
            setOuterPosition(c, hor ? main : cross, hor ? cross : main);
            int end = main + (hor ? outerWidth(c) : outerHeight(c));
            if (lp.mFullSpan) Arrays.fill(ends, end); else ends[lane] = end;
        }
        int main = max(ends);
        if (mReverseLayout) {
            for (RecyclerView.ViewHolder h : rv.mHolders) {
                View c = h.itemView;
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) c.getLayoutParams();
                if (hor) lp.mLeft = main - lp.mLeft - c.getMeasuredWidth();
                else lp.mTop = main - lp.mTop - c.getMeasuredHeight();
            }
        }
        mContentWidth = hor ? main : crossAvail;
        mContentHeight = hor ? crossAvail : main;
    }

    private static int max(int[] a) {
        int m = 0;
        for (int v : a) m = Math.max(m, v);
        return m;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public static final int INVALID_SPAN_ID = -1;
        boolean mFullSpan;

        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(ViewGroup.MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
        public LayoutParams(RecyclerView.LayoutParams source) { super(source); }

        public void setFullSpan(boolean fullSpan) { mFullSpan = fullSpan; }
        public boolean isFullSpan() { return mFullSpan; }
        public final int getSpanIndex() { return mViewHolder == null ? INVALID_SPAN_ID : mSpan; }
    }
}
