/*
 * Describes a push ad shown inside the app: its image, title, click target, timing rule, interval
 * and optional delay and config. Gson maps the snake_case keys to camelCase properties. The check
 * methods each compare pushType with a single fixed code from 2 to 6, so at most one of them is
 * true for a given bean.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

/**
 * 云游内页面推送广告
 */
data class ScenePushBean(
    /**
     * 记录id
     */
    var id: Int = 0,
    /**
     * 推送广告图片url
     */
    var image: String = "",
    /**
     * 推送配置规则
     */
    var rule: Int = 0,
    /**
     * 推送时间间隔
     */
    var interval: Int = 0,
    /**
     * 目标类型
     */
    @SerializedName("target_type")
    var targetType: Int = 0,
    /**
     * 目标内容
     */
    @SerializedName("target_value")
    var targetValue: String = "",
    /**
     * 推送标题
     */
    var title: String = "",
    /**
     * 推送类型：
     * 2房间内推送
     * 3社区内推送
     * 4社区
     * 5手游
     * 6游戏
     */
    @SerializedName(value = "push_type")
    var pushType: Int = 1,
    /**
     * 推送配置
     */
    @SerializedName(value = "push_config")
    var pushConfig: String?,
    /**
     * 推送延迟
     */
    @SerializedName(value = "push_delay")
    var pushDelay: Int?,
    /**
     * 是否是游戏场景
     */
    var isGameScene: Boolean = false
) {

    /**
     * 是否房间内推送
     */
    fun isRoom(): Boolean {
        // The default pushType of 1 matches none of these checks, so every check returns false.
        return pushType == 2
    }

    /**
     * 是否社区内推送
     */
    fun isSociety(): Boolean {
        return pushType == 3
    }

    /**
     * True only for pushType 4, which the pushType comment lists as community.
     */
    fun isCommunity(): Boolean {
        return pushType == 4
    }

    /**
     * 是否手游推送
     */
    fun isMobileGame(): Boolean {
        return pushType == 5
    }

    /**
     * 是否游戏推送
     */
    fun isGame(): Boolean {
        return pushType == 6
    }
}
