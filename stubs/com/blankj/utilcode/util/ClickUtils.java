// Stand-in for utilcode's ClickUtils.
package com.blankj.utilcode.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class ClickUtils {
    public static void expandClickArea(View view, int expandSize) {
        expandClickArea(view, expandSize, expandSize, expandSize, expandSize);
    }

    public static void expandClickArea(View view, int top, int left, int right, int bottom) {
        View parent = (View) view.getParent();
        if (parent == null) return;
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.top -= top;
            rect.left -= left;
            rect.right += right;
            rect.bottom += bottom;
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    /** Lets one click through per 1000 ms across all such listeners. */
    public abstract static class OnDebouncingClickListener implements View.OnClickListener {
        private static long lastClick;
        /** The application of the last click: a click of another one (a new run) is no double tap. */
        private static Object lastApp;

        public abstract void onDebouncingClick(View v);

        @Override
        public final void onClick(View v) {
            long now = android.os.SystemClock.elapsedRealtime();
            if (lastApp == Utils.getApp() && now - lastClick < 1000) return;
            lastClick = now;
            lastApp = Utils.getApp();
            onDebouncingClick(v);
        }
    }
}
