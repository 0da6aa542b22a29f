// Stand-in for RewardLayout (gift banners). Up to max_gift banners stand in a
// column, each made from gift_item_layout (both layout attributes) by the adapter; a gift equal to a shown
// one (checkUnique) updates that banner (onUpdate) and keeps it longer; others wait in a queue. A banner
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

    /** The adapter. */
    public interface GiftAdapter<T> {
        /** Binds a new banner. */
        View onInit(View giftView, T gift);

        /** Updates a shown banner with an equal gift. */
        View onUpdate(View giftView, T oldGift, T newGift);

        /** Whether two gifts are the same banner. */
        boolean checkUnique(T oldGift, T newGift);

        /** The animation a banner leaves with. */
        AnimationSet outAnim();

        /** Starts a new banner's entry animation. */
        void addAnim(View giftView);

        /** A banner's time is over. */
        void onComboEnd(T gift);

        /** A banner was removed. */
        void onKickEnd(T gift);

        /** The copy of a gift that a banner keeps. */
        T generateBean(T gift);
    }

    private final int maxGift;
    private final int itemLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<Object> waiting = new ArrayDeque<>();
    private GiftAdapter<Object> adapter;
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
    public <T> void setGiftAdapter(GiftAdapter<T> adapter) {
        this.adapter = (GiftAdapter<Object>) adapter;
    }

    public void put(Object gift) {
        if (adapter == null || gift == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            Object shown = v.getTag();
            if (shown != null && adapter.checkUnique(shown, gift)) {
                adapter.onUpdate(v, shown, gift);
                schedule(v);
                return;
            }
        }
        if (getChildCount() >= maxGift || paused || itemLayout == 0) {
            waiting.add(gift);
            return;
        }
        Object bean = adapter.generateBean(gift);
        if (bean == null) return;
        View view = adapter.onInit(LayoutInflater.from(getContext()).inflate(itemLayout, this, false), bean);
        if (view == null) return;
        view.setTag(bean);
        addView(view);
        adapter.addAnim(view);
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
        adapter.onComboEnd(bean);
        AnimationSet out = adapter.outAnim();
        Runnable remove = () -> {
            removeView(view);
            adapter.onKickEnd(bean);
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
