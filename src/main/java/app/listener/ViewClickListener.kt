package app.listener

import android.view.View

/**
 * A click listener that lets through one click per [interval] ms, so a double tap opens a page or
 * sends a request only once. The first click always passes.
 */
abstract class ViewClickListener @JvmOverloads constructor(private val interval: Long = 1000L) : ClickListener {

    private var lastClickTime = 0L

    abstract fun onViewClick(v: View?)

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            onViewClick(v)
        }
    }
}
