package com.valvavia.sly.android.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils

/**
 * A list's empty view: a picture above a line of text, centred.
 */
class CustomEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val image = ImageView(context)
    private val text = TextView(context).apply {
        setTextColor(Color.parseColor("#999999"))
        textSize = 13f
        gravity = Gravity.CENTER
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = SizeUtils.dp2px(8f)
        })
    }

    /** [widthDp] x [heightDp] is the picture's size in dp. */
    fun setEmptyImage(resId: Int, widthDp: Int, heightDp: Int) {
        image.setImageResource(resId)
        image.layoutParams = (image.layoutParams as LayoutParams).apply {
            width = SizeUtils.dp2px(widthDp.toFloat())
            height = SizeUtils.dp2px(heightDp.toFloat())
        }
    }

    fun setEmptyText(value: CharSequence?) {
        text.text = value
    }
}
