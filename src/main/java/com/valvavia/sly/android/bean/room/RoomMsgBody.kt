/*
 * Holds one room message's payload as mutable fields: status, sender profile and decorations, a
 * second user's B-suffixed fields, prop data and dresses, which two lookup methods read.
 */
package com.valvavia.sly.android.bean.room

import android.os.Bundle
import com.valvavia.sly.android.bean.outfit.Dress

class RoomMsgBody {
    var args: Bundle? = null

    var status: Int? = null
    var localStatus: Int = 0

    var enterRoomShipName: String = ""

    var enterRoomAnimID: Int? = null

    var faceUrl = ""

    var nameplate: String? = null

    var societyNameplate: String? = null

    var societyLevel: Int = 0

    //用户等级
    var level: Int = 0

    /**房间拥有者*/
    var isOwner: Int = 0

    //成长等级
    var growthLevel=-1
    var badge: String? = null
    var fansCard: String? = null

    var content: String? = null
    var userId: Long = 0
    var userIdB: Long = 0
    var userName: String? = null
    var userNameB: String? = null
    var userAvatar: String? = null
    var userAvatarFrame: String? = null

    var propGroup: String? = null
    var propType: String? = null

    //套装集合
    var dresses: List<Dress>? = null
    /**
     * Scans dresses in order and returns the id of the first entry whose type matches; null when
     * dresses is null or nothing matches.
     */
    fun getDressIdByType(type: Int): Int? {
        dresses?.forEach {
            if (it.type == type) return it.id
        }
        return null
    }

    //用户描述
    var userDes: String? = null

    //用户B描述
    var userBDes: String? = null

    /** 提示通话模式提示语 */
    var tipCall: String? = null

    var member_flag: Int = 0
    var member_using: String? = null

    // 按 id 缓存的套装，首次查不到时从 dresses 填充
    private val dressMap by lazy { mutableMapOf<Int?, Dress>() }
    /**
     * Fills the map from dresses only on a miss; with duplicate ids the last dress wins, and an id
     * absent from dresses makes every call rescan the list.
     */
    fun getDressUrlById(id: Int): String? {
        if (dressMap[id] == null) {
            dresses?.forEach {
                dressMap[it.id] = it
            }
        }
        return dressMap[id]?.url
    }

    // 无参数时视为 pk 消息
    fun isPkMsg(vararg propGroup: String): Boolean {
        // Only the first argument is checked: "1", "2" or "3" gives true and any other value
        // false, e.g. isPkMsg("4") is false.
        return propGroup.getOrNull(0)
            ?.let { it == "1" || it == "2" || it == "3" } ?: true
    }
}
