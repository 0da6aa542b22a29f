package com.valvavia.sly.android.dialog.room

import com.valvavia.sly.android.adapter.StBaseAdapter

/**
 * A user offered in the room's control switch list (RoomControlSwitchPopup): who it is, the
 * control key held (0 none, n shown as "nP" when the game has more than one) and whether it is
 * chosen.
 */
class UserSelectionItem(
    var userId: Long = 0L,
    var userName: String? = null,
    var avatar: String? = null,
    var handleKey: Int = 0,
    var handleCount: Int = 0,
    var isSelected: Boolean = false
) : StBaseAdapter.AdapterItem()
