package app.client.common.core.util

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * Keeps a full-screen page's content above the soft keyboard: on each layout pass the content
 * view's height is set to the part of the window still visible.
 */
object ScreenAdapter {
    fun adapt(content: View, activity: Activity) {
        var usableHeight = 0
        content.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(frame)
            val visible = frame.bottom
            if (visible > 0 && visible != usableHeight) {
                usableHeight = visible
                content.layoutParams?.let {
                    it.height = visible
                    content.requestLayout()
                }
            }
        }
    }
}
