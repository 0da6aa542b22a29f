/*
 * Cuts text to fit one line of the TextView's width and ends it with "...》". Nothing is set when
 * the width is 0 or the text already fits.
 */
package com.valvavia.sly.android.adapter.society

import android.view.View
import android.widget.TextView

class TextTruncateRunnable(
    private val view: View,
    private val textView: TextView,
    private val text: String,
    private val adapter: SocietyPostAdapter
) :
    Runnable {
    override fun run() {
        val measureText = textView.paint.measureText(text)

        var ellipse = 2
        val width = textView.width
        val maxSpace = width.toFloat()
        if (maxSpace < measureText && width > 0) {
            val length = text.length
            val temp = textView.paint.measureText("...")
            var count = 0F
            val widths = FloatArray(length)
            textView.paint.getTextWidths(text, widths)
            val maxSpan = widths.maxOrNull() ?: 0F
            // The widest glyph plus "..." is reserved up front to leave room for the suffix.
            count += (maxSpan + temp)
            var i = 0
            var j = 0
            // Find the first character that no longer fits next to the closing "...》"
            while (i < length) {
                count += widths[i]
                j++
                if (count > maxSpace) {
                    ellipse = j
                    break
                }
                i++
            }
            // Overflow at the 10th character gives ellipse 10 and keeps 8 characters. Overflow
            // within the first two characters leaves the view unchanged.
            if (ellipse > 2) {
                textView.text = text.subSequence(0, ellipse - 2).toString() + "...》"
            }
        }
    }
}
