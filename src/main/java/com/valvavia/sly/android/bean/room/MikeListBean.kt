package com.valvavia.sly.android.bean.room

import android.animation.AnimatorSet
import com.valvavia.sly.android.adapter.StBaseAdapter.AdapterItem
import com.valvavia.sly.android.bean.UserProfile

class MikeListBean {

    var gameStatus = 0
    var mikeStatus = 0
    var mikeSubStatus = 0
    var controlStatus = 0
    /**
     * Defaults to 1, while the other status flags start at 0.
     */
    var isOpenMike = 1

    var isMikeReq = 0

    // 临时房主id
    var tempHownerId = 0L
    // 麦序列表
    var mikeList: List<MikeBean>? = null

    /**
     * Has a default constructor, so it uses AdapterItem's default type.
     */
    class MikeBean : AdapterItem() {

        // 麦位id
        var id: Int = 0
        var mikeId: Int = 0
        // 麦位状态
        var status: Int = 0
        var isBanVoice: Int = 0
        // 排麦状态
        var readyStatus: Int = 0
        // 麦上用户id
        var userId: Long? = null
        var isOpenVoice: Int = 0
        var team: Int = 0
        var position: Int = 0
        var isBanMessage: Int = 0// 是否被禁言
        var nickname: String? = null// 用户昵称
        var avatar: String? = null// 用户头像
        var updateTime: String? = null// 更新时间
        var updateTimeDiff: Long = 0
        var localGroupChatNum: Int? = null
        var localSelected: Boolean = false
        /**
         * Each item holds a reference to its own running animator (the item's own, never parsed from an answer).
         */
        @Transient
        var localAnim: AnimatorSet? = null
        var mikeUserShips: List<RoomMikeUserShips>? = null
        var type: String? = null
        var thirdGameUid: String? = null
        var userProfile: UserProfile? = null
    }
}
