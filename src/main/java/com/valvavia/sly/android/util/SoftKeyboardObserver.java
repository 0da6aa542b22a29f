/*
 * Detects the soft keyboard opening and closing by watching how tall the window's visible frame is
 * after each global layout of the decor view. Each layout compares the new height with a recorded
 * baseline. A drop of more than 200 pixels reports "shown" with the drop, and a rise of more than
 * 200 reports "hidden" with the rise. The observer is created and its listener set immediately by
 * attachListener, and the layout listener is never removed.
 */
package com.valvavia.sly.android.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardObserver {

    /**
     * 上一次记录的可见区域高度，首次布局时赋值
     */
    public int lastVisibleHeight;
    public SoftKeyboardChangeListener listener;
    public View decorView;

    public static void attachListener(Activity activity, final SoftKeyboardChangeListener softKeyboardChangeListener) {
        // The observer is not stored anywhere. It stays reachable through the layout listener it
        // registered on the decor view.
        new SoftKeyboardObserver(activity).setOnSoftKeyBoardChangeListener(softKeyboardChangeListener);
    }

    public SoftKeyboardObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // 布局监听回调
            @Override
            public void onGlobalLayout() {
                // 当前窗口可见区域高度，软键盘弹出时会变小
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // This height is in pixels, so the 200 threshold below is also in pixels and does
                // not depend on screen density.
                int visibleHeight = r.height();

                System.out.println(visibleHeight + "");

                // 首次布局时只记录高度
                if (lastVisibleHeight == 0) {
                    // 记录高度
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                else if (lastVisibleHeight == visibleHeight) {
                    return;
                }

                // 记录与上次的差值
                int changedHeight = lastVisibleHeight - visibleHeight;
                // 高度变化超过200才视为软键盘状态改变
                if (changedHeight > 200) {
                    if (listener != null) {
                        // 可见高度减小，视为软键盘弹出
                        listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                    }

                    // 记录此刻高度
                    lastVisibleHeight = visibleHeight;
                }
                // 可见高度增大超过200，视为软键盘隐藏
                else if (visibleHeight - lastVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    }

                    // 记录此刻高度
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * 设置软键盘状态改变监听
     */
    private void setOnSoftKeyBoardChangeListener(SoftKeyboardChangeListener softKeyboardChangeListener) {
        this.listener = softKeyboardChangeListener;
    }

    public interface SoftKeyboardChangeListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

}
