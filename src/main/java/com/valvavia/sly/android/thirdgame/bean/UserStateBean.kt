package com.valvavia.sly.android.thirdgame.bean

import java.io.Serializable

/**
 * @param userId Long 用户ID
 * @param state Int 用户状态
 */
data class UserStateBean(
    var userId: Long = 0L,
    var state: Int = 0
) : Serializable
