package com.valvavia.sly.android.view.gifview

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Keeps the gif spans of [view]'s text drawing in the view: spans about to be replaced stop
 * calling back into it, spans in the new text call back into it (so their frames redraw it).
 */
class GifTextWatcher(private val view: TextView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (s !is Spannable || count <= 0) return
        for (span in s.getSpans(start, start + count, DrawableImageSpan::class.java)) {
            span.drawable.callback = null
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        for (span in s.getSpans(0, s.length, DrawableImageSpan::class.java)) {
            span.drawable.callback = view
        }
    }
}
