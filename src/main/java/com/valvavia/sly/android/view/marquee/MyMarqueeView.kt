/*
 * Renders each award item as its tip text followed by a plus-prefixed value, with the value span
 * drawn in a fixed foreground color.
 */
package com.valvavia.sly.android.view.marquee

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.bean.TaskAwardBean

class MyMarqueeView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    MarqueeView<TaskAwardBean>(context, attrs) {

    override fun bind(textView: TextView, marqueeItem: TaskAwardBean) {
        // SpanUtils colors only the last appended segment, so the tip keeps the TextView's default
        // color.
        SpanUtils.with(textView).append(marqueeItem.tips).append("+${marqueeItem.value}")
            .setForegroundColor(Color.parseColor("#F96F00")).create()
    }
}
