/*
 * Holds the display settings for one item: the constructor sizes the icon from
 * ViewUtils.getMinSize(), sets an 8dp corner radius and switches on all three visibility flags,
 * while the margin and background stay null until assigned.
 */
package com.valvavia.sly.android.bean.outfit

import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.util.ViewUtils

class OutfitAttr {

    /**
     * 图标间距
     */
    var iconMargin: Int? = null

    /**
     * 背景框图
     */
    var itemBgBackground: Int? = null

    /**
     * zan 宽
     */
    var iconWidth: Int? = null

    /**
     * zan 高
     */
    var iconHeight: Int? = null
    var iconRadius: Int? = null

    /**
     * 目标页面类型、标题 开关
     */
    var typeDesEnable = false

    /**
     * 目标值、跳转图标 开关
     */
    var valueEnable = false

    /**
     * 描述 开关
     */
    var desEnable = false

    init {
        val screenTotal: Int = ViewUtils.getMinSize()
        // Both sizes are truncated toward zero, so a minimum size of 1080 gives a width of 324 and
        // a height of 312.
        iconWidth = (screenTotal * 0.3f).toInt()
        iconHeight = (screenTotal * 0.2888889f).toInt()
        // 8dp 圆角
        iconRadius = SizeUtils.dp2px(8f)
        typeDesEnable = true
        valueEnable = true
        desEnable = true
    }
}
