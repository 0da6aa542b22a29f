package com.valvavia.sly.android.bean.room

import java.io.Serializable

/**
 * 最近游戏
 *
 */
data class RecentPlayGameInfo(
    var gameCode: String = "",
    var gameId: Long = 0L,
    var gameLogo: String = "",
    var gameName: String = ""
) : Serializable
