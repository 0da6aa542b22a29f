// Stand-in for androidx.recyclerview.widget.GridLayoutManager: a LinearLayoutManager whose rows hold
// spanCount lanes; SpanSizeLookup tells how many lanes an item takes.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    public static final int DEFAULT_SPAN_COUNT = -1;

    int mSpanCount;
    SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) { this(context, spanCount, VERTICAL, false); }
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }
    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSpanCount(attrs == null ? 1 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "spanCount", 1));
    }

    public int getSpanCount() { return mSpanCount; }
    public void setSpanCount(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        mSpanCount = spanCount;
        requestLayout();
    }
    public SpanSizeLookup getSpanSizeLookup() { return mSpanSizeLookup; }
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup == null ? new DefaultSpanSizeLookup() : spanSizeLookup;
        requestLayout();
    }

    @Override int laneCount() { return mSpanCount; }
    @Override int spanSizeOf(int position) { return mSpanSizeLookup.getSpanSize(position); }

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

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);

        public void setSpanIndexCacheEnabled(boolean cacheSpanIndices) { }
        public void setSpanGroupIndexCacheEnabled(boolean cacheSpanGroupIndices) { }
        public void invalidateSpanIndexCache() { }
        public void invalidateSpanGroupIndexCache() { }

        public int getSpanIndex(int position, int spanCount) {
            int span = 0;
            for (int i = 0; i <= position; i++) {
                int s = Math.min(spanCount, getSpanSize(i));
                if (span + s > spanCount) span = 0;
                if (i == position) return span;
                span += s;
            }
            return 0;
        }

        public int getSpanGroupIndex(int position, int spanCount) {
            int span = 0, group = 0;
            for (int i = 0; i <= position; i++) {
                int s = Math.min(spanCount, getSpanSize(i));
                if (span + s > spanCount) { span = 0; group++; }
                span += s;
            }
            return group;
        }
    }

    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override public int getSpanSize(int position) { return 1; }
        @Override public int getSpanIndex(int position, int spanCount) { return position % spanCount; }
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public static final int INVALID_SPAN_ID = -1;

        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(ViewGroup.MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
        public LayoutParams(RecyclerView.LayoutParams source) { super(source); }

        public int getSpanIndex() { return mViewHolder == null ? INVALID_SPAN_ID : mSpan; }
        public int getSpanSize() {
            RecyclerView rv = mViewHolder == null ? null : mViewHolder.mOwnerRecyclerView;
            if (rv == null || !(rv.getLayoutManager() instanceof GridLayoutManager)) return 1;
            return ((GridLayoutManager) rv.getLayoutManager()).spanSizeOf(mViewHolder.getLayoutPosition());
        }
    }
}
