// Stand-in for RewardLayout (gift banners), with its shortened names. Up to max_gift banners stand in a
// column, each made from gift_item_layout (both layout attributes) by the adapter; a gift equal to a shown
// one (adapter f) updates that banner (adapter a) and keeps it longer; others wait in a queue. A banner
// leaves with the adapter's out animation after STAY_MS without updates.
package com.zhangyf.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import java.util.ArrayDeque;
import java.util.Queue;

public class RewardLayout extends LinearLayout {
    private static final long STAY_MS = 3000;

    /** The adapter, under its shortened member names. */
    public interface i_2<T> {
        /** Binds a new banner. */
        View g(View giftView, T gift);

        /** Updates a shown banner with an equal gift. */
        View a(View giftView, T oldGift, T newGift);

        /** Whether two gifts are the same banner. */
        boolean f(T oldGift, T newGift);

        /** The animation a banner leaves with. */
        AnimationSet d();

        /** Starts a new banner's entry animation. */
        void b(View giftView);

        /** A banner's time is over. */
        void h(T gift);

        /** A banner was removed. */
        void e(T gift);

        /** The copy of a gift that a banner keeps. */
        T c(T gift);
    }

    private final int maxGift;
    private final int itemLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<Object> waiting = new ArrayDeque<>();
    private i_2<Object> adapter;
    private boolean paused;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String app = "http://schemas.android.com/apk/res-auto";
        maxGift = attrs == null ? 3 : attrs.getAttributeIntValue(app, "max_gift", 3);
        itemLayout = attrs == null ? 0 : attrs.getAttributeResourceValue(app, "gift_item_layout", 0);
    }

    @SuppressWarnings("unchecked")
    public <T> void setGiftAdapter(i_2<T> adapter) {
        this.adapter = (i_2<Object>) adapter;
    }

    public void put(Object gift) {
        if (adapter == null || gift == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            Object shown = v.getTag();
            if (shown != null && adapter.f(shown, gift)) {
                adapter.a(v, shown, gift);
                schedule(v);
                return;
            }
        }
        if (getChildCount() >= maxGift || paused || itemLayout == 0) {
            waiting.add(gift);
            return;
        }
        Object bean = adapter.c(gift);
        if (bean == null) return;
        View view = adapter.g(LayoutInflater.from(getContext()).inflate(itemLayout, this, false), bean);
        if (view == null) return;
        view.setTag(bean);
        addView(view);
        adapter.b(view);
        schedule(view);
    }

    private void schedule(View view) {
        Runnable old = (Runnable) view.getTag(android.R.id.content);
        if (old != null) handler.removeCallbacks(old);
        Runnable leave = () -> leave(view);
        view.setTag(android.R.id.content, leave);
        handler.postDelayed(leave, STAY_MS);
    }

    private void leave(View view) {
        Object bean = view.getTag();
        adapter.h(bean);
        AnimationSet out = adapter.d();
        Runnable remove = () -> {
            removeView(view);
            adapter.e(bean);
            next();
        };
        if (out == null) {
            remove.run();
            return;
        }
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                post(remove);
            }
        });
        view.startAnimation(out);
    }

    private void next() {
        while (!paused && getChildCount() < maxGift && !waiting.isEmpty()) put(waiting.poll());
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        next();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        removeAllViews();
    }
}
