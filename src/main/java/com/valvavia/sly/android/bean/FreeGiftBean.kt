/*
 * Serializable free-gift model with timing, limit, status and display fields; its mutable reward
 * fields default to zero or null.
 */
package com.valvavia.sly.android.bean

import java.io.Serializable

data class FreeGiftBean(
    val id: Long,
    val freeGiftInterval: Long,
    val image: String,
    val maxNumber: Int,
    val remainTime: Int,
    val status: Int,
    val title: String,
    // 奖励类型
    var type: Int = 0,
    var faceValue: Int = 0,//面值
    var charms: Int? = null,
    var guards: Int? = null,
) : Serializable
