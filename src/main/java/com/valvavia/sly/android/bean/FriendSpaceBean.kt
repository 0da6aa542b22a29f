package com.valvavia.sly.android.bean

/**
 * 开黑空间 - 好友项数据模型。
 *
 * @param ddRid 房间 id
 * @param followerId 好友 id
 * @param gameId 正在玩的游戏 id
 * @param gameName 正在玩的游戏名
 * @param readyStatus 准备状态（2=正在玩）
 * @param roomSerial 房间序列号
 */
data class FriendSpaceBean(
    var ddRid: String = "",
    var followerId: Long = 0,
    var gameId: Long = 0,
    var gameName: String = "",
    var readyStatus: Int = 0,
    var roomSerial: String = ""
) {
    /**
     * Only readyStatus 2 counts as playing; the default 0 and every other value give false.
     */
    val isPlaying: Boolean get() = readyStatus == 2
}
