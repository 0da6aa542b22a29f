// Stand-in for relex's CircleIndicator2: a row of dots for the pages of a RecyclerView paged by a SnapHelper;
// the dot of the page in the snap position is full, the others faded.
package me.relex.circleindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class CircleIndicator2 extends LinearLayout {
    private RecyclerView mRecyclerView;
    private SnapHelper mSnapHelper;
    private int mLastPosition = -1;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int position = getSnapPosition();
            if (position != RecyclerView.NO_POSITION && position != mLastPosition) animatePageSelected(position);
        }
    };
    private final RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { refresh(); }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) { refresh(); }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { refresh(); }
    };

    public CircleIndicator2(Context context) { this(context, null); }
    public CircleIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void attachToRecyclerView(RecyclerView recyclerView, SnapHelper snapHelper) {
        mRecyclerView = recyclerView;
        mSnapHelper = snapHelper;
        mLastPosition = -1;
        refresh();
        recyclerView.removeOnScrollListener(mScrollListener);
        recyclerView.addOnScrollListener(mScrollListener);
    }

    public RecyclerView.AdapterDataObserver getAdapterDataObserver() { return mAdapterDataObserver; }

    void refresh() {
        if (mRecyclerView == null) return;
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int position = getSnapPosition();
        createIndicators(count, position == RecyclerView.NO_POSITION ? 0 : position);
    }

    int getSnapPosition() {
        if (mRecyclerView == null || mSnapHelper == null || mRecyclerView.getLayoutManager() == null) return RecyclerView.NO_POSITION;
        View snap = mSnapHelper.findSnapView(mRecyclerView.getLayoutManager());
        return snap == null ? RecyclerView.NO_POSITION : mRecyclerView.getLayoutManager().getPosition(snap);
    }

    public void createIndicators(int count, int currentPosition) {
        removeAllViews();
        int size = Math.round(5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(0xFFFFFFFF);
            dot.setBackground(d);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        mLastPosition = -1;
        if (count > 0) animatePageSelected(Math.min(currentPosition, count - 1));
    }

    public void animatePageSelected(int position) {
        if (position >= getChildCount()) return;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(i == position ? 1f : .5f);
        mLastPosition = position;
    }
}
