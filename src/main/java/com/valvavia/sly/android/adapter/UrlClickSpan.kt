/*
 * Stands in for a URLSpan in message content. On tap it reports the span's URL and the message
 * name to the adapter's myClickListener through onUrlClick, and does nothing while no listener is
 * set.
 */
package com.valvavia.sly.android.adapter

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View

class UrlClickSpan(private val span: URLSpan, private val adapter: MessageListAdapter, private val name: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        Log.i("devlog", "onClick: ${span.url}")
        adapter.myClickListener?.onUrlClick(span.url, name)
    }

}
