package com.valvavia.sly.android.bean

/**
 * 音视频房间各种自定义消息数据统一bean
 *
 */
data class CustomNotificationBean(
    // 自定义消息类型标记
    var type: String = "",
    // 找ta玩邀请数据
    var partyGameInvite: PartyGameInviteBean? = null,
    // 加入找ta玩数据
    var partyGameEnter: PartyGameEnterBean? = null,
    // 结束找ta玩数据
    var partyGameExpire: PartyGameExpireBean? = null,
    // 好友数据
    var followChange: FollowChangeBean? = null
)
