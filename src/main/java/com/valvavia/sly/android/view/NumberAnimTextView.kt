package com.valvavia.sly.android.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that counts from one number to another over [setDuration] ms. A text that is not a
 * number is shown as it is.
 */
class NumberAnimTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var duration = 2000L
    private var animator: ValueAnimator? = null

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    /** Shows [from], then counts to [to]. */
    fun setNumberString(from: String, to: String) {
        animator?.cancel()
        val start = from.toLongOrNull()
        val end = to.toLongOrNull()
        if (start == null || end == null) {
            text = to
            return
        }
        text = from
        animator = ValueAnimator.ofFloat(start.toFloat(), end.toFloat()).apply {
            duration = this@NumberAnimTextView.duration
            addUpdateListener {
                val fraction = it.animatedFraction
                text = (if (fraction >= 1f) end
                else start + Math.round((end.toDouble() - start.toDouble()) * fraction)).toString()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
