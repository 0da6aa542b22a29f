// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: places the items one after another along
// its orientation (GridLayoutManager adds lanes); reverseLayout and stackFromEnd keep the list at its end.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;

import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    int mOrientation;
    boolean mReverseLayout;
    boolean mStackFromEnd;
    int mInitialPrefetchItemCount = 2;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs != null && attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", VERTICAL) == HORIZONTAL ? HORIZONTAL : VERTICAL,
                attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "reverseLayout", false));
        mStackFromEnd = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "stackFromEnd", false);
    }

    @Override public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
    @Override public boolean canScrollHorizontally() { return mOrientation == HORIZONTAL; }
    @Override public boolean canScrollVertically() { return mOrientation == VERTICAL; }
    @Override boolean isHorizontalScroll() { return mOrientation == HORIZONTAL; }
    @Override boolean anchorAtEnd() { return mReverseLayout != mStackFromEnd; }

    public int getOrientation() { return mOrientation; }
    public void setOrientation(int orientation) { mOrientation = orientation; requestLayout(); }
    public boolean getReverseLayout() { return mReverseLayout; }
    public void setReverseLayout(boolean reverseLayout) { mReverseLayout = reverseLayout; requestLayout(); }
    public boolean getStackFromEnd() { return mStackFromEnd; }
    public void setStackFromEnd(boolean stackFromEnd) { mStackFromEnd = stackFromEnd; requestLayout(); }
    public void setInitialPrefetchItemCount(int count) { mInitialPrefetchItemCount = count; }
    public int getInitialPrefetchItemCount() { return mInitialPrefetchItemCount; }

    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) return null;
        int dir = (targetPosition < getPosition(getChildAt(0))) != mReverseLayout ? -1 : 1;
        return mOrientation == HORIZONTAL ? new PointF(dir, 0) : new PointF(0, dir);
    }

    public int findFirstVisibleItemPosition() { return find(true, false); }
    public int findFirstCompletelyVisibleItemPosition() { return find(true, true); }
    public int findLastVisibleItemPosition() { return find(false, false); }
    public int findLastCompletelyVisibleItemPosition() { return find(false, true); }

    /** First/last position whose view lies (partly or wholly) inside the list's padded box. */
    int find(boolean first, boolean complete) {
        if (mRecyclerView == null) return RecyclerView.NO_POSITION;
        List<RecyclerView.ViewHolder> hs = mRecyclerView.mHolders;
        int start = mOrientation == HORIZONTAL ? getPaddingLeft() : getPaddingTop();
        int end = mOrientation == HORIZONTAL ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom();
        int n = hs.size();
        for (int k = 0; k < n; k++) {
            int i = first ? k : n - 1 - k;
            if (hs.get(i) == null) continue;
            View c = hs.get(i).itemView;
            int a = mOrientation == HORIZONTAL ? c.getLeft() : c.getTop();
            int b = mOrientation == HORIZONTAL ? c.getRight() : c.getBottom();
            boolean in = complete ? a >= start && b <= end : a < end && b > start;
            if (in) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    int laneCount() { return 1; }
    int spanSizeOf(int position) { return 1; }

    @Override
    void assignSpans() {
        int lanes = Math.max(1, laneCount()), span = 0;
        for (RecyclerView.ViewHolder h : mRecyclerView.mHolders) {
            int s = Math.min(lanes, Math.max(1, spanSizeOf(h.mPosition)));
            if (span > 0 && span + s > lanes) span = 0;
            ((RecyclerView.LayoutParams) h.itemView.getLayoutParams()).mSpan = span;
            span += s;
        }
    }

    @Override
    void measureItems(int widthSpec, int heightSpec) {
        RecyclerView rv = mRecyclerView;
        List<RecyclerView.ViewHolder> hs = rv.mHolders;
        boolean hor = mOrientation == HORIZONTAL;
        int lanes = Math.max(1, laneCount());
        int crossSpec = hor ? heightSpec : widthSpec;
        int crossPad = hor ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
        int crossAvail = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);
        if (lanes > 1 && MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED) {
            int laneMax = 0;
            for (RecyclerView.ViewHolder h : hs) {
                measureChild(h.itemView, widthSpec, heightSpec, hor);
                laneMax = Math.max(laneMax, hor ? outerHeight(h.itemView) : outerWidth(h.itemView));
            }
            crossAvail = laneMax * lanes;
        }
        int n = hs.size();
        int main = 0, crossMax = 0, i = 0;
        while (i < n) {
            int start = i, used = 0;
            while (i < n) {
                int s = Math.min(lanes, Math.max(1, spanSizeOf(i)));
                if (used > 0 && used + s > lanes) break;
                used += s;
                i++;
            }
            int rowMain = 0, span = 0;
            for (int k = start; k < i; k++) {
                View c = hs.get(k).itemView;
                int s = Math.min(lanes, Math.max(1, spanSizeOf(k)));
                int laneStart = 0;
                if (lanes == 1) {
                    measureChild(c, widthSpec, heightSpec, hor);
                } else {
                    laneStart = span * crossAvail / lanes;
                    int laneSpec = MeasureSpec.makeMeasureSpec((span + s) * crossAvail / lanes - laneStart + crossPad, MeasureSpec.EXACTLY);
                    measureChild(c, hor ? widthSpec : laneSpec, hor ? laneSpec : heightSpec, hor);
                }
                span += s;
                int om = hor ? outerWidth(c) : outerHeight(c);
                rowMain = Math.max(rowMain, om);
                crossMax = Math.max(crossMax, lanes == 1 ? (hor ? outerHeight(c) : outerWidth(c)) : crossAvail);
                setOuterPosition(c, hor ? main : laneStart, hor ? laneStart : main);
            }
            main += rowMain;
        }
        if (mReverseLayout) {
            for (RecyclerView.ViewHolder h : hs) {
                View c = h.itemView;
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) c.getLayoutParams();
                if (hor) lp.mLeft = main - lp.mLeft - c.getMeasuredWidth();
                else lp.mTop = main - lp.mTop - c.getMeasuredHeight();
            }
        }
        mContentWidth = hor ? main : crossMax;
        mContentHeight = hor ? crossMax : main;
    }
}
