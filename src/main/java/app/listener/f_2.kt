package app.listener

import android.view.View

/**
 * A click listener that lets through one click per second, so a double tap acts once; the
 * first click always passes. Implementers act in [a].
 */
abstract class f_2 : ClickListener {

    private var lastClickTime = 0L

    abstract fun a(v: View?)

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (lastClickTime == 0L || now - lastClickTime >= 1000L) {
            lastClickTime = now
            a(v)
        }
    }
}
