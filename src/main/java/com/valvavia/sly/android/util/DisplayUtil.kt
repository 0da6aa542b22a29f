/*
 * Sizes an ImageView to a fraction of the app screen width with a 16:9 height. It also converts dp
 * and sp values to pixels using the system display metrics rather than a Context.
 */
package com.valvavia.sly.android.util

import android.content.res.Resources
import android.util.TypedValue
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils

object DisplayUtil {

    // 定义常量
    const val ASPECT_RATIO_16_9 = 9.0 / 16.0 // 16:9宽高比

    /**
     * For example, a screen width of 1080 with fraction 0.5 gives a width of 540 and a height of
     * 540 × 0.5625 = 303.75, truncated to 303. The view must already have layout params, because
     * params is used without a null check.
     */
    fun adjustImageSize(iv: ImageView, widthFraction: Float) {
        val screenWidth = ScreenUtils.getAppScreenWidth()
        // 宽度为屏幕宽度乘以 widthFraction
        val newWidth = (screenWidth * widthFraction).toInt()
        // 计算新高度，假设宽高比为16:9
        val newHeight = (newWidth * ASPECT_RATIO_16_9).toInt()

        val params = iv.layoutParams
        params.width = newWidth
        params.height = newHeight
        // Reassigning the params object triggers a new layout pass, so the new size takes effect.
        iv.layoutParams = params
    }

    // dp 转 px 的扩展函数
    fun Float.dpToPx(): Float {
        // Resources.getSystem() reflects system-wide metrics, so per-Context configuration
        // overrides do not affect the result.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
        )
    }

    // sp 转 px 的扩展函数
    fun Float.spToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this,
            Resources.getSystem().displayMetrics
        )
    }
}
