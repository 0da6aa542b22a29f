/*
 * Blends two ARGB colors channel by channel for a given ratio, with options to swap the ends or
 * force full opacity. getGradientColor simply forwards to interpolate.
 */
package com.valvavia.sly.android.helper

import android.graphics.Color
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Linearly interpolates between two ARGB colors.
 */
class ColorGradient(
        var startColor: Int,
        var endColor: Int
) {
    /**
     * Each channel is start + (end - start) * ratio, rounded and clamped to 0..255. Example: red
     * from 0 to 255 at ratio 0.5 gives 127.5, which rounds to 128; ratio 1.5 from 0 to 200 gives
     * 300, which is clamped to 255.
     */
    fun interpolate(ratio: Float, reverse: Boolean = false, ignoreAlphaChannel: Boolean = false): Int {

        val startColor = if (reverse) endColor else startColor
        // The local val hides the property, so the swap reads this.startColor explicitly.
        val endColor = if (reverse) this.startColor else endColor

        val r1 = Color.alpha(startColor)
        val r2 = Color.red(startColor)
        val g1 = Color.green(startColor)
        val b1 = Color.blue(startColor)

        val r3 = Color.alpha(endColor)
        val r4 = Color.red(endColor)
        val g2 = Color.green(endColor)
        val b2 = Color.blue(endColor)

        val a = if (ignoreAlphaChannel) 255 else clampChannel(r1 + (r3 - r1) * ratio)
        val r = clampChannel(r2 + (r4 - r2) * ratio)
        val g = clampChannel(g1 + (g2 - g1) * ratio)
        val b = clampChannel(b1 + (b2 - b1) * ratio)

        return Color.argb(a, r, g, b)
    }

    /** [interpolate] under the name the screens call it by. */
    fun getGradientColor(ratio: Float, reverse: Boolean = false, ignoreAlphaChannel: Boolean = false): Int =
        interpolate(ratio, reverse, ignoreAlphaChannel)

    private fun clampChannel(value: Float): Int {
        return min(255, max(0, value.roundToInt()))
    }
}
