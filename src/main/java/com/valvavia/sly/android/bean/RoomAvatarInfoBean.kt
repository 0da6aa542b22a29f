/*
 * Holds one user or room entry for an adapter list, with profile, relation and game fields.
 * compareTo orders entries using the firstLetter and pinyin strings, so callers must fill both
 * before sorting.
 */
package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter.AdapterItem

class RoomAvatarInfoBean @JvmOverloads constructor(type: Int = StBaseAdapter.Type.DEFAULT.ordinal) : AdapterItem(type), Comparable<RoomAvatarInfoBean> {
    var check: Boolean = false
    var userId: Long = 0
    var mode: Int? = null
    var userProfile: UserProfile? = null
    var gameId: Long = 0
    var gameDuration: GameDuration? = null
    var level: Int = 0
    /**
     * This field is separate from the constructor's type argument, which goes only to AdapterItem,
     * so it starts at 0 whatever was passed.
     */
    var type: Int = 0
    var rbGamUser: RbGamUser? = null
    var fansCard: String? = null
    var isSocietyMember = false
    var relation: Int = 0
    var blackRelation: Int = 0
    var shieldRelation: Int = 0
    var societyMuteStatus: Int = 0
    var followerId: Long = 0//关注的房间 id
    var ddRid: String = ""//房间短号id
    var roomName: String = ""//房间名称
    var gameName: String = ""//玩法名称
    var available: Boolean = true
    var remark: String = ""
    var localEnable: Boolean = true
    var firstLetter: String = ""
    var pinyin: String = ""


    // Entries under "#" sort after all lettered entries; otherwise by pinyin, ignoring case
    override fun compareTo(other: RoomAvatarInfoBean): Int {
        var result = 0
        // Example: firstLetter "B" against "#" gives -1. Two "#" entries fall through to pinyin,
        // where "Li" and "li" compare as 0. An empty firstLetter counts as lettered.
        if (this.firstLetter == "#" && other.firstLetter != "#") {
            result = 1
        } else if (this.firstLetter != "#" && other.firstLetter == "#") {
            result = -1
        } else {
            result = this.pinyin.compareTo(other.pinyin, ignoreCase = true)
        }
        return result
    }

}
