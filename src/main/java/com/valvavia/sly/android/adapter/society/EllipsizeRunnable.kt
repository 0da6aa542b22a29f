/*
 * Trims a TextView to its first maxLines lines and adds "..." at the start, middle or end to match
 * its ellipsize mode. It reads textView.layout, so it must run after layout.
 */
package com.valvavia.sly.android.adapter.society

import android.text.TextUtils
import android.view.View
import android.widget.TextView

class EllipsizeRunnable(private val view: View,private val textView:TextView) : Runnable {

    override fun run() {
        var moreText: String
        if (textView.lineCount > textView.maxLines) {
            val lineEnd =
                textView.layout.getLineEnd(textView.maxLines - 1)
            var lineText:CharSequence
            try {
                // Dropping two characters makes room for the ellipsis. If the line end is below 2,
                // this throws, and the catch keeps the whole text with no ellipsis.
                lineText = textView.text.subSequence(0, lineEnd - 2)
                moreText = "..."
            } catch (e: Exception) {
                lineText = textView.text
                moreText = ""
            }
            if (textView.ellipsize === TextUtils.TruncateAt.START) {
                textView.text = moreText // Want ellipsis in front.
                textView.append(lineText) // Place out remaining line in here.
            } else if (textView.ellipsize === TextUtils.TruncateAt.MIDDLE) {
                // MIDDLE splits the kept text at half its length, so 10 characters become 5, then
                // the ellipsis, then the other 5.
                textView.text =
                    lineText.subSequence(0, lineText.length / 2)
                textView.append(moreText)
                textView.append(
                    lineText.subSequence(
                        lineText.length / 2,
                        lineText.length
                    )
                )
            } else {
                textView.text = lineText
                textView.append(moreText)
            }
        }
    }
}
