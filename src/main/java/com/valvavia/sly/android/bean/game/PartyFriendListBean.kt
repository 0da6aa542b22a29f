package com.valvavia.sly.android.bean.game

import com.valvavia.sly.android.bean.community.group.Data

data class PartyFriendListBean(
    var rows: MutableList<PartyFriendListRowBean>? = null,
    var totalRows: Int = 0
) {
    /** A friend: who, the party room and game they are in, and their latest post once it is loaded. */
    data class PartyFriendListRowBean(
        var userId: Long = 0L,
        var ddRid: String? = null,
        var gameId: Long? = null,
        var gamingName: String? = null,
        var labelImgUrl: String? = null,
        var postBean: Data? = null
    )
}
