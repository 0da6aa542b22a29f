package com.valvavia.sly.android.nim.bean

import java.io.Serializable

/**
 * typeNew holds one of the TYPE_ codes below, which decides which fields of data are filled.
 */
class CustomMessage(
    var typeNew: Int = 0,
    var msg: String? = null,
    var userIds: ArrayList<String>? = null,
    var data: CustomData? = null,
    var isToast: Int = 0

) : Serializable {

    /**
     * Codes carried in typeNew. Some codes share a description, so branch on the number, not the
     * comment.
     */
    companion object {
        const val TYPE_1000 = 1000//vip场主进入房间
        const val TYPE_1009 = 1009//vip场主进入房间
        const val TYPE_1001 = 1001//玩家开始游戏		直接从 data 中取出UserProfile
        const val TYPE_1002 = 1002//玩家结束游戏		直接从 data 中取出UserProfile
        const val TYPE_1004 = 1004//关注主播			直接从 data 中取出FollowUser
        const val TYPE_1005 = 1005//打赏xx	直接从 data 中取出UserProfile
        /**
         * Handle TYPE_1018 for new work.
         */
        @Deprecated("1010 更新为 1018")
        const val TYPE_1010 = 1010//@CustomData.STATUS_CONNECTING 连麦中 @CustomData.STATUS_PLAYING 游戏中		直接从 data 中取出UserProfile

        const val TYPE_1011 = 1011//vip玩家进入房间
        const val TYPE_1018 = 1018//更新在线用户列表
        const val TYPE_1021 = 1021//更新房间名称
        const val TYPE_1022 = 1022//更新房间游戏
        const val TYPE_1020 = 1020//	结束游戏 / 游戏连麦超时		直接从 data 中取出UserProfile
        const val TYPE_2001 = 2001//	游戏开始游戏
        const val TYPE_2002 = 2002//	游戏开始游戏
        const val TYPE_2012 = 2012//	房间五分钟，提示关闭声音
        const val TYPE_2015 = 2015//	禁言
        const val TYPE_2031 = 2031//	房间背景图更改
        const val TYPE_2033 = 2033//礼物弹幕


    }


}
