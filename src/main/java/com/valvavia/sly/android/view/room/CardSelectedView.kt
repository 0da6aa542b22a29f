/*
 * Provides a Banner that shows its pages as a card carousel. It installs the scale-in transformer
 * and pads the pager's inner RecyclerView so the neighbouring cards stay visible.
 */
package com.valvavia.sly.android.view.room

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.valvavia.sly.android.adapter.room.CardSelectedAdapter
import com.youth.banner.Banner
import com.youth.banner.util.BannerUtils

class CardSelectedView<T> @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Banner<T, CardSelectedAdapter<T>>(context, attributeSet, defStyleAttr) {
    fun applyTransformerAndPadding(
        paddingDp: Int,
        maxScale: Float,
        minScale: Float
    ): Banner<*, *>? {
        // The transformer is added only when maxScale is strictly between 0 and 1; the padding is
        // applied either way.
        if (maxScale < 1 && maxScale > 0) {
            addPageTransformer(CardSelectedScaleInTransformer(maxScale, minScale))
        }
        val padding: Int = BannerUtils.dp2px(paddingDp.toFloat()).toInt()
        // The pager's first child is its internal RecyclerView, and the padding must go there to
        // inset the pages.
        val rv = viewPager2.getChildAt(0) as RecyclerView
        if (viewPager2.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            rv.setPadding(0, padding, 0, padding)
        } else {
            rv.setPadding(padding, 0, padding, 0)
        }
        // This lets the neighbouring pages draw into the padding, so they peek in at the sides.
        rv.clipToPadding = false
        return this
    }
}
