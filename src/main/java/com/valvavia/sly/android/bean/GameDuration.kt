/*
 * Mutable counters for play time, party play time, party count and party wins, all starting at
 * zero.
 */
package com.valvavia.sly.android.bean

data class GameDuration(
        // 游戏时长
        var playTime: Long = 0,

        // 聚局时长
        var partyPlayTime: Long = 0,

        // 聚局次数
        var partyPlayCount: Int = 0,

        // 聚局胜利次数
        var partyWinCount: Int = 0,

)
