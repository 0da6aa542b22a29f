package com.valvavia.sly.android.bean.game

import com.valvavia.sly.android.bean.community.group.Data

data class PartyFriendListBean(
    var rows: MutableList<PartyFriendListRowBean>? = null,
    var totalRows: Int = 0
) {
    /** A friend: the party room it plays in (ddRid, gamingName), its label and its latest post. */
    data class PartyFriendListRowBean(
        var userId: Long = 0L,
        var ddRid: String? = null,
        var gameId: Long = 0L,
        var gamingName: String? = null,
        var labelImgUrl: String? = null,
        var postBean: Data? = null
    )
}
