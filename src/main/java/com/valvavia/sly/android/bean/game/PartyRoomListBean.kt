package com.valvavia.sly.android.bean.game

data class PartyRoomListBean(
    var rows: MutableList<PartyRoomListRowBean>? = null,
    var totalRows: Int = 0
) {
    /** A party room: its owner, seats taken of all seats, the game and whether it is live (status 2). */
    data class PartyRoomListRowBean(
        var tempHownerId: Long = 0L,
        var ddRid: String? = null,
        var gameId: Long = 0L,
        var gameLevel: String? = null,
        var mikePresentNum: Int = 0,
        var mikeCount: Int = 0,
        var status: Int = 0
    )
}
