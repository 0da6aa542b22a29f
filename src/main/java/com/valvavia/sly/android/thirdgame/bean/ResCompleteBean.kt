package com.valvavia.sly.android.thirdgame.bean

import java.io.Serializable

/**
 * Every field is required; gameState 1 allows a start, and negative values mean a refusal or
 * system failure.
 */
data class ResCompleteBean(

    var gameId: Long,  //游戏id
    var gameEnv: String,  //游戏env
    var gameState: Int,  //游戏状态(1可以开始, -2主播拒绝, -3没有麦克风(系统), -4权限失败(系统), -5设备正在被占用(系统),-6 设备太旧(系统),-7 SDK初始化失败(系统))
    var appType: Int, // 0 正常模式（默认值） 1 合唱模式
    var micState: Int, //mic权限  1可用 -1权限不足
    var voiceState: Int,  //麦克风权限  1可用 -1权限不足
    var musicState: Int,  //音乐权限  1可用 -1权限不足
    var invitePlay: Boolean, //邀请开始游戏
) : Serializable
