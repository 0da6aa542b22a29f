/*
 * Turns each page of a ViewPager2 into a card in a carousel by mapping the page's position,
 * corrected for the pager's padding, to scale, horizontal shift, elevation and a rounded, tinted
 * foreground. The centered card is drawn at full size. Its direct neighbours shrink to maxScale
 * and slide inward. Cards one to two steps further out shrink toward minScale and slide to a fixed
 * resting spot. Each band's formulas meet the next band's values at their shared edge, so cards
 * move without jumps as they cross a boundary.
 */
package com.valvavia.sly.android.view.room

import android.os.Build
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SizeUtils
import com.facebook.drawee.drawable.RoundedColorDrawable
import com.valvavia.sly.android.helper.ColorGradient
import com.youth.banner.transformer.BasePageTransformer

import kotlin.math.abs
import kotlin.math.max

class CardSelectedScaleInTransformer : BasePageTransformer {

    /**
     * Used when the no-argument constructor is called; the other constructor replaces both scales.
     */
    private var maxScale: Float = DEFAULT_MAX_SCALE
    private var minScale: Float = 0.6f

    private val radius: Float by lazy {
        SizeUtils.dp2px(4f).toFloat()
    }
    /**
     * Extra spacing added to the inward shift of the direct neighbours.
     */
    private val gapOffset: Int by lazy {
        SizeUtils.dp2px(5.4f)
    }
    /**
     * Extra shift added for cards two or more steps from the center.
     */
    private val edgeOffset: Int  by lazy {
        SizeUtils.dp2px(30f)
    }
    private val gradientHelper : ColorGradient  by lazy {
        ColorGradient(
            0,
            0x4D000000
        )
    }
    private val fadeGradientHelper: ColorGradient   by lazy {
        ColorGradient (
            0x4D000000,
            0x9A000000.toInt()
        )
    }

    constructor()

    constructor(maxScale: Float, minScale: Float) {
        this.maxScale = maxScale
        this.minScale = minScale
    }

    /**
     * ViewPager2 hosts its pages inside an internal RecyclerView, so a page's grandparent must be
     * the pager; any other hierarchy throws.
     */
    private fun requireViewPager(page: View): ViewPager2 {
        val parent = page.parent
        val parentParent = parent.parent
        if (parent is RecyclerView && parentParent is ViewPager2) {
            return parentParent as ViewPager2
        } else {
            throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
        }
    }

    override fun transformPage(view: View, position: Float) {
        val viewPager = requireViewPager(view)
        val paddingLeft = viewPager.paddingLeft
        val paddingRight = viewPager.paddingRight
        // Because of operator precedence, only the padding ratio is subtracted from position:
        // paddingLeft 100, measuredWidth 1200 and paddingRight 100 give offset = position - 0.1.
        val offset = position - paddingLeft
            .toFloat() / (viewPager.measuredWidth - paddingLeft - paddingRight)
        val width = view.width
        val elevationFactor = 2f
        // The centered card gets elevation 2 and draws above its neighbours; from two steps out
        // the elevation is 0.
        val elevation = max(0f, elevationFactor - abs(offset))
        // This is half the width lost when scaling to maxScale. For width 1000 it is 100 at
        // maxScale 0.8, and minGap is 200 at minScale 0.6.
        val maxGap = (1f - maxScale) * width / 2f
        val minGap = (1f - minScale) * width / 2f
        view.elevation = elevation
        // This band is more than two steps to the left and is fixed at minScale with the far
        // shift.
        if (offset < -elevationFactor){
            //远离中心的左边
            val translateX = minGap + edgeOffset
            view.translationX = translateX
            view.scaleX = minScale
            view.scaleY = minScale
            // View.setForeground exists only from API 23, so older devices get no tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.foreground = RoundedColorDrawable(radius, fadeGradientHelper.endColor)
            }

        }else if (offset <= -1f) {
            //接近中心的向左滑动
            val scaleFactor = (maxScale - minScale) * abs(elevationFactor - abs(offset))
            val translateXFactor = -(minGap + edgeOffset - maxGap - gapOffset)
            // At offset -1 this equals the center band's shift of maxGap + gapOffset. At -2 it
            // reaches minGap + edgeOffset, which is the far-left value, and the scale likewise
            // runs from maxScale down to minScale.
            val translateX = maxGap + gapOffset + translateXFactor * (offset + 1f)
            view.translationX = translateX
            view.scaleX = minScale + scaleFactor
            view.scaleY = minScale + scaleFactor
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.foreground =
                    RoundedColorDrawable(radius, fadeGradientHelper.interpolate(elevation, true))
            }
        } else if (offset <= 1f) {
            //中心及左右相邻位置
            val scaleFactor = (1 - maxScale) * abs(1 - abs(offset))
            // This is linear in offset: 0 at the center and ±(maxGap + gapOffset) at the
            // neighbours.
            val translateX = -(maxGap + gapOffset) * offset
            when {
                (offset <= -0.5f) -> {
                    view.translationX = (translateX + Math.abs(Math.abs(offset) - 0.5f) / 0.5f);
                }
                (offset in -0.5f..0f) -> {
                    view.translationX = translateX
                }
                (0f <= offset) && ((offset < 0.5f)) -> {
                    view.translationX = translateX
                }
                (offset >= 0.5f) -> {
                    view.translationX = (translateX - Math.abs(Math.abs(offset) - 0.5f) / 0.5f);
                }

            }
            // With maxScale 0.8, offset 0 gives scale 1.0 and offset ±1 gives 0.8.
            view.scaleX = maxScale + scaleFactor
            view.scaleY = maxScale + scaleFactor
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.foreground = RoundedColorDrawable(
                    radius,
                    gradientHelper.interpolate(abs(offset))
                )
            }
        } else if (offset <= 2f) {
            //接近中心的向右滑动
            val scaleFactor = (maxScale - minScale) * abs(elevationFactor - abs(offset));
            val translateXFactor2 = -(minGap + edgeOffset - maxGap - gapOffset)
            // This band mirrors the left one: -(maxGap + gapOffset) at offset 1 and -(minGap +
            // edgeOffset) at offset 2.
            val translateX = translateXFactor2 * (offset - 1f) - (maxGap + gapOffset)
            view.translationX = translateX
            view.scaleX = minScale + scaleFactor
            view.scaleY = minScale + scaleFactor
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.foreground = RoundedColorDrawable(
                    radius,
                    fadeGradientHelper.interpolate(elevation, true)
                )
            }

        } else {
            view.scaleX = minScale;
            view.scaleY = minScale;
            // This band is beyond two steps to the right and is fixed at minScale, shifted by the
            // same amount as the far-left band but in the opposite direction.
            val translateX2 = -(minGap + edgeOffset)
            view.translationX = translateX2
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.foreground = RoundedColorDrawable(radius, fadeGradientHelper.endColor)
            }
        }

    }




    companion object {
        const val DEFAULT_MAX_SCALE = 0.8f

    }

}
