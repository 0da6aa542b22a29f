package com.valvavia.sly.android.bean

import java.io.Serializable

/**
 * 开播相关
 */
data class LiveEndCountBean(
    val roomSerial: String?,
    val consumNo: String?,
    val audienceCount: Int,
    val competitionCount: Int,
    val controlCount: Int,
    /**
     * 该场收获粉丝
     */
    val fansAddCount: Int,
    /**
     * 获得礼物总次数
     */
    val giftNum: Int,
    val giveGiftUserCount: Int,
    /**
     * 个人竞猜金币数量
     */
    val gold: Int,
    /**
     * 个人竞猜积分
     */
    val point: Int,
    /**
     * 个人竞猜积分
     */
    val pointD10: String? = null,
    /**
     * 直播时长
     */
    val liveDuration: Int,
    val mikeCount: Int,
    val mode: Int,
    val pkCount: Int,
    /**
     * 房间类型 1：PK房 2：比赛房
     */
    val type: Int,
    val giftLogList: List<GiftLogBean>?,
    val propLogList: List<PropLogBean>?,
    val overScienceType: Int,
) :
    Serializable {
    /**
     * 个人竞猜积分
     */
    val pointDisplay: Pair<Int, String?>
        get() = if (pointSwitch()) Pair(1, pointD10)
        else Pair(0, point.toString())

    /**
     * 积分开关 当积分有值 则显示 进10后的积分
     */
    fun pointSwitch() = pointD10 != null

    /**
     * 是否是比赛房
     */
    val isMatchRoom: Boolean
        get() = type == 2
    /**
     * 是否是PK房
     */
    val isPkRoom: Boolean
        get() = type == 1
}
