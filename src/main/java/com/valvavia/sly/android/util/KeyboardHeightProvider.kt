/*
 * Measures the soft keyboard height with an invisible popup that has zero width and full height
 * and resizes with the keyboard. On each global layout of the popup content, it reads the visible
 * display frame and keeps the largest bottom seen so far. It reports the difference to the
 * callback only when that difference changes. The popup is shown after the decor view's next post;
 * for FragmentActivity hosts, it is dismissed and its listener removed on ON_DESTROY.
 */
package com.valvavia.sly.android.util

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The keyboard height provider, this class uses a PopupWindow
 * to calculate the window height when the floating keyboard is opened and closed.
 */
class KeyboardHeightProvider(
    activity: Activity,
    callback: ProgressCallback? = null
) : PopupWindow(activity) {

    private var maxBottom = 0
    private var lastKeyboardHeight = 0

    init {
        val popupView = LinearLayout(activity)
        popupView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            notifyHeightChanged(popupView, callback)
        }
        popupView
            .viewTreeObserver
            .addOnGlobalLayoutListener(listener)

        setContentView(popupView)
        // With ADJUST_RESIZE and INPUT_METHOD_NEEDED, the popup window shrinks above the keyboard,
        // which changes the visible frame that gets measured.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        if (activity is FragmentActivity) {
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        popupView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                        dismiss()
                    }
                }
            })
        }

        if (!activity.isFinishing && !activity.isDestroyed) {
            val view = activity.window.decorView
            // Showing is deferred with post so that showAtLocation runs once the decor view is
            // attached to a window.
            view.post { showPopup(view) }
        }
    }

    private fun showPopup(parentView: View) {
        showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
    }

    private fun notifyHeightChanged(popupView: LinearLayout, callback: ProgressCallback?) {
        val keyboardHeight = computeKeyboardHeight(popupView)

        // Repeated layouts with the same height do not call onProgress, and the starting height of
        // 0 is never reported.
        if (lastKeyboardHeight != keyboardHeight) {
            callback?.onProgress(keyboardHeight)
            lastKeyboardHeight = keyboardHeight
        }
    }

    private fun computeKeyboardHeight(view: View): Int {
        val localRect = Rect()
        view.getWindowVisibleDisplayFrame(localRect)
        val bottom = localRect.bottom
        if (bottom > maxBottom) {
            maxBottom = bottom
        }
        // For example, a first layout with bottom 2000 sets maxBottom to 2000 and gives 0; with
        // the keyboard open at bottom 1200, it gives 800.
        return maxBottom - bottom
    }

}
