package com.valvavia.sly.android.bean.room

/** A tier of room managers: from [growthLevel] on, a room may have up to [limit] managers. */
data class RoomManagerConfig(
    var growthLevel: Int = 0,
    var limit: Int = 0
)
