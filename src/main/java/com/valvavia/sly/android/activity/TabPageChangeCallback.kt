/*
 * Logs ViewPager2 scroll and selection events and, for some tabs of the game detail page, sends a
 * click tracking event through MiniGameTracker using the topmost activity.
 */
package com.valvavia.sly.android.activity

import android.text.TextUtils
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.util.MiniGameTracker

/**
 *
 * 页面打点数据收集
 */
class TabPageChangeCallback : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        LogUtils.d(
            "OnTabSelectedListener -> onPageScrolled position: "
                    + position
                    + " positionOffset: "
                    + positionOffset
                    + " positionOffsetPixels: "
                    + positionOffsetPixels
        )
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        LogUtils.d("OnTabSelectedListener -> onPageSelected $position")
        // Only positions 0 (room) and 2 (review) have tracked names; any other position, such as
        // 1, yields an empty name and is only logged.
        val tabName = when (position) {
            0 -> "房间"
            2 -> "评测"
            else -> ""
        }

        if (!TextUtils.isEmpty(tabName)) {
            // The page name passed is the Chinese label for the game detail page.
            MiniGameTracker.trackClick(
                ActivityUtils.getTopActivity(),
                null,
                "游戏详情页",
                tabName,
                ""
            )
        }
        super.onPageSelected(position)
    }
}
