package com.valvavia.sly.android.helper

/**
 * userId reads as nullable, but setUserId only accepts a non-null value.
 */
interface MikeUserInfo {
    val userId: Long?

    fun setUserId(userId: Long)

    val nickname: String?

    val age: Int?

    /** The room the user list belongs to, its host, its type (4 party), and a tap on a user's avatar. */
    fun roomId(): String?

    fun roomHostId(): Long

    fun roomType(): Int

    fun onAvatarClick(userId: Long)
}
