/*
 * Carries the payload of one custom room message as the data of a CustomMessage. A single class
 * serves every message type, so for any given type only a few fields are filled and the rest keep
 * their defaults.
 */
package com.valvavia.sly.android.nim.bean

import com.valvavia.sly.android.bean.UserProfile
import java.io.Serializable

class CustomData(
    var ddRid: String? = null,
    var roomSerial: String = "",
    var serialNo: String? = null,
    var status: Int = 0,
    var reason: Int = 0,
    var id: Long = 0,
    var nickname: String = "",
    var userProfile: UserProfile? = null,
    var welcomeMsg: String = "",
    var entryAnimation: Int? = null,
    var shipName: String = "",
    var followUser: FollowUser? = null,
    var goodsItemId: Long = 0,
    var content: String = "",
    var numEft: Int = 0,
    var background: String = "",
    var giver: UserProfile? = null,
    var receiver: UserProfile? = null,
    var receiverIds: List<Long>? = null,
    var giftName: String = "",
    var giftImage: String = "",
    var giftNum: Int = 0,
    var giftAnimation: String = "",
    var giftType: Int = 0,
    var animation: String = "",
    var animationEft: Int = 0,
    var comboNo: Int = 0,
    var animationRule: AnimationRule? = null
) : Serializable {

    companion object {
        /**
         * These are the values for status; the deprecated 1010 type in CustomMessage refers to
         * these two.
         */
        const val STATUS_CONNECTING = 4//连麦中
        const val STATUS_PLAYING = 5//游戏中
    }

}
