// Stand-in for androidx.recyclerview.widget.RecyclerView (not on Maven Central): a ViewGroup that asks its
// Adapter for a view holder per item, binds it, lets its LayoutManager measure and place the items, and
// scrolls them by an offset (drag, scrollBy, scrollToPosition).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter mAdapter;
    LayoutManager mLayout;
    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    final ArrayList<OnItemTouchListener> mTouchListeners = new ArrayList<>();
    OnScrollListener mScrollListener;
    OnFlingListener mOnFlingListener;
    ItemAnimator mItemAnimator = new DefaultItemAnimator();
    RecycledViewPool mPool = new RecycledViewPool();
    final State mState = new State();
    final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override public void onChanged() { assertNotInLayout(); markStructureChanged(); }
        @Override public void onItemRangeChanged(int start, int count, Object payload) {
            assertNotInLayout();
            if (mStructureDirty) return;
            for (int i = start; i < start + count; i++) {
                List<Object> p = mChanged.get(i);
                if (p == null) mChanged.put(i, p = new ArrayList<>());
                p.add(payload != null ? payload : FULL);
            }
            requestLayout();
        }
        @Override public void onItemRangeInserted(int start, int count) {
            assertNotInLayout();
            if (mStructureDirty || start < 0 || start > mHolders.size()) { markStructureChanged(); return; }
            for (int i = 0; i < count; i++) mHolders.add(start, null);
            requestLayout();
        }
        @Override public void onItemRangeRemoved(int start, int count) {
            assertNotInLayout();
            if (mStructureDirty || start < 0 || start + count > mHolders.size()) { markStructureChanged(); return; }
            for (int i = 0; i < count; i++) {
                ViewHolder h = mHolders.remove(start);
                if (h != null) recycle(h, true);
            }
            requestLayout();
        }
        @Override public void onItemRangeMoved(int from, int to, int count) {
            assertNotInLayout();
            if (mStructureDirty || count != 1 || from < 0 || to < 0 || from >= mHolders.size() || to >= mHolders.size()) {
                markStructureChanged();
                return;
            }
            mHolders.add(to, mHolders.remove(from));
            requestLayout();
        }
    };
    static final Object FULL = new Object();
    boolean mStructureDirty = true;
    boolean mComputingLayout;
    final SparseArray<List<Object>> mChanged = new SparseArray<>();
    int mScrollState = SCROLL_STATE_IDLE;
    boolean mHasFixedSize;
    int mTouchSlop;
    float mLastX, mLastY, mDownX, mDownY;
    OnItemTouchListener mActiveTouchListener;

    public RecyclerView(Context context) { this(context, null); }
    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        String lm = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layoutManager");
        if (lm != null && !lm.trim().isEmpty()) {
            // app:layoutManager names the class; short names are in this package, a leading dot in the app's
            String name = lm.trim();
            name = name.startsWith(".") ? context.getPackageName() + name
                    : name.contains(".") ? name : RecyclerView.class.getPackage().getName() + "." + name;
            try {
                Class<? extends LayoutManager> c = Class.forName(name, false, context.getClassLoader()).asSubclass(LayoutManager.class);
                try {
                    setLayoutManager(c.getConstructor(Context.class, AttributeSet.class, int.class, int.class).newInstance(context, attrs, defStyle, 0));
                } catch (NoSuchMethodException e) {
                    setLayoutManager(c.getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException(attrs.getPositionDescription() + ": Could not instantiate the LayoutManager: " + name, e);
            }
        }
    }

    void markStructureChanged() {
        mStructureDirty = true;
        mChanged.clear();
        requestLayout();
        invalidate();
    }

    public void setAdapter(Adapter adapter) { swapAdapter(adapter, true); mPool.clear(); }

    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        for (ViewHolder h : mHolders) if (h != null) recycle(h, true);
        mHolders.clear();
        removeAllViews();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        if (mLayout != null) {
            mLayout.mScroll = 0;
            mLayout.mLastMax = -1;
        }
        markStructureChanged();
    }

    public Adapter getAdapter() { return mAdapter; }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                ViewHolder h = getChildViewHolder(c);
                LayoutParams lp = (LayoutParams) layout.generateLayoutParams(c.getLayoutParams());
                lp.mViewHolder = h;
                c.setLayoutParams(lp);
            }
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() { return mLayout; }

    public void setHasFixedSize(boolean hasFixedSize) { mHasFixedSize = hasFixedSize; }
    public boolean hasFixedSize() { return mHasFixedSize; }
    public void setItemViewCacheSize(int size) { }
    public RecycledViewPool getRecycledViewPool() { return mPool; }
    public void setRecycledViewPool(RecycledViewPool pool) { mPool = pool == null ? new RecycledViewPool() : pool; }
    public ItemAnimator getItemAnimator() { return mItemAnimator; }
    public void setItemAnimator(ItemAnimator animator) { mItemAnimator = animator; }
    public boolean isComputingLayout() { return mComputingLayout; }

    void assertNotInLayout() {
        if (mComputingLayout) throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling " + this);
    }
    public boolean hasPendingAdapterUpdates() { return mStructureDirty || mChanged.size() > 0; }
    public void setOnFlingListener(OnFlingListener listener) { mOnFlingListener = listener; }
    public OnFlingListener getOnFlingListener() { return mOnFlingListener; }

    public void addItemDecoration(ItemDecoration decor) { addItemDecoration(decor, -1); }
    public void addItemDecoration(ItemDecoration decor, int index) {
        if (index < 0) mDecorations.add(decor); else mDecorations.add(index, decor);
        invalidateItemDecorations();
    }
    public void removeItemDecoration(ItemDecoration decor) {
        mDecorations.remove(decor);
        invalidateItemDecorations();
    }
    public void removeItemDecorationAt(int index) { removeItemDecoration(mDecorations.get(index)); }
    public int getItemDecorationCount() { return mDecorations.size(); }
    public ItemDecoration getItemDecorationAt(int index) { return mDecorations.get(index); }
    public void invalidateItemDecorations() { requestLayout(); invalidate(); }

    public void addOnScrollListener(OnScrollListener l) { mScrollListeners.add(l); }
    public void removeOnScrollListener(OnScrollListener l) { mScrollListeners.remove(l); }
    public void clearOnScrollListeners() { mScrollListeners.clear(); }
    @Deprecated public void setOnScrollListener(OnScrollListener l) { mScrollListener = l; }
    public void addOnItemTouchListener(OnItemTouchListener l) { mTouchListeners.add(l); }
    public void removeOnItemTouchListener(OnItemTouchListener l) { mTouchListeners.remove(l); }

    // ---- holders ----

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child == null ? null : child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }
    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.getAbsoluteAdapterPosition();
    }
    public int getChildLayoutPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.getLayoutPosition();
    }
    public long getChildItemId(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_ID : h.getItemId();
    }
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }
    public ViewHolder findViewHolderForLayoutPosition(int position) { return findViewHolderForAdapterPosition(position); }
    public ViewHolder findViewHolderForItemId(long id) {
        for (ViewHolder h : mHolders) if (h != null && h.mItemId == id) return h;
        return null;
    }
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            if (c.getVisibility() == VISIBLE && x >= c.getLeft() + c.getTranslationX() && x <= c.getRight() + c.getTranslationX()
                    && y >= c.getTop() + c.getTranslationY() && y <= c.getBottom() + c.getTranslationY()) return c;
        }
        return null;
    }
    public View findContainingItemView(View view) {
        View v = view;
        while (v != null && v.getParent() != this) {
            if (!(v.getParent() instanceof View)) return null;
            v = (View) v.getParent();
        }
        return v;
    }
    public ViewHolder findContainingViewHolder(View view) {
        View v = findContainingItemView(view);
        return v == null ? null : getChildViewHolder(v);
    }

    /** Brings the holders in line with the adapter: one holder per item, bound, in item order. */
    void syncHolders() {
        if (mAdapter == null) {
            if (!mHolders.isEmpty()) {
                for (ViewHolder h : mHolders) if (h != null) recycle(h, true);
                mHolders.clear();
            }
            mStructureDirty = false;
            return;
        }
        if (!mStructureDirty && mHolders.size() == mAdapter.getItemCount()) {
            // apply the item-level updates: new items get a holder, moved ones keep theirs
            for (int i = 0; i < mHolders.size(); i++) {
                ViewHolder h = mHolders.get(i);
                int type = mAdapter.getItemViewType(i);
                if (h != null && h.mItemViewType != type) {
                    // the item at this place now wants another kind of view
                    recycle(h, true);
                    h = null;
                }
                if (h == null) {
                    h = mPool.getRecycledView(type);
                    if (h == null) h = mAdapter.createViewHolder(this, type);
                    mHolders.set(i, h);
                    h.mOwnerRecyclerView = this;
                    h.mBindingAdapter = mAdapter;
                    LayoutParams lp = layoutParamsFor(h.itemView);
                    lp.mViewHolder = h;
                    if (h.itemView.getParent() instanceof ViewGroup) ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
                    addViewInLayout(h.itemView, -1, lp, true);
                    mAdapter.onViewAttachedToWindow(h);
                    bind(h, i, Collections.emptyList());
                    mChanged.remove(i);
                }
                h.mPosition = i;
            }
            for (int k = 0; k < mChanged.size(); k++) {
                int pos = mChanged.keyAt(k);
                if (pos >= mHolders.size()) continue;
                List<Object> p = mChanged.valueAt(k);
                bind(mHolders.get(pos), pos, p.contains(FULL) ? Collections.emptyList() : p);
            }
            mChanged.clear();
            return;
        }
        mStructureDirty = false;
        mChanged.clear();
        int n = mAdapter.getItemCount();
        SparseArray<ArrayDeque<ViewHolder>> byType = new SparseArray<>();
        ArrayList<ViewHolder> byId = new ArrayList<>();
        for (ViewHolder h : mHolders) {
            if (h == null) continue;
            ArrayDeque<ViewHolder> q = byType.get(h.mItemViewType);
            if (q == null) byType.put(h.mItemViewType, q = new ArrayDeque<>());
            q.add(h);
            byId.add(h);
        }
        boolean stable = mAdapter.hasStableIds();
        ArrayList<ViewHolder> next = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder h = null;
            if (stable) {
                long id = mAdapter.getItemId(i);
                for (ViewHolder c : byId) if (c.mItemId == id && c.mItemViewType == type) { h = c; break; }
                if (h != null) byType.get(type).remove(h);
            }
            ArrayDeque<ViewHolder> q = byType.get(type);
            if (h == null && q != null && !q.isEmpty()) h = q.poll();
            if (h != null) byId.remove(h);
            if (h == null) h = mPool.getRecycledView(type);
            if (h == null) h = mAdapter.createViewHolder(this, type);
            // as the library, an item view has its RecyclerView params before it is placed (a bind that throws below leaves none without)
            LayoutParams lp = layoutParamsFor(h.itemView);
            if (lp != h.itemView.getLayoutParams()) h.itemView.setLayoutParams(lp);
            next.add(h);
        }
        for (int k = 0; k < byType.size(); k++) for (ViewHolder h : byType.valueAt(k)) recycle(h, true);
        HashSet<View> wasChild = new HashSet<>();
        for (int i = 0; i < getChildCount(); i++) wasChild.add(getChildAt(i));
        mHolders.clear();
        mHolders.addAll(next);
        detachAllViewsFromParent();
        for (int i = 0; i < n; i++) {
            ViewHolder h = next.get(i);
            h.mPosition = i;
            h.mOwnerRecyclerView = this;
            h.mBindingAdapter = mAdapter;
            View v = h.itemView;
            LayoutParams lp = layoutParamsFor(v);
            lp.mViewHolder = h;
            if (wasChild.contains(v)) {
                attachViewToParent(v, -1, lp);
            } else {
                if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
                addViewInLayout(v, -1, lp, true);
                mAdapter.onViewAttachedToWindow(h);
            }
            bind(h, i, Collections.emptyList());
        }
        for (View v : wasChild) if (v.getParent() == null) removeDetachedView(v, false);
    }

    LayoutParams layoutParamsFor(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (mLayout != null) {
            if (p == null) return (LayoutParams) mLayout.generateDefaultLayoutParams();
            if (!mLayout.checkLayoutParams(p)) return (LayoutParams) mLayout.generateLayoutParams(p);
            return (LayoutParams) p;
        }
        if (p instanceof LayoutParams) return (LayoutParams) p;
        return p == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : new LayoutParams(p);
    }

    @SuppressWarnings("unchecked")
    void bind(ViewHolder h, int position, List<Object> payloads) {
        h.mPosition = position;
        if (mAdapter.hasStableIds()) h.mItemId = mAdapter.getItemId(position);
        mAdapter.onBindViewHolder(h, position, payloads);
    }

    void recycle(ViewHolder h, boolean remove) {
        if (remove && h.itemView.getParent() == this) {
            removeViewInLayout(h.itemView);
            if (mAdapter != null) mAdapter.onViewDetachedFromWindow(h);
        }
        if (mAdapter != null) mAdapter.onViewRecycled(h);
        h.mPosition = NO_POSITION;
        h.mOwnerRecyclerView = null;
        if (h.isRecyclable()) mPool.putRecycledView(h);
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        mComputingLayout = true;
        try {
            measureInternal(widthSpec, heightSpec);
        } finally {
            mComputingLayout = false;
        }
    }

    private void measureInternal(int widthSpec, int heightSpec) {
        syncHolders();
        if (mLayout == null) {
            // as the library: with no layout manager, a wrapping list takes only its padding
            setMeasuredDimension(resolve(widthSpec, getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                    resolve(heightSpec, getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
            return;
        }
        mState.mItemCount = mHolders.size();
        mLayout.assignSpans();
        for (ViewHolder h : mHolders) {
            LayoutParams lp = (LayoutParams) h.itemView.getLayoutParams();
            Rect r = lp.mDecorInsets;
            r.set(0, 0, 0, 0);
            Rect tmp = new Rect();
            for (ItemDecoration d : mDecorations) {
                tmp.setEmpty();
                d.getItemOffsets(tmp, h.itemView, this, mState);
                r.left += tmp.left; r.top += tmp.top; r.right += tmp.right; r.bottom += tmp.bottom;
            }
        }
        mLayout.measureItems(widthSpec, heightSpec);
        int w = resolve(widthSpec, mLayout.mContentWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        int h = resolve(heightSpec, mLayout.mContentHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(w, h);
    }

    private static int resolve(int spec, int content, int min) {
        int size = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY: return size;
            case MeasureSpec.AT_MOST: return Math.min(size, Math.max(content, min));
            default: return Math.max(content, min);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) return;
        if (mStructureDirty || mChanged.size() > 0) {
            // an update arrived after measuring: measure again at the same size
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        }
        mLayout.placeItems();
        if (mLayout.mPendingPosition != NO_POSITION) {
            int pos = mLayout.mPendingPosition;
            mLayout.mPendingPosition = NO_POSITION;
            if (pos < mHolders.size() && mHolders.get(pos) != null) {
                scrollByInternal(mLayout.distanceToStart(mHolders.get(pos).itemView) - mLayout.mPendingOffset);
            }
        } else if (changed) {
            scrollByInternal(0);
        }
    }

    int viewportMain() {
        return mLayout != null && mLayout.canScrollHorizontally()
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Scrolls the items by delta along the scroll axis; returns the distance really scrolled. */
    int scrollByInternal(int delta) {
        if (mLayout == null) return 0;
        int max = Math.max(0, mLayout.contentMain() - viewportMain());
        int target = Math.max(0, Math.min(max, mLayout.mScroll + delta));
        int d = target - mLayout.mScroll;
        mLayout.mScroll = target;
        mLayout.placeItems(true);
        if (d != 0) {
            boolean hor = mLayout.canScrollHorizontally();
            dispatchOnScrolled(hor ? d : 0, hor ? 0 : d);
            awakenScrollBars();
            invalidate();
        }
        return d;
    }

    public void scrollToPosition(int position) {
        stopScroll();
        if (mLayout != null) mLayout.scrollToPosition(position);
    }
    public void smoothScrollToPosition(int position) {
        if (mLayout != null) mLayout.smoothScrollToPosition(this, mState, position);
    }
    @Override public void scrollBy(int x, int y) {
        if (mLayout == null) return;
        scrollByInternal(mLayout.canScrollHorizontally() ? x : mLayout.canScrollVertically() ? y : 0);
    }
    @Override public void scrollTo(int x, int y) { }
    public void smoothScrollBy(int dx, int dy) {
        setScrollState(SCROLL_STATE_SETTLING);
        scrollBy(dx, dy);
        setScrollState(SCROLL_STATE_IDLE);
    }
    /** As the library's, it also stops a smooth scroll still to come (a later scrollToPosition wins over it). */
    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
        if (mLayout != null && mLayout.mSmoothScroller != null) mLayout.mSmoothScroller.stop();
    }
    public boolean fling(int velocityX, int velocityY) {
        if (mOnFlingListener != null && mOnFlingListener.onFling(velocityX, velocityY)) return true;
        return false;
    }
    public int getScrollState() { return mScrollState; }

    void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        if (mLayout != null) mLayout.onScrollStateChanged(state);
        if (mScrollListener != null) mScrollListener.onScrollStateChanged(this, state);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrollStateChanged(this, state);
    }

    void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        if (mScrollListener != null) mScrollListener.onScrolled(this, dx, dy);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrolled(this, dx, dy);
    }
    public void onScrolled(int dx, int dy) { }

    @Override public int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.mScroll : 0;
    }
    @Override public int computeVerticalScrollRange() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.contentMain() : 0;
    }
    @Override public int computeVerticalScrollExtent() {
        return mLayout != null && mLayout.canScrollVertically() ? viewportMain() : 0;
    }
    @Override public int computeHorizontalScrollOffset() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.mScroll : 0;
    }
    @Override public int computeHorizontalScrollRange() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.contentMain() : 0;
    }
    @Override public int computeHorizontalScrollExtent() {
        return mLayout != null && mLayout.canScrollHorizontally() ? viewportMain() : 0;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) mActiveTouchListener = null;
        for (OnItemTouchListener l : mTouchListeners) {
            if (l.onInterceptTouchEvent(this, e) && action != MotionEvent.ACTION_CANCEL) {
                mActiveTouchListener = l;
                return true;
            }
        }
        if (mLayout == null) return false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                return mScrollState == SCROLL_STATE_SETTLING;
            case MotionEvent.ACTION_MOVE:
                float d = mLayout.canScrollHorizontally() ? e.getX() - mDownX : mLayout.canScrollVertically() ? e.getY() - mDownY : 0;
                if (Math.abs(d) > mTouchSlop) {
                    mLastX = e.getX();
                    mLastY = e.getY();
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // As the library: past the touch-down, an event that no child took is offered to the item touch listeners too.
        if (mActiveTouchListener == null && e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            for (OnItemTouchListener l : mTouchListeners) {
                if (l.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                    mActiveTouchListener = l;
                    return true;
                }
            }
        }
        if (mActiveTouchListener != null) {
            mActiveTouchListener.onTouchEvent(this, e);
            int a = e.getActionMasked();
            if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) mActiveTouchListener = null;
            return true;
        }
        if (mLayout == null || !(mLayout.canScrollHorizontally() || mLayout.canScrollVertically())) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    float d = mLayout.canScrollHorizontally() ? e.getX() - mDownX : e.getY() - mDownY;
                    if (Math.abs(d) <= mTouchSlop) return true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                int delta = mLayout.canScrollHorizontally() ? (int) (mLastX - e.getX()) : (int) (mLastY - e.getY());
                mLastX = e.getX();
                mLastY = e.getY();
                scrollByInternal(delta);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrollState == SCROLL_STATE_DRAGGING && mOnFlingListener != null) mOnFlingListener.onFling(0, 0);
                setScrollState(SCROLL_STATE_IDLE);
                return true;
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener l : mTouchListeners) l.onRequestDisallowInterceptTouchEvent(disallow);
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    // ---- drawing ----

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mDecorations) d.onDraw(c, this, mState);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : mDecorations) d.onDrawOver(c, this, mState);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return mLayout != null ? mLayout.checkLayoutParams(p) : p instanceof LayoutParams;
    }
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams() : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return mLayout != null ? mLayout.generateLayoutParams(getContext(), attrs) : new LayoutParams(getContext(), attrs);
    }
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return mLayout != null ? mLayout.generateLayoutParams(p) : new LayoutParams(p);
    }

    // ======================================================================================

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public void onBindViewHolder(VH holder, int position, List<Object> payloads) { onBindViewHolder(holder, position); }
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        public long getItemId(int position) { return NO_ID; }
        public void setHasStableIds(boolean hasStableIds) { mHasStableIds = hasStableIds; }
        public final boolean hasStableIds() { return mHasStableIds; }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH h = onCreateViewHolder(parent, viewType);
            if (h.itemView.getParent() != null) throw new IllegalStateException("ViewHolder views must not be attached when created.");
            h.mItemViewType = viewType;
            return h;
        }
        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            holder.mBindingAdapter = this;
            if (mHasStableIds) holder.mItemId = getItemId(position);
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void onViewRecycled(VH holder) { }
        public boolean onFailedToRecycleView(VH holder) { return false; }
        public void onViewAttachedToWindow(VH holder) { }
        public void onViewDetachedFromWindow(VH holder) { }
        public void onAttachedToRecyclerView(RecyclerView recyclerView) { }
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) { }

        public void registerAdapterDataObserver(AdapterDataObserver o) { if (!mObservers.contains(o)) mObservers.add(o); }
        public void unregisterAdapterDataObserver(AdapterDataObserver o) { mObservers.remove(o); }
        public final boolean hasObservers() { return !mObservers.isEmpty(); }

        public final void notifyDataSetChanged() { for (AdapterDataObserver o : obs()) o.onChanged(); }
        public final void notifyItemChanged(int position) { notifyItemRangeChanged(position, 1, null); }
        public final void notifyItemChanged(int position, Object payload) { notifyItemRangeChanged(position, 1, payload); }
        public final void notifyItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count, null); }
        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            for (AdapterDataObserver o : obs()) o.onItemRangeChanged(start, count, payload);
        }
        public final void notifyItemInserted(int position) { notifyItemRangeInserted(position, 1); }
        public final void notifyItemMoved(int from, int to) { for (AdapterDataObserver o : obs()) o.onItemRangeMoved(from, to, 1); }
        public final void notifyItemRangeInserted(int start, int count) { for (AdapterDataObserver o : obs()) o.onItemRangeInserted(start, count); }
        public final void notifyItemRemoved(int position) { notifyItemRangeRemoved(position, 1); }
        public final void notifyItemRangeRemoved(int start, int count) { for (AdapterDataObserver o : obs()) o.onItemRangeRemoved(start, count); }
        private List<AdapterDataObserver> obs() { return new ArrayList<>(mObservers); }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() { }
        public void onItemRangeChanged(int positionStart, int itemCount) { }
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) { onItemRangeChanged(positionStart, itemCount); }
        public void onItemRangeInserted(int positionStart, int itemCount) { }
        public void onItemRangeRemoved(int positionStart, int itemCount) { }
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        long mItemId = NO_ID;
        boolean mRecyclable = true;
        RecyclerView mOwnerRecyclerView;
        Adapter<? extends ViewHolder> mBindingAdapter;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
        @Deprecated public final int getPosition() { return mPosition; }
        public final int getLayoutPosition() { return mPosition; }
        @Deprecated public final int getAdapterPosition() { return mPosition; }
        public final int getBindingAdapterPosition() { return mPosition; }
        public final int getAbsoluteAdapterPosition() { return mPosition; }
        public final int getOldPosition() { return NO_POSITION; }
        public final long getItemId() { return mItemId; }
        public final int getItemViewType() { return mItemViewType; }
        public final Adapter<? extends ViewHolder> getBindingAdapter() { return mBindingAdapter; }
        public final boolean isRecyclable() { return mRecyclable; }
        public final void setIsRecyclable(boolean recyclable) { mRecyclable = recyclable; }
        @Override public String toString() { return getClass().getSimpleName() + "{position=" + mPosition + "}"; }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        // where the LayoutManager put the item, in content coordinates (scroll not applied)
        int mLeft, mTop;
        // first lane the item takes in a grid
        int mSpan;
        // the specs the item was last measured with
        int mWidthSpec, mHeightSpec;

        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(ViewGroup.MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
        public LayoutParams(LayoutParams source) { super((ViewGroup.MarginLayoutParams) source); }

        public int getViewLayoutPosition() { return mViewHolder == null ? NO_POSITION : mViewHolder.mPosition; }
        public int getViewAdapterPosition() { return getViewLayoutPosition(); }
        public int getBindingAdapterPosition() { return getViewLayoutPosition(); }
        public int getAbsoluteAdapterPosition() { return getViewLayoutPosition(); }
        public boolean isItemRemoved() { return false; }
        public boolean isItemChanged() { return false; }
    }

    public static class State {
        int mItemCount;
        int mTargetPosition = NO_POSITION;
        public int getItemCount() { return mItemCount; }
        public boolean isPreLayout() { return false; }
        public boolean willRunPredictiveAnimations() { return false; }
        public boolean willRunSimpleAnimations() { return false; }
        public boolean hasTargetScrollPosition() { return mTargetPosition != NO_POSITION; }
        public int getTargetScrollPosition() { return mTargetPosition; }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) { onDraw(c, parent); }
        @Deprecated public void onDraw(Canvas c, RecyclerView parent) { }
        public void onDrawOver(Canvas c, RecyclerView parent, State state) { onDrawOver(c, parent); }
        @Deprecated public void onDrawOver(Canvas c, RecyclerView parent) { }
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            getItemOffsets(outRect, ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition(), parent);
        }
        @Deprecated public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) { outRect.set(0, 0, 0, 0); }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);
        void onTouchEvent(RecyclerView rv, MotionEvent e);
        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public static class SimpleOnItemTouchListener implements OnItemTouchListener {
        @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) { return false; }
        @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) { }
        @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
    }

    public abstract static class OnFlingListener {
        public abstract boolean onFling(int velocityX, int velocityY);
    }

    public static class RecycledViewPool {
        private final SparseArray<ArrayList<ViewHolder>> mScrap = new SparseArray<>();
        private final SparseArray<Integer> mMax = new SparseArray<>();

        public void setMaxRecycledViews(int viewType, int max) {
            mMax.put(viewType, max);
            ArrayList<ViewHolder> l = mScrap.get(viewType);
            while (l != null && l.size() > max) l.remove(l.size() - 1);
        }
        public int getRecycledViewCount(int viewType) {
            ArrayList<ViewHolder> l = mScrap.get(viewType);
            return l == null ? 0 : l.size();
        }
        public ViewHolder getRecycledView(int viewType) {
            ArrayList<ViewHolder> l = mScrap.get(viewType);
            return l == null || l.isEmpty() ? null : l.remove(l.size() - 1);
        }
        public void putRecycledView(ViewHolder h) {
            ArrayList<ViewHolder> l = mScrap.get(h.mItemViewType);
            if (l == null) mScrap.put(h.mItemViewType, l = new ArrayList<>());
            if (l.size() < mMax.get(h.mItemViewType, 5) && !l.contains(h)) l.add(h);
        }
        public void clear() { mScrap.clear(); }
    }

    public abstract static class ItemAnimator {
        private long mAddDuration = 120, mRemoveDuration = 120, mMoveDuration = 250, mChangeDuration = 250;
        public long getAddDuration() { return mAddDuration; }
        public void setAddDuration(long d) { mAddDuration = d; }
        public long getRemoveDuration() { return mRemoveDuration; }
        public void setRemoveDuration(long d) { mRemoveDuration = d; }
        public long getMoveDuration() { return mMoveDuration; }
        public void setMoveDuration(long d) { mMoveDuration = d; }
        public long getChangeDuration() { return mChangeDuration; }
        public void setChangeDuration(long d) { mChangeDuration = d; }
        public boolean isRunning() { return false; }
        public void endAnimations() { }
    }

    /** Moves the list so that a target item comes into view. */
    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;
        private boolean mRunning;
        public void setTargetPosition(int targetPosition) { mTargetPosition = targetPosition; }
        public int getTargetPosition() { return mTargetPosition; }
        public boolean isRunning() { return mRunning; }
        public final void stop() { mRunning = false; }
        /** Returns how far the list must move (positive: towards its end) to bring the target in. */
        abstract int distanceFor(RecyclerView rv, View target);

        void start(final RecyclerView rv) {
            mRunning = true;
            rv.post(() -> {
                if (!mRunning || rv.mLayout == null) return;
                if (mTargetPosition >= 0 && mTargetPosition < rv.mHolders.size() && rv.mHolders.get(mTargetPosition) != null) {
                    rv.setScrollState(SCROLL_STATE_SETTLING);
                    rv.scrollByInternal(distanceFor(rv, rv.mHolders.get(mTargetPosition).itemView));
                    rv.setScrollState(SCROLL_STATE_IDLE);
                }
                mRunning = false;
            });
        }
    }

    /**
     * Places items; subclasses lay out along the main (scroll) axis and the cross axis. Items are placed in
     * content coordinates, then shifted by the scroll offset.
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mScroll, mLastMax = -1;
        int mContentWidth, mContentHeight;
        int mPendingPosition = NO_POSITION, mPendingOffset;
        SmoothScroller mSmoothScroller;
        boolean mItemPrefetchEnabled = true;

        public abstract LayoutParams generateDefaultLayoutParams();
        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            if (lp instanceof LayoutParams) return new LayoutParams((LayoutParams) lp);
            if (lp instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) lp);
            return new LayoutParams(lp);
        }
        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) { return new LayoutParams(c, attrs); }
        public boolean checkLayoutParams(LayoutParams lp) { return lp != null; }
        boolean checkLayoutParams(ViewGroup.LayoutParams lp) { return lp instanceof LayoutParams && checkLayoutParams((LayoutParams) lp); }

        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
            int top = child.getTop() + rect.top - parent.getPaddingTop();
            int bottom = child.getTop() + rect.bottom - (parent.getHeight() - parent.getPaddingBottom());
            int dy = top < 0 ? top : Math.max(0, bottom);
            if (dy == 0) return false;
            parent.scrollBy(0, dy);
            return true;
        }
        public boolean canScrollHorizontally() { return false; }
        public boolean canScrollVertically() { return false; }
        public boolean supportsPredictiveItemAnimations() { return false; }
        public boolean isAutoMeasureEnabled() { return true; }
        public void setItemPrefetchEnabled(boolean enabled) { mItemPrefetchEnabled = enabled; }
        public final boolean isItemPrefetchEnabled() { return mItemPrefetchEnabled; }
        public void onScrollStateChanged(int state) { }
        public void onAttachedToWindow(RecyclerView view) { }

        public int getWidth() { return mRecyclerView == null ? 0 : mRecyclerView.getWidth(); }
        public int getHeight() { return mRecyclerView == null ? 0 : mRecyclerView.getHeight(); }
        public int getPaddingLeft() { return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft(); }
        public int getPaddingTop() { return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop(); }
        public int getPaddingRight() { return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight(); }
        public int getPaddingBottom() { return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom(); }
        public int getChildCount() { return mRecyclerView == null ? 0 : mRecyclerView.getChildCount(); }
        public View getChildAt(int index) { return mRecyclerView == null ? null : mRecyclerView.getChildAt(index); }
        public int getItemCount() { return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount(); }
        public int getPosition(View view) { return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition(); }
        public int getItemViewType(View view) { return mRecyclerView.getChildViewHolder(view).getItemViewType(); }
        public View findViewByPosition(int position) {
            ViewHolder h = mRecyclerView == null ? null : mRecyclerView.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        }
        public void requestLayout() { if (mRecyclerView != null) mRecyclerView.requestLayout(); }
        public void removeAllViews() { if (mRecyclerView != null) mRecyclerView.removeAllViews(); }
        public boolean isAttachedToWindow() { return mRecyclerView != null && mRecyclerView.isAttachedToWindow(); }

        public int getDecoratedLeft(View child) { return child.getLeft() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.left; }
        public int getDecoratedTop(View child) { return child.getTop() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.top; }
        public int getDecoratedRight(View child) { return child.getRight() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.right; }
        public int getDecoratedBottom(View child) { return child.getBottom() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.bottom; }
        public int getDecoratedMeasuredWidth(View child) {
            Rect r = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredWidth() + r.left + r.right;
        }
        public int getDecoratedMeasuredHeight(View child) {
            Rect r = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredHeight() + r.top + r.bottom;
        }

        public void scrollToPosition(int position) {
            mPendingPosition = position;
            mPendingOffset = 0;
            requestLayout();
        }
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) { }
        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mSmoothScroller != null && mSmoothScroller != smoothScroller) mSmoothScroller.stop();
            mSmoothScroller = smoothScroller;
            if (mRecyclerView != null) smoothScroller.start(mRecyclerView);
        }
        public boolean isSmoothScrolling() { return mSmoothScroller != null && mSmoothScroller.isRunning(); }

        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            int resultSize = 0, resultMode = MeasureSpec.UNSPECIFIED;
            if (childDimension >= 0) {
                resultSize = childDimension;
                resultMode = MeasureSpec.EXACTLY;
            } else if (canScroll) {
                if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
                    resultSize = size;
                    resultMode = parentMode;
                }
            } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                resultSize = size;
                resultMode = parentMode;
            } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                resultSize = size;
                resultMode = parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST;
            }
            return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
        }

        boolean isHorizontalScroll() { return false; }
        void assignSpans() { }

        // --- measure and place, shared by the concrete managers ---

        /** Measures every item and sets its content position and the content size. */
        abstract void measureItems(int widthSpec, int heightSpec);

        /** Measures a child; crossSize/crossMode: the cross axis space of one lane (-1: from parent spec). */
        void measureChild(View child, int widthSpec, int heightSpec, boolean horizontal) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect d = lp.mDecorInsets;
            RecyclerView rv = mRecyclerView;
            int ws = getChildMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.getMode(widthSpec),
                    rv.getPaddingLeft() + rv.getPaddingRight() + d.left + d.right + lp.leftMargin + lp.rightMargin,
                    lp.width, horizontal);
            int hs = getChildMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.getMode(heightSpec),
                    rv.getPaddingTop() + rv.getPaddingBottom() + d.top + d.bottom + lp.topMargin + lp.bottomMargin,
                    lp.height, !horizontal);
            lp.mWidthSpec = ws;
            lp.mHeightSpec = hs;
            child.measure(ws, hs);
        }

        int outerWidth(View c) {
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            return c.getMeasuredWidth() + lp.mDecorInsets.left + lp.mDecorInsets.right + lp.leftMargin + lp.rightMargin;
        }
        int outerHeight(View c) {
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            return c.getMeasuredHeight() + lp.mDecorInsets.top + lp.mDecorInsets.bottom + lp.topMargin + lp.bottomMargin;
        }
        /** Sets where the item's outer box (decoration and margins included) starts, in content coordinates. */
        void setOuterPosition(View c, int left, int top) {
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            lp.mLeft = left + lp.mDecorInsets.left + lp.leftMargin;
            lp.mTop = top + lp.mDecorInsets.top + lp.topMargin;
        }

        int contentMain() { return isHorizontalScroll() ? mContentWidth : mContentHeight; }
        boolean anchorAtEnd() { return false; }

        /** Lays the children out at their content position shifted by the scroll offset. */
        void placeItems() { placeItems(false); }

        void placeItems(boolean scrolled) {
            RecyclerView rv = mRecyclerView;
            boolean hor = isHorizontalScroll();
            int viewport = rv.viewportMain();
            int max = Math.max(0, contentMain() - viewport);
            if (mScroll > max || (anchorAtEnd() && (mLastMax < 0 || mScroll >= mLastMax))) mScroll = max;
            mLastMax = max;
            int shift = anchorAtEnd() ? Math.min(0, contentMain() - viewport) : 0;
            for (ViewHolder h : rv.mHolders) {
                if (h == null) continue;
                View c = h.itemView;
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                int l = rv.getPaddingLeft() + lp.mLeft - (hor ? mScroll + shift : 0);
                int t = rv.getPaddingTop() + lp.mTop - (hor ? 0 : mScroll + shift);
                // an item that asked for a layout since it was measured is measured first when a scroll places it, as a traversal would
                if (scrolled && c.isLayoutRequested() && lp.mWidthSpec != 0) c.measure(lp.mWidthSpec, lp.mHeightSpec);
                c.layout(l, t, l + c.getMeasuredWidth(), t + c.getMeasuredHeight());
            }
        }

        /** Distance along the main axis from the start of the viewport to the item's outer start. */
        int distanceToStart(View c) {
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            return isHorizontalScroll()
                    ? c.getLeft() - lp.mDecorInsets.left - lp.leftMargin - mRecyclerView.getPaddingLeft()
                    : c.getTop() - lp.mDecorInsets.top - lp.topMargin - mRecyclerView.getPaddingTop();
        }
    }
}
