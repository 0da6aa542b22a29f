package com.valvavia.sly.android.nim.bean

import java.io.Serializable

/**
 * 关注用户
 */
class FollowUser(var id: Long = 0,
                 var nickname: String = "") : Serializable
