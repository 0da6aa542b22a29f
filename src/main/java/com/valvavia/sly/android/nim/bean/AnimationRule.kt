package com.valvavia.sly.android.nim.bean

import java.io.Serializable

/**
 * 动画规则,Gift
 */
class AnimationRule(
    var giveMethod: Int = 0,
    var giveNum: Int = 0,
    var showDuration: Int = 0,
    var showTimes: Int = 0,
    var bannerEft: Int,
    var numEft: Int,
    var aniEnable: Boolean? = null
) : Serializable
