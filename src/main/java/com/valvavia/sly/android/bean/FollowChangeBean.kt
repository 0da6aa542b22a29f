package com.valvavia.sly.android.bean

/**
 * 关注/取关改变
 *
 * @param userId 主体用户id
 * @param userName 主体用户名字
 * @param targetUserId 客体用户id
 * @param targetUserName 客体用户名字
 * @param subtype 关注/取关类型
 */
data class FollowChangeBean(
    var userId: Long,
    var userName: String,
    var targetUserId: Long,
    var targetUserName: String,
    var subtype:Int
)
