package com.valvavia.sly.android.view.msgnotify

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 页面顶部的新消息横幅：加在当前页面的 decor view 上，到时自动收起，点击交给 [dismissListener]。
 */
object MsgFloatWindow {

    class WindowItem(val view: View) {
        var width = ViewGroup.LayoutParams.MATCH_PARENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    var currentItem: WindowItem? = null
        private set

    var dismissListener: ((View, WindowItem?) -> Boolean)? = null

    val isShowing: Boolean
        get() = currentItem?.view?.parent != null

    private var marginTop = 0
    private var duration = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val hideTask = Runnable { dismiss("TOP") }

    fun show(activity: Activity, gravity: String, item: WindowItem, marginDp: Int, duration: Long) {
        dismiss(gravity)
        val decor = activity.window?.decorView as? ViewGroup ?: return
        marginTop = (marginDp * activity.resources.displayMetrics.density).toInt()
        this.duration = duration
        currentItem = item
        item.view.setOnClickListener { v -> dismissListener?.invoke(v, currentItem) }
        decor.addView(item.view, FrameLayout.LayoutParams(item.width, item.height, gravityOf(gravity)).apply {
            topMargin = marginTop
        })
        autoHide()
    }

    /** 取消待执行的自动收起 */
    fun remove() {
        handler.removeCallbacks(hideTask)
    }

    /** 从现在起重新计时，到时收起 */
    fun autoHide() {
        remove()
        if (duration > 0) handler.postDelayed(hideTask, duration)
    }

    fun dismiss(gravity: String) {
        remove()
        val view = currentItem?.view
        (view?.parent as? ViewGroup)?.removeView(view)
        currentItem = null
    }

    /** 屏幕方向变化后按 [gravity] 重新摆放正在显示的横幅 */
    fun updatePosition(gravity: String) {
        val view = currentItem?.view ?: return
        val params = view.layoutParams as? FrameLayout.LayoutParams ?: return
        params.gravity = gravityOf(gravity)
        params.topMargin = marginTop
        view.layoutParams = params
    }

    private fun gravityOf(gravity: String) =
        if (gravity == "BOTTOM") Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL else Gravity.TOP or Gravity.CENTER_HORIZONTAL
}
