package com.valvavia.sly.android.dialog.room

/**
 * What the room's more-dialog (RoomMoreDialog) reports to its room.
 */
interface RoomMoreListener {
    fun onReport()

    fun onShare()

    fun onMute()

    /** Leave the room. */
    fun exit()

    /** The game operation sound was switched on or off. */
    fun onSwitchChanged(isChecked: Boolean)
}
