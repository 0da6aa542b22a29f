package com.valvavia.sly.android.bean

/**
 * 娱乐->派对游戏,房主主动邀请用户进入接力赛房间

 */
data class PartyGameInviteBean (
    /**
     * 邀请信息唯一uuid
     */
    var uuid: String,
    /**
     * 游戏id
     */
    var gameId: String,
    /**
     * 游戏等级
     */
    var gameLevel: Int,
    /**
     * 房主 userId-> operatorId
     */
    var operatorUserId : String
)
