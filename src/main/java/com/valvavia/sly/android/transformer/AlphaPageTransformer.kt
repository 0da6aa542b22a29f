/*
 * Banner page transformer that cross-fades pages. Within one page width of centre, translationX
 * cancels the scroll and alpha is 1 - |position|, so a page at ±0.5 is half transparent. Pages
 * farther out are fully transparent.
 */
package com.valvavia.sly.android.transformer

import android.view.View
import com.youth.banner.transformer.BasePageTransformer
import kotlin.math.abs

class AlphaPageTransformer : BasePageTransformer() {

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        when {
            position < -1 -> {
                page.alpha = 0F
            }
            position <= 1 -> {
                if (position < 0) {
                    page.translationX = -pageWidth * position
                } else {
                    page.translationX = pageWidth.toFloat()
                    page.translationX = -pageWidth * position
                }
                page.alpha = 0f.coerceAtLeast(1 - abs(position))
            }
            else -> {
                page.alpha = 0F
            }
        }
    }

}
