package app.listener

import android.view.View

/**
 * A click listener that lets through one click per [interval] ms, so a double tap opens a page or
 * sends a request only once. The first click always passes.
 */
abstract class ViewClickListener @JvmOverloads constructor(private val interval: Long = 1000L) : ClickListener {

    private var lastClickTime = 0L

    /** The click, once per interval; a listener overrides this or one of the names below. */
    open fun onViewClick(v: View?) = onSingleClick(v)
    open fun onSingleClick(v: View?) = onFastClick(v)
    open fun onFastClick(v: View?) = onButtonClick(v)
    open fun onButtonClick(v: View?) {}

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            onViewClick(v)
        }
    }
}
