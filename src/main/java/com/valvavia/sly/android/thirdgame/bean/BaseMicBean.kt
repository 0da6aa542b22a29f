/*
 * Abstract serializable base that describes one mic seat and the user in it; subclasses can
 * override updateMicUser to copy more fields.
 */
package com.valvavia.sly.android.thirdgame.bean

import java.io.Serializable

abstract class BaseMicBean : Serializable {
    var id: Int = 0 //话筒序号或者机器人医号，和游戏交互的状态标记
    var micIndex: Int = 0 //UI上的实际位置，数据获取时的索引值
    var userId: Long = 0
    var thirdGameUid: String? = null
    var nickName: String? = null
    var avatar: String? = null
    var isLock: Boolean = false //是否锁麦
    var gameStatus: GameStatus =
        GameStatus.NONE // 游戏状态，准备、未准备、游戏中
    var isPlayingGame: Boolean = false //是否在玩游戏
    var isOffline: Boolean = false // 进入时是否仅悬浮窗
    var gameId: Long = 0

    /**
     * Copies every user field from bean but keeps micIndex, so the seat's UI position stays fixed;
     * a null bean changes nothing.
     */
    open fun updateMicUser(bean: BaseMicBean?) {
        if (bean == null)
            return
        id = bean.id
        userId = bean.userId
        thirdGameUid = bean.thirdGameUid
        nickName = bean.nickName
        avatar = bean.avatar
        isLock = bean.isLock
        gameStatus = bean.gameStatus
        isPlayingGame = bean.isPlayingGame
        isOffline = bean.isOffline
        gameId = bean.gameId
    }

    /**
     * A seat counts as occupied only when userId is positive, so the default 0 means empty.
     */
    fun hasUser(): Boolean {
        return userId > 0;
    }
}
