package com.valvavia.sly.android.bean

/** A party room list's rows (fields from RoomPartyListAdapter, its one reader). */
class RoomPartyListBean {
    class Content {
        var name: String? = null
        var mobileBackgroundPic: String? = null
        var vipCount: Int = 0
        var extInfo: ExtInfo? = null
        var dynamicInfo: DynamicInfo? = null
        var hots: List<UserInfo>? = null
    }

    /** ctype: the room's category. */
    class ExtInfo {
        var ctype: Long = 0L
    }

    /** pv: the room's hot value. */
    class DynamicInfo {
        var hostessInfo: UserInfo? = null
        var pv: Int = 0
    }

    class UserInfo {
        var avatar: String? = null
    }
}
