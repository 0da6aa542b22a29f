// Stand-in for androidx.viewpager.widget.ViewPager: asks its PagerAdapter for every page, lays the pages side by
// side (separated by the page margin) and shows the current one by scrolling; a drag snaps to the nearest page.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    PagerAdapter mAdapter;
    final List<Object> mItems = new ArrayList<>();
    int mCurItem;
    int mPageMargin;
    int mOffscreenPageLimit = 1;
    final List<OnPageChangeListener> mListeners = new ArrayList<>();
    OnPageChangeListener mListener;
    PageTransformer mPageTransformer;
    float mDownX, mLastX;
    boolean mDragging;
    final int mTouchSlop;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override public void onChanged() { populate(); }
        @Override public void onInvalidated() { populate(); }
    };

    public ViewPager(Context context) { this(context, null); }
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            destroyItems();
        }
        mAdapter = adapter;
        mCurItem = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            populate();
        }
    }

    public PagerAdapter getAdapter() { return mAdapter; }

    void destroyItems() {
        mAdapter.startUpdate(this);
        for (int i = 0; i < mItems.size(); i++) mAdapter.destroyItem(this, i, mItems.get(i));
        mAdapter.finishUpdate(this);
        mItems.clear();
    }

    void populate() {
        if (mAdapter == null) return;
        if (!mItems.isEmpty()) destroyItems();
        mAdapter.startUpdate(this);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) mItems.add(mAdapter.instantiateItem(this, i));
        if (mCurItem >= count) mCurItem = Math.max(0, count - 1);
        if (count > 0) mAdapter.setPrimaryItem(this, mCurItem, mItems.get(mCurItem));
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    int positionOf(View child) {
        for (int i = 0; i < mItems.size(); i++) if (mAdapter.isViewFromObject(child, mItems.get(i))) return i;
        return -1;
    }

    int pageStride() { return getWidth() - getPaddingLeft() - getPaddingRight() + mPageMargin; }

    public void setCurrentItem(int item) { setCurrentItem(item, true); }
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        scrollTo(item * pageStride(), 0);
        if (item < mItems.size()) mAdapter.setPrimaryItem(this, item, mItems.get(item));
        if (changed) for (OnPageChangeListener l : listeners()) l.onPageSelected(item);
    }
    public int getCurrentItem() { return mCurItem; }

    public void setOffscreenPageLimit(int limit) { mOffscreenPageLimit = Math.max(1, limit); }
    public int getOffscreenPageLimit() { return mOffscreenPageLimit; }
    public void setPageMargin(int marginPixels) { mPageMargin = marginPixels; requestLayout(); }
    public int getPageMargin() { return mPageMargin; }
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) { mPageTransformer = transformer; }

    public void addOnPageChangeListener(OnPageChangeListener listener) { mListeners.add(listener); }
    public void removeOnPageChangeListener(OnPageChangeListener listener) { mListeners.remove(listener); }
    public void clearOnPageChangeListeners() { mListeners.clear(); }
    @Deprecated public void setOnPageChangeListener(OnPageChangeListener listener) { mListener = listener; }

    List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> l = new ArrayList<>(mListeners);
        if (mListener != null) l.add(mListener);
        return l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int stride = pageStride();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int pos = positionOf(c);
            if (pos < 0) continue;
            int left = getPaddingLeft() + pos * stride;
            c.layout(left, getPaddingTop(), left + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
        }
        if (!mDragging) scrollTo(mCurItem * stride, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int stride = pageStride();
        if (stride <= 0) return;
        int position = l / stride, px = l % stride;
        for (OnPageChangeListener lsn : listeners()) lsn.onPageScrolled(position, px / (float) stride, px);
        if (mPageTransformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                mPageTransformer.transformPage(c, (c.getLeft() - getPaddingLeft() - l) / (float) stride);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag(ev);
                    return true;
                }
        }
        return false;
    }

    void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastX = ev.getX();
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        for (OnPageChangeListener l : listeners()) l.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (Math.abs(ev.getX() - mDownX) <= mTouchSlop) return true;
                    startDrag(ev);
                }
                int max = (mAdapter.getCount() - 1) * pageStride();
                int x = (int) Math.max(0, Math.min(max, getScrollX() + mLastX - ev.getX()));
                mLastX = ev.getX();
                scrollTo(x, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int stride = pageStride();
                    setCurrentItem(stride <= 0 ? mCurItem : Math.round(getScrollX() / (float) stride), true);
                    for (OnPageChangeListener l : listeners()) l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                }
                return true;
        }
        return false;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
        @Override public void onPageSelected(int position) { }
        @Override public void onPageScrollStateChanged(int state) { }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
