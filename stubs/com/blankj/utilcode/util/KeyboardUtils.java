// Stand-in for utilcode's KeyboardUtils on InputMethodManager.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import java.util.HashMap;
import java.util.Map;

public class KeyboardUtils {
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    private static final Map<Window, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new HashMap<>();

    private static InputMethodManager imm() {
        return (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm().showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(View view) {
        if (view != null) imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Window window) {
        if (window == null) return;
        View focus = window.getCurrentFocus();
        hideSoftInput(focus != null ? focus : window.getDecorView());
    }

    public static void hideSoftInput(Activity activity) {
        if (activity != null) hideSoftInput(activity.getWindow());
    }

    public static void toggleSoftInput() {
        imm().toggleSoftInput(0, 0);
    }

    private static int decorInvisibleHeight(Window window) {
        View decor = window.getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int delta = decor.getBottom() - rect.bottom;
        return delta > BarUtils.getNavBarHeight() + BarUtils.getStatusBarHeight() ? delta : 0;
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return decorInvisibleHeight(activity.getWindow()) > 0;
    }

    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        registerSoftInputChangedListener(activity.getWindow(), listener);
    }

    public static void registerSoftInputChangedListener(Window window, OnSoftInputChangedListener listener) {
        final int[] last = {decorInvisibleHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener l = () -> {
            int height = decorInvisibleHeight(window);
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        };
        unregisterSoftInputChangedListener(window);
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(l);
        LISTENERS.put(window, l);
    }

    public static void unregisterSoftInputChangedListener(Window window) {
        ViewTreeObserver.OnGlobalLayoutListener l = LISTENERS.remove(window);
        if (l != null) window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(l);
    }

    /** Lets go of the views the input method service holds for this activity. */
    public static void fixSoftInputLeaks(Activity activity) {
        if (activity != null) imm().hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /** Pads the content view by the keyboard's height, as adjustResize does not under a full-screen window. */
    public static void fixAndroidBug5497(Activity activity) {
        Window window = activity.getWindow();
        View content = window.findViewById(android.R.id.content);
        if (content == null) return;
        int paddingBottom = content.getPaddingBottom();
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int height = decorInvisibleHeight(window);
            int target = paddingBottom + height;
            if (content.getPaddingBottom() != target) {
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), target);
            }
        });
    }
}
