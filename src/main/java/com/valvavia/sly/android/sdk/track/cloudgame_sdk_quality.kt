package com.valvavia.sly.android.sdk.track

/**
 * SDK质量上报
 */
class cloudgame_sdk_quality {
    /**
     * ACID
     */
    var acid: Long? = 0

    /**
     * 渠道标识
     */
    var channel_id: String? = null

    /**
     * 客户端类型
     */
    var client_type: Int = 3

    /**
     * 客户端时间戳
     */
    var client_time: Long? = 0

    /**
     * 游戏ID
     */
    var game_id: Long? = 0

    /**
     * 游戏名称
     */
    var game_name: String? = null

    /**
     * 游戏序列号
     */
    var game_serial: String? = null

    /**
     * app版本号
     */
    var app_version: String? = null

    /**
     * 上报值
     */
    var quality_value: String? = null

    /**
     * 用户ID
     */
    var user_id: Long? = 0
}
