/*
 * Holds one party game room's state; every field has a default, so an empty room can be built with
 * no arguments.
 */
package com.valvavia.sly.android.bean

/**
 * 派对游戏

 */
data class PartyGameRoomBean(
    /**
    dd房间号
     */
    var ddRid : String = "",
    /**
     *  游戏标识
     */
    var gameId : Long = 0,
    /**
     *  游戏名
     */
    var gameName : String = "",
    /**
     *  有多少个麦上人数
     */
    var mikeCount : Int = 0,
    /**
     *  派对游戏模式 1:排位赛，2:接力赛，3:娱乐
     */
    var partyMode : Int = 0,
    /**
     *  准备状态:1未准备，2游戏中，3准备中
     */
    var readyStatus : Int = 0,
    /**
     *  有多少个房间人数
     */
    var roomCount : Int = 0,
    /**
     *  房间号
     */
    var roomSerial : String = "",
    /**
     *  临时房主
     */
    var tempHownerId : Long = 0
){
    /**
     * 厅内显示ui
     */
    fun isPlaying(): Boolean{
        // Only status 2, in game, counts; 1 and 3 return false.
        return readyStatus == 2
    }
}
