/*
 * Clickable text span that paints in a fixed color without underline and passes its stored text,
 * possibly null, to the optional listener on click.
 */
package com.valvavia.sly.android.ait

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

open class ColoredClickableSpan(
    @ColorInt
    private val color: Int,
    val text: String? = null,
    var listener: ((String?) -> Unit)? = null
) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener?.invoke(text)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
