package com.valvavia.sly.android.bean

import java.io.File

/**
 * No defaults, so every field, even nullable receiverUserIds, must be passed.
 */
data class VapAnimBean(
    val giftImage: String, // 礼物图片;
    val aniEft: Int,// 特效类型
    val resource: File, // 资源;
    val showTimes : Int, // 显示(循环)的次数
    val receiverUserIds : List<Long>?, // 需要展示的用户id;
)
