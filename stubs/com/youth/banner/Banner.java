// Stand-in for the youth Banner: a ViewPager2 over a BannerAdapter that turns to the next page every loop
// time while started (wrapping to the first), with an optional page indicator at the bottom.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {
    private final ViewPager2 mViewPager2;
    private BA mAdapter;
    private Indicator mIndicator;
    private boolean mIsAutoLoop = true;
    private boolean mIntercept = true;
    private long mLoopTime = 3000;
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final Runnable mLoopTask = new Runnable() {
        @Override public void run() {
            int count = getRealCount();
            if (!mIsAutoLoop || count <= 1) return;
            int next = (getCurrentItem() + 1) % count;
            mViewPager2.setCurrentItem(next, next != 0);
            postDelayed(this, mLoopTime);
        }
    };
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { onDataChanged(); }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) { onDataChanged(); }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { onDataChanged(); }
    };
    private LifecycleOwner mLifecycleOwner;
    private final LifecycleEventObserver mLifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) start();
        else if (event == Lifecycle.Event.ON_STOP) stop();
        else if (event == Lifecycle.Event.ON_DESTROY) destroy();
    };

    public Banner(Context context) { this(context, null); }
    public Banner(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager2 = new ViewPager2(context);
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener l : pageListeners()) l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override public void onPageSelected(int position) {
                for (OnPageChangeListener l : pageListeners()) l.onPageSelected(position);
            }
            @Override public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener l : pageListeners()) l.onPageScrollStateChanged(state);
            }
        });
        addView(mViewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private List<OnPageChangeListener> pageListeners() {
        List<OnPageChangeListener> l = new ArrayList<>(mListeners);
        if (mIndicator != null) l.add(mIndicator);
        return l;
    }

    void onDataChanged() {
        if (mIndicator != null) mIndicator.onPageChanged(getRealCount(), getCurrentItem());
        start();
    }

    public Banner<T, BA> setAdapter(BA adapter) {
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mDataObserver);
        mAdapter = adapter;
        mViewPager2.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(mDataObserver);
        onDataChanged();
        return this;
    }
    public BA getAdapter() { return mAdapter; }
    public ViewPager2 getViewPager2() { return mViewPager2; }
    public int getRealCount() { return mAdapter == null ? 0 : mAdapter.getRealCount(); }
    public int getItemCount() { return mAdapter == null ? 0 : mAdapter.getItemCount(); }
    public int getCurrentItem() { return mViewPager2.getCurrentItem(); }
    public Banner<T, BA> setCurrentItem(int position) { return setCurrentItem(position, true); }
    public Banner<T, BA> setCurrentItem(int position, boolean smoothScroll) {
        mViewPager2.setCurrentItem(position, smoothScroll);
        return this;
    }

    public Banner<T, BA> setDatas(List<T> datas) {
        if (mAdapter != null) {
            mAdapter.setDatas(datas);
            mViewPager2.setCurrentItem(0, false);
        }
        return this;
    }

    public Banner<T, BA> setOnBannerListener(OnBannerListener<T> listener) {
        if (mAdapter != null) mAdapter.setOnBannerListener(listener);
        return this;
    }
    public Banner<T, BA> addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
        return this;
    }

    public Banner<T, BA> setIndicator(Indicator indicator) { return setIndicator(indicator, true); }
    public Banner<T, BA> setIndicator(Indicator indicator, boolean attachToBanner) {
        removeIndicator();
        mIndicator = indicator;
        if (attachToBanner) {
            View v = indicator.getIndicatorView();
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = Math.round(5 * getResources().getDisplayMetrics().density);
            addView(v, lp);
        }
        indicator.onPageChanged(getRealCount(), getCurrentItem());
        return this;
    }
    public Indicator getIndicator() { return mIndicator; }
    public Banner<T, BA> removeIndicator() {
        if (mIndicator != null && mIndicator.getIndicatorView().getParent() == this) removeView(mIndicator.getIndicatorView());
        mIndicator = null;
        return this;
    }

    public Banner<T, BA> setPageTransformer(ViewPager2.PageTransformer transformer) {
        mViewPager2.setPageTransformer(transformer);
        return this;
    }
    // Runs the added transformer after the ones added before it.
    public Banner<T, BA> addPageTransformer(ViewPager2.PageTransformer transformer) {
        ViewPager2.PageTransformer prev = mViewPager2.getPageTransformer();
        return setPageTransformer(prev == null ? transformer
                : (page, position) -> { prev.transformPage(page, position); transformer.transformPage(page, position); });
    }
    public Banner<T, BA> setUserInputEnabled(boolean enabled) {
        mViewPager2.setUserInputEnabled(enabled);
        return this;
    }
    public Banner<T, BA> setOrientation(int orientation) {
        mViewPager2.setOrientation(orientation);
        return this;
    }
    public Banner<T, BA> setIntercept(boolean intercept) {
        mIntercept = intercept;
        return this;
    }
    public Banner<T, BA> isAutoLoop(boolean autoLoop) {
        mIsAutoLoop = autoLoop;
        if (!autoLoop) stop();
        return this;
    }
    public Banner<T, BA> setLoopTime(long loopTime) {
        mLoopTime = loopTime;
        return this;
    }

    public Banner<T, BA> addBannerLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            mLifecycleOwner = owner;
            owner.getLifecycle().addObserver(mLifecycleObserver);
        }
        return this;
    }

    public Banner<T, BA> start() {
        stop();
        if (mIsAutoLoop && getRealCount() > 1) postDelayed(mLoopTask, mLoopTime);
        return this;
    }
    public Banner<T, BA> stop() {
        removeCallbacks(mLoopTask);
        return this;
    }
    public void destroy() {
        stop();
        if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(mLifecycleObserver);
        mLifecycleOwner = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mViewPager2.isUserInputEnabled()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stop();
                if (mIntercept && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                start();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
