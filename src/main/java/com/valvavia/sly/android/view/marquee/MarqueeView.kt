package com.valvavia.sly.android.view.marquee

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import marquee.MarqueeMessage

/**
 * Shows its messages one after another in one line of text, turning to the next every three
 * seconds; messages added to [getMessages] later join the turn. A tap reports the shown message's
 * position.
 */
open class MarqueeView<T : MarqueeMessage> @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val textView = TextView(context).also { addView(it) }
    private var messages: MutableList<T> = mutableListOf()
    private var position = 0
    private var onItemClick: ((position: Int, textView: TextView) -> Unit)? = null

    private val turn = object : Runnable {
        override fun run() {
            if (messages.isNotEmpty()) {
                showAt((position + 1) % messages.size)
            }
            postDelayed(this, TURN_INTERVAL)
        }
    }

    init {
        textView.setOnClickListener {
            if (position < messages.size) onItemClick?.invoke(position, textView)
        }
    }

    open fun bind(textView: TextView, marqueeItem: T) {
        textView.text = marqueeItem.marqueeMessage()
    }

    fun getMessages(): MutableList<T> = messages

    /** Shows [list] from its first message on; the list is kept, so what is added to it later is shown too. */
    fun showMessages(list: MutableList<T>?) {
        messages = list ?: mutableListOf()
        removeCallbacks(turn)
        if (messages.isNotEmpty()) showAt(0)
        postDelayed(turn, TURN_INTERVAL)
    }

    fun setOnItemClickListener(listener: (position: Int, textView: TextView) -> Unit) {
        onItemClick = listener
    }

    private fun showAt(index: Int) {
        position = index
        bind(textView, messages[index])
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(turn)
    }

    companion object {
        private const val TURN_INTERVAL = 3000L
    }
}
