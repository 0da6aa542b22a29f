package com.valvavia.sly.android.bean

import java.io.Serializable

/**
 * 粉丝团数据
 *
 */
data class FansGroup(
    // 粉丝牌
    var fans_card: String = "",
    // 粉丝等级
    var fans_level: Int = 0
) : Serializable
