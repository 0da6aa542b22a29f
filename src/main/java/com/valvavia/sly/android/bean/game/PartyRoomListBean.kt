package com.valvavia.sly.android.bean.game

data class PartyRoomListBean(
    var rows: MutableList<PartyRoomListRowBean>? = null,
    var totalRows: Int = 0
) {
    /** A party room: its owner, id and game, the mikes taken of all, and its status (2: living). */
    data class PartyRoomListRowBean(
        var tempHownerId: Long = 0L,
        var ddRid: String? = null,
        var gameId: Long? = null,
        var gameLevel: String? = null,
        var mikePresentNum: Int = 0,
        var mikeCount: Int = 0,
        var status: Int = 0
    )
}
