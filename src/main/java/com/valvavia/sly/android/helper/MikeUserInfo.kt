package com.valvavia.sly.android.helper

/**
 * userId reads as nullable, but setUserId only accepts a non-null value.
 */
interface MikeUserInfo {
    val userId: Long?

    fun setUserId(userId: Long)

    val nickname: String?

    val age: Int?
}
