package com.valvavia.sly.android.bean.home

/**
 * @Description 用户自己的在线房间信息
 */
data class RoomSelfOnlineBean(

    /**
     * 当前正在运行的gameCode
     */
    var gameCode: String? = null,

    /**
     * 当前正在运行的游戏的id
     */
    var gameId: Long? = null,

    /**
     * 当前正在运行的gameName
     */
    var gameName: String? = null,

    /**
     * 房主uid
     */
    var ownerUid: Long? = null,
    var partyMode: String? = null,

    /**
     * 房间id
     */
    var roomId: String? = null,

    /**
     * 房间名称
     */
    var roomName: String? = null,

    /**
     * 房间号
     */
    var roomNo: String? = null,
    var roomSerial: String? = null,

    /**
     *1-准备中
     * 2-未开始
     * 3-运行中
     * 4-暂停
     * 5-托管
     * 6-结束
     * 7-删除
     */
    var gameStatus: Int? = null

) {
    /**
     * 判断是否正在游戏中,是否正处于需要显示[正在游戏标识]的时候:
     * 3-运行中
     * 4-暂停
     * 5-托管
     */
    val isPlayingGame: Boolean get() = gameStatus == 3 || gameStatus == 4 || gameStatus == 5

    /**
     * 是否是房间
     */
    val isRoom: Boolean get() = roomId.isNullOrEmpty().not()

}
