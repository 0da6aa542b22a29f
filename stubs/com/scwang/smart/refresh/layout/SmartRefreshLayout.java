// Stand-in for SmartRefreshLayout: wraps one content view with a header above and a footer below. Pulling the
// content down past the header's height (while the content is at its top) refreshes, pulling up at the bottom
// or scrolling a list to its end loads more; finishRefresh/finishLoadMore close them again.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    static DefaultRefreshHeaderCreator sHeaderCreator;
    static DefaultRefreshFooterCreator sFooterCreator;

    protected RefreshComponent mRefreshHeader, mRefreshFooter;
    protected View mRefreshContent;
    protected RefreshState mState = RefreshState.None;
    protected int mSpinner;
    protected int mHeaderHeight, mFooterHeight;
    protected boolean mEnableRefresh = true, mEnableLoadMore, mManualLoadMore, mEnableAutoLoadMore = true;
    protected boolean mFooterNoMoreData;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected float mDragRate = .5f;
    private float mDownY, mLastY;
    private final int mTouchSlop;
    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override public RefreshLayout getRefreshLayout() { return SmartRefreshLayout.this; }
        @Override public RefreshKernel setState(RefreshState state) { notifyStateChanged(state); return this; }
        @Override public RefreshKernel moveSpinner(int spinner, boolean isDragging) { SmartRefreshLayout.this.moveSpinner(spinner, isDragging); return this; }
    };
    private final ViewTreeObserver.OnScrollChangedListener mContentScrolled = this::checkAutoLoadMore;
    private final RecyclerView.OnScrollListener mListScrolled = new RecyclerView.OnScrollListener() {
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) { if (dy > 0) checkAutoLoadMore(); }
    };

    public SmartRefreshLayout(Context context) { this(context, null); }
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = Math.round(100 * density);
        mFooterHeight = Math.round(60 * density);
        setClipToPadding(false);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) { sHeaderCreator = creator; }
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) { sFooterCreator = creator; }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c instanceof RefreshHeader && mRefreshHeader == null) mRefreshHeader = (RefreshHeader) c;
            else if (c instanceof RefreshFooter && mRefreshFooter == null) mRefreshFooter = (RefreshFooter) c;
            else if (mRefreshContent == null) mRefreshContent = c;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mRefreshContent == null && !(child instanceof RefreshComponent)
                && (mRefreshHeader == null || child != mRefreshHeader.getView())
                && (mRefreshFooter == null || child != mRefreshFooter.getView())) setContent(child);
    }

    void setContent(View content) {
        if (mRefreshContent instanceof RecyclerView) ((RecyclerView) mRefreshContent).removeOnScrollListener(mListScrolled);
        mRefreshContent = content;
        if (content instanceof RecyclerView) ((RecyclerView) content).addOnScrollListener(mListScrolled);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null) {
            setRefreshHeader(sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new TextComponent(getContext(), true));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new TextComponent(getContext(), false));
        }
        if (mRefreshContent != null) setContent(mRefreshContent);
        getViewTreeObserver().addOnScrollChangedListener(mContentScrolled);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mContentScrolled);
        super.onDetachedFromWindow();
    }

    // ---- header / footer ----

    @Override public ViewGroup getLayout() { return this; }
    @Override public RefreshLayout setRefreshHeader(RefreshHeader header) { return setRefreshHeader(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); }
    @Override public RefreshLayout setRefreshHeader(RefreshHeader header, int width, int height) {
        mRefreshHeader = replace(mRefreshHeader, header, width, height);
        return this;
    }
    @Override public RefreshLayout setRefreshFooter(RefreshFooter footer) { return setRefreshFooter(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); }
    @Override public RefreshLayout setRefreshFooter(RefreshFooter footer, int width, int height) {
        mRefreshFooter = replace(mRefreshFooter, footer, width, height);
        if (mFooterNoMoreData) footer.setNoMoreData(true);
        return this;
    }

    private RefreshComponent replace(RefreshComponent old, RefreshComponent now, int width, int height) {
        if (old != null && old.getView().getParent() == this) removeView(old.getView());
        if (now == null) return null;
        View v = now.getView();
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        addView(v, lp != null ? new MarginLayoutParams(lp) : new MarginLayoutParams(width == 0 ? LayoutParams.MATCH_PARENT : width, height == 0 ? LayoutParams.WRAP_CONTENT : height));
        now.onInitialized(mKernel, now == mRefreshFooter || now instanceof RefreshFooter ? mFooterHeight : mHeaderHeight, 0);
        return now;
    }

    @Override public RefreshHeader getRefreshHeader() { return mRefreshHeader instanceof RefreshHeader ? (RefreshHeader) mRefreshHeader : null; }
    @Override public RefreshFooter getRefreshFooter() { return mRefreshFooter instanceof RefreshFooter ? (RefreshFooter) mRefreshFooter : null; }

    // ---- switches ----

    @Override public RefreshLayout setEnableRefresh(boolean enabled) { mEnableRefresh = enabled; return this; }
    @Override public RefreshLayout setEnableLoadMore(boolean enabled) { mManualLoadMore = true; mEnableLoadMore = enabled; return this; }
    @Override public RefreshLayout setEnableAutoLoadMore(boolean enabled) { mEnableAutoLoadMore = enabled; return this; }
    @Override public RefreshLayout setEnableOverScrollDrag(boolean enabled) { return this; }
    @Override public RefreshLayout setEnableOverScrollBounce(boolean enabled) { return this; }
    @Override public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) { return this; }
    @Override public RefreshLayout setEnableNestedScroll(boolean enabled) { setNestedScrollingEnabled(enabled); return this; }
    @Override public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        if (enabled) {
            mEnableRefresh = false;
            mEnableLoadMore = false;
            mManualLoadMore = true;
        }
        return this;
    }
    public boolean isEnableRefresh() { return mEnableRefresh; }
    public boolean isEnableLoadMore() { return mEnableLoadMore; }

    @Override public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter instanceof RefreshFooter) ((RefreshFooter) mRefreshFooter).setNoMoreData(noMoreData);
        return this;
    }
    @Override public RefreshLayout resetNoMoreData() { return setNoMoreData(false); }
    @Override public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) colors[i] = getContext().getColor(primaryColorId[i]);
        return setPrimaryColors(colors);
    }
    @Override public RefreshLayout setPrimaryColors(int... primaryColors) {
        if (mRefreshHeader != null) mRefreshHeader.setPrimaryColors(primaryColors);
        if (mRefreshFooter != null) mRefreshFooter.setPrimaryColors(primaryColors);
        return this;
    }
    public RefreshLayout setHeaderHeight(float dp) { mHeaderHeight = Math.round(dp * getResources().getDisplayMetrics().density); return this; }
    public RefreshLayout setFooterHeight(float dp) { mFooterHeight = Math.round(dp * getResources().getDisplayMetrics().density); return this; }
    public RefreshLayout setDragRate(float rate) { mDragRate = rate; return this; }

    @Override public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { mRefreshListener = listener; return this; }
    @Override public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }
    @Override public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    // ---- states ----

    @Override public RefreshState getState() { return mState; }
    @Override public boolean isRefreshing() { return mState == RefreshState.Refreshing; }
    @Override public boolean isLoading() { return mState == RefreshState.Loading; }

    void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, old, state);
    }

    void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mRefreshContent != null) mRefreshContent.setTranslationY(spinner);
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setTranslationY(spinner);
            if (spinner >= 0) mRefreshHeader.onMoving(isDragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, mHeaderHeight * 2);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setTranslationY(spinner);
            if (spinner <= 0) mRefreshFooter.onMoving(isDragging, -spinner / (float) mFooterHeight, -spinner, mFooterHeight, mFooterHeight * 2);
        }
    }

    void startRefreshing() {
        moveSpinner(mHeaderHeight, false);
        notifyStateChanged(RefreshState.Refreshing);
        if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight * 2);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    void startLoading() {
        moveSpinner(-mFooterHeight, false);
        notifyStateChanged(RefreshState.Loading);
        if (mRefreshFooter != null) mRefreshFooter.onStartAnimator(this, mFooterHeight, mFooterHeight * 2);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    void checkAutoLoadMore() {
        if (mEnableAutoLoadMore && mEnableLoadMore && !mFooterNoMoreData && mState == RefreshState.None
                && mLoadMoreListener != null && mRefreshContent != null && mRefreshContent.canScrollVertically(-1)
                && !mRefreshContent.canScrollVertically(1)) {
            startLoading();
        }
    }

    @Override public boolean autoRefresh() { return autoRefresh(0); }
    @Override public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        postDelayed(() -> { if (mState == RefreshState.None) startRefreshing(); }, delayed);
        return true;
    }
    @Override public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mFooterNoMoreData) return false;
        post(() -> { if (mState == RefreshState.None) startLoading(); });
        return true;
    }

    @Override public RefreshLayout finishRefresh() { return finishRefresh(0, true, null); }
    @Override public RefreshLayout finishRefresh(int delayed) { return finishRefresh(delayed, true, null); }
    @Override public RefreshLayout finishRefresh(boolean success) { return finishRefresh(0, success, null); }
    @Override public RefreshLayout finishRefreshWithNoMoreData() { return finishRefresh(0, true, Boolean.TRUE); }
    @Override public RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        postDelayed(() -> {
            if (mState == RefreshState.Refreshing) {
                notifyStateChanged(RefreshState.RefreshFinish);
                int extra = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, success);
                postDelayed(this::close, Math.max(0, extra));
            }
            if (noMoreData != null) setNoMoreData(noMoreData);
        }, delayed);
        return this;
    }

    @Override public RefreshLayout finishLoadMore() { return finishLoadMore(0, true, false); }
    @Override public RefreshLayout finishLoadMore(int delayed) { return finishLoadMore(delayed, true, false); }
    @Override public RefreshLayout finishLoadMore(boolean success) { return finishLoadMore(0, success, false); }
    @Override public RefreshLayout finishLoadMoreWithNoMoreData() { return finishLoadMore(0, true, true); }
    @Override public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (mState == RefreshState.Loading) {
                notifyStateChanged(RefreshState.LoadFinish);
                int extra = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(this, success);
                postDelayed(this::close, Math.max(0, extra));
            }
            if (noMoreData) setNoMoreData(true);
        }, delayed);
        return this;
    }

    @Override public RefreshLayout closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing) finishRefresh();
        else if (mState == RefreshState.Loading) finishLoadMore();
        else close();
        return this;
    }

    void close() {
        moveSpinner(0, false);
        notifyStateChanged(RefreshState.None);
    }

    // ---- touch ----

    boolean canPull(float dy) {
        if (mRefreshContent == null || mState != RefreshState.None) return false;
        if (dy > 0) return mEnableRefresh && !mRefreshContent.canScrollVertically(-1);
        return mEnableLoadMore && !mFooterNoMoreData && !mRefreshContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = e.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && canPull(dy)) {
                    mLastY = e.getY();
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = e.getY();
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getY() - mDownY;
                if (!mState.isDragging && !canPull(dy)) return false;
                int spinner = Math.round(dy * mDragRate);
                if (spinner > 0 && mEnableRefresh) {
                    notifyStateChanged(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0 && mEnableLoadMore) {
                    notifyStateChanged(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    spinner = 0;
                }
                moveSpinner(spinner, true);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == RefreshState.ReleaseToRefresh) {
                    if (mRefreshHeader != null) mRefreshHeader.onReleased(this, mHeaderHeight, mHeaderHeight * 2);
                    startRefreshing();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    if (mRefreshFooter != null) mRefreshFooter.onReleased(this, mFooterHeight, mFooterHeight * 2);
                    startLoading();
                } else if (mState.isDragging) {
                    close();
                }
                return true;
        }
        return false;
    }

    // ---- measure / layout ----

    boolean isComponent(View v) {
        return (mRefreshHeader != null && v == mRefreshHeader.getView()) || (mRefreshFooter != null && v == mRefreshFooter.getView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentW = 0, contentH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (isComponent(c)) {
                ViewGroup.LayoutParams lp = c.getLayoutParams();
                int h = mRefreshHeader != null && c == mRefreshHeader.getView() ? mHeaderHeight : mFooterHeight;
                c.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), LayoutParams.MATCH_PARENT),
                        lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(h, lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
            } else {
                measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                contentW = Math.max(contentW, c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                contentH = Math.max(contentH, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(resolveSize(contentW + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentBottom = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE || isComponent(c)) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin, top = getPaddingTop() + lp.topMargin;
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            contentBottom = Math.max(contentBottom, c.getBottom() + lp.bottomMargin);
        }
        if (mRefreshHeader != null) {
            View h = mRefreshHeader.getView();
            h.layout(getPaddingLeft(), getPaddingTop() - h.getMeasuredHeight(), getPaddingLeft() + h.getMeasuredWidth(), getPaddingTop());
        }
        if (mRefreshFooter != null) {
            View f = mRefreshFooter.getView();
            f.layout(getPaddingLeft(), contentBottom, getPaddingLeft() + f.getMeasuredWidth(), contentBottom + f.getMeasuredHeight());
        }
    }

    @Override public LayoutParams generateLayoutParams(AttributeSet attrs) { return new MarginLayoutParams(getContext(), attrs); }
    @Override protected LayoutParams generateDefaultLayoutParams() { return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); }
    @Override protected LayoutParams generateLayoutParams(LayoutParams p) { return new MarginLayoutParams(p); }
    @Override protected boolean checkLayoutParams(LayoutParams p) { return p instanceof MarginLayoutParams; }

    /** The header or footer used when none is set: a line of text that follows the state. */
    static class TextComponent extends TextView implements RefreshHeader, RefreshFooter {
        final boolean header;
        boolean noMoreData;

        TextComponent(Context context, boolean header) {
            super(context);
            this.header = header;
            setGravity(Gravity.CENTER);
            setText(header ? "下拉可以刷新" : "上拉加载更多");
        }

        @Override public View getView() { return this; }
        @Override public SpinnerStyle getSpinnerStyle() { return SpinnerStyle.Translate; }
        @Override public void setPrimaryColors(int... colors) { if (colors.length > 1) setTextColor(colors[1]); }
        @Override public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) { }
        @Override public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) { }
        @Override public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) { }
        @Override public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) { }
        @Override public int onFinish(RefreshLayout refreshLayout, boolean success) {
            if (!noMoreData) setText(header ? (success ? "刷新完成" : "刷新失败") : (success ? "加载完成" : "加载失败"));
            return 500;
        }
        @Override public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) { }
        @Override public boolean isSupportHorizontalDrag() { return false; }
        @Override public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            if (!header) setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }
        @Override public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            if (noMoreData && !header) return;
            switch (newState) {
                case PullDownToRefresh: case PullUpToLoad: case None: setText(header ? "下拉可以刷新" : "上拉加载更多"); break;
                case ReleaseToRefresh: setText("释放立即刷新"); break;
                case ReleaseToLoad: setText("释放立即加载"); break;
                case Refreshing: setText("正在刷新..."); break;
                case Loading: setText("正在加载..."); break;
                default: break;
            }
        }
    }
}
