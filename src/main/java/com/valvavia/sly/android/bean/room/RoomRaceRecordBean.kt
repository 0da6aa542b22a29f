package com.valvavia.sly.android.bean.room

import com.valvavia.sly.android.adapter.StBaseAdapter

/** A page of race records. */
class RoomRaceRecordBean {
    var rows: MutableList<Data>? = null
    var totalRows: Int = 0

    /** One race: the two teams' players and scores, when it ended, and the comment on it. */
    class Data : StBaseAdapter.AdapterItem() {
        var userId: Long? = null
        var redUserIds: List<Long>? = null
        var blueUserIds: List<Long>? = null
        var redScore: Int? = null
        var blueScore: Int? = null
        var updateTime: String? = null
        var comment: String? = null
    }
}
