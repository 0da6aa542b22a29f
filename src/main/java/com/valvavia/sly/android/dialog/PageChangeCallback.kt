/*
 * Forwards ViewPager2 scroll progress in the IM popup to the fragment at the current position. The
 * offset is cut to two decimals and repeats are ignored. An IMContainerFragment gets it as an
 * alpha value and a WorldChatFragment gets it for keyboard hiding.
 */
package com.valvavia.sly.android.dialog

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.valvavia.sly.android.fragment.im.IMContainerFragment
import com.valvavia.sly.android.fragment.im.WorldChatFragment

class PageChangeCallback(private val popup: IMPopup) : ViewPager2.OnPageChangeCallback() {
    /**
     * Starts at −1 so the first scroll callback is always forwarded.
     */
    var lastOffset = -1f
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        // Truncates to hundredths, for example 0.567 becomes 0.56, so tiny changes collapse into
        // one update.
        val offset = (positionOffset * 100).toInt() / 100f
        if (offset != lastOffset) {
            Log.i("IMPopup", "mOnPageChangeCallback onPageScrolled $position, $offset, $positionOffsetPixels")

            lastOffset = offset
            popup.mAdapter?.fragments?.getOrNull(position)?.let {fragment->
                if (fragment is IMContainerFragment) {
                    fragment.applyRecentAlpha(offset)
                } else if (fragment is WorldChatFragment) {
                    fragment.hideKeyboard(offset)
                }
            }
        }
    }
}
