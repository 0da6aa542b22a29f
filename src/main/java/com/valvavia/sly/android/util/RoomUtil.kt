package com.valvavia.sly.android.util

/** Checks on room ids. */
object RoomUtil {
    /** A room id that names no room: none, or not a positive number (the plainest reading of the callers' "invalid room"). */
    @JvmStatic
    fun isInvalidRoom(ddRid: String?): Boolean = (ddRid?.toLongOrNull() ?: 0L) <= 0L
}
