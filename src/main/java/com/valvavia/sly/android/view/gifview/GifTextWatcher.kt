package com.valvavia.sly.android.view.gifview

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Watches the text of a GIF text view: image spans typed or pasted into it get the view as their
 * drawable's callback, so the GIF frames redraw the view.
 */
class GifTextWatcher(private val view: TextView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s !is Spannable || count <= 0) return
        for (span in s.getSpans(start, start + count, DrawableImageSpan::class.java)) {
            span.drawable.callback = view
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
