// Stand-in for androidx.viewpager2.widget.ViewPager2: a ViewGroup holding a RecyclerView whose pages fill it,
// laid out one after another; swipes snap to the nearest page, setCurrentItem scrolls to a page, and page
// callbacks report scrolling and the selected page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends ViewGroup {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    final RecyclerView mRecyclerView;
    final LinearLayoutManager mLayoutManager;
    final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    int mCurrentItem;
    boolean mUserInputEnabled = true;
    boolean mSelectPending = true;
    int mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    int mScrollState = SCROLL_STATE_IDLE;
    PageTransformer mPageTransformer;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { onDataChanged(); }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) { onDataChanged(); }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { onDataChanged(); }
        @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { onDataChanged(); }
    };

    public ViewPager2(Context context) { this(context, null); }
    public ViewPager2(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context) {
            @Override public boolean onInterceptTouchEvent(MotionEvent e) { return mUserInputEnabled && super.onInterceptTouchEvent(e); }
            @Override public boolean onTouchEvent(MotionEvent e) { return mUserInputEnabled && super.onTouchEvent(e); }
        };
        mRecyclerView.setId(View.generateViewId());
        mLayoutManager = new LinearLayoutManager(context, ORIENTATION_HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) updateCurrentFromScroll();
                if (newState != mScrollState) {
                    mScrollState = newState;
                    for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageScrollStateChanged(newState);
                }
            }
            @Override public void onScrolled(RecyclerView rv, int dx, int dy) {
                dispatchScrolled();
                applyTransformer();
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecyclerView.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(mDataObserver);
        mRecyclerView.setAdapter(adapter);
        mCurrentItem = 0;
        mSelectPending = true;
        if (adapter != null) adapter.registerAdapterDataObserver(mDataObserver);
    }

    public RecyclerView.Adapter getAdapter() { return mRecyclerView.getAdapter(); }

    void onDataChanged() {
        int count = getItemCount();
        if (count == 0) {
            mSelectPending = true;
            return;
        }
        if (mCurrentItem >= count) setCurrentItem(count - 1, false);
        requestLayout();
    }

    int getItemCount() {
        RecyclerView.Adapter a = mRecyclerView.getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    public void setCurrentItem(int item) { setCurrentItem(item, true); }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = getItemCount();
        if (count <= 0) return;
        item = Math.max(0, Math.min(item, count - 1));
        if (item == mCurrentItem && !mSelectPending) return;
        mCurrentItem = item;
        mSelectPending = false;
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageSelected(item);
        if (smoothScroll) mRecyclerView.smoothScrollToPosition(item);
        else mRecyclerView.scrollToPosition(item);
    }

    public int getCurrentItem() { return mCurrentItem; }
    public int getScrollState() { return mScrollState; }

    void updateCurrentFromScroll() {
        int size = pageSize();
        if (size <= 0 || getItemCount() == 0) return;
        int offset = mLayoutManager.canScrollHorizontally() ? mRecyclerView.computeHorizontalScrollOffset() : mRecyclerView.computeVerticalScrollOffset();
        int page = Math.max(0, Math.min(getItemCount() - 1, Math.round(offset / (float) size)));
        if (page != mCurrentItem || mSelectPending) {
            mCurrentItem = page;
            mSelectPending = false;
            for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageSelected(page);
        }
    }

    int pageSize() {
        return mLayoutManager.canScrollHorizontally()
                ? mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight()
                : mRecyclerView.getHeight() - mRecyclerView.getPaddingTop() - mRecyclerView.getPaddingBottom();
    }

    void dispatchScrolled() {
        int size = pageSize();
        if (size <= 0) return;
        int offset = mLayoutManager.canScrollHorizontally() ? mRecyclerView.computeHorizontalScrollOffset() : mRecyclerView.computeVerticalScrollOffset();
        int position = offset / size, px = offset % size;
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageScrolled(position, px / (float) size, px);
    }

    void applyTransformer() {
        if (mPageTransformer == null) return;
        int size = pageSize();
        if (size <= 0) return;
        boolean hor = mLayoutManager.canScrollHorizontally();
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View page = mRecyclerView.getChildAt(i);
            int start = hor ? page.getLeft() - mRecyclerView.getPaddingLeft() : page.getTop() - mRecyclerView.getPaddingTop();
            mPageTransformer.transformPage(page, start / (float) size);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) { mCallbacks.add(callback); }
    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) { mCallbacks.remove(callback); }

    public void setOrientation(int orientation) { mLayoutManager.setOrientation(orientation); }
    public int getOrientation() { return mLayoutManager.getOrientation(); }
    public void setUserInputEnabled(boolean enabled) { mUserInputEnabled = enabled; }
    public boolean isUserInputEnabled() { return mUserInputEnabled; }
    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        mOffscreenPageLimit = limit;
    }
    public int getOffscreenPageLimit() { return mOffscreenPageLimit; }
    public void setPageTransformer(PageTransformer transformer) {
        mPageTransformer = transformer;
        requestTransform();
    }
    public PageTransformer getPageTransformer() { return mPageTransformer; }
    public void requestTransform() { post(this::applyTransformer); }
    public void addItemDecoration(RecyclerView.ItemDecoration decor) { mRecyclerView.addItemDecoration(decor); }
    public void addItemDecoration(RecyclerView.ItemDecoration decor, int index) { mRecyclerView.addItemDecoration(decor, index); }
    public void removeItemDecoration(RecyclerView.ItemDecoration decor) { mRecyclerView.removeItemDecoration(decor); }
    public int getItemDecorationCount() { return mRecyclerView.getItemDecorationCount(); }
    public void invalidateItemDecorations() { mRecyclerView.invalidateItemDecorations(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mRecyclerView, widthMeasureSpec, heightMeasureSpec);
        int w = mRecyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int h = mRecyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRecyclerView.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        if (mSelectPending && getItemCount() > 0) {
            mSelectPending = false;
            int item = Math.min(mCurrentItem, getItemCount() - 1);
            mCurrentItem = item;
            for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageSelected(item);
            if (item > 0) mRecyclerView.scrollToPosition(item);
        }
        applyTransformer();
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
        public void onPageSelected(int position) { }
        public void onPageScrollStateChanged(int state) { }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
