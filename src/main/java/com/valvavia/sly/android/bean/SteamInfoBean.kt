package com.valvavia.sly.android.bean

/**
 * steam信息
 */
data class SteamInfoBean(
    val achievements: Int,
    val avatar: String,
    val communityvisibilitystate: Int,
    val gameCunt: Int,
    val lastlogoff: Long,
    val loccountrycode: String,
    val personaname: String,
    val personastate: Int,
    val playTime: Long,
    val profilestate: Int,
    val status: Int,
    val timecreated: Long,
    val updateTime: String
)
