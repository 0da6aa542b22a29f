package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.EncodeUtils
import com.valvavia.sly.android.sdk.util.AppUtils

/**
 * A still preview of a saved key layout: each key shows its label where it sits on the screen,
 * scaled down to this view (margins are fractions of the screen).
 */
class ShowVirtualKeyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Lays out the keys of [config], a Base64 key layout as the server stores it. */
    fun showVirtualKey(config: String) {
        removeAllViews()
        val keys = AppUtils.toVkList(EncodeUtils.base64Decode(config))
        post {
            for (key in keys) {
                val label = key.labelOne?.takeIf { it.isNotEmpty() }
                    ?: if (key.type in 100..199) AppUtils.getKeyboardText(key.primaryCode) else AppUtils.getTypeText(key.type)
                val keyView = TextView(context).apply {
                    text = label
                    setTextColor(Color.WHITE)
                    textSize = 8f
                }
                addView(keyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = (key.leftMargin * width).toInt()
                    topMargin = (key.topMargin * height).toInt()
                })
            }
        }
    }
}
