package com.valvavia.sly.android.view

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.widget.EditText

/**
 * Input that holds mentions: each inserted [CommTextSpan] is marked over its shown text, and
 * [getSpanTextList] gives the content back as plain pieces and mentions in order.
 */
class CommEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    /** Puts the span's shown text at the cursor (replacing a selection) and marks it. */
    fun insertSpan(span: CommTextSpan) {
        val editable = text ?: return
        val start = maxOf(0, minOf(selectionStart, selectionEnd))
        val end = maxOf(0, maxOf(selectionStart, selectionEnd))
        editable.replace(start, end, span.showText)
        editable.setSpan(span, start, start + span.showText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSelection(start + span.showText.length)
    }

    /** The content in order: text outside mentions comes as spans with an empty libleId. */
    fun getSpanTextList(): List<CommTextSpan> {
        val editable = text ?: return emptyList()
        val list = mutableListOf<CommTextSpan>()
        var pos = 0
        editable.getSpans(0, editable.length, CommTextSpan::class.java)
            .sortedBy { editable.getSpanStart(it) }
            .forEach {
                val start = editable.getSpanStart(it)
                if (start > pos) list.add(CommTextSpan("", "", editable.substring(pos, start), 0))
                list.add(it)
                pos = editable.getSpanEnd(it)
            }
        if (pos < editable.length) list.add(CommTextSpan("", "", editable.substring(pos), 0))
        return list
    }
}
