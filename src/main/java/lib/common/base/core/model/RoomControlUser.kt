package lib.common.base.core.model

import com.valvavia.sly.android.adapter.StBaseAdapter

/**
 * A player of the room's game that control can pass to: [playerRole] is the seat (1P, 2P...; 0 none)
 * among [playerCount] players; [isSelected] is the pick in the switch popup.
 */
class RoomControlUser(
    var userId: Long = 0L,
    var nickname: String? = null,
    var avatar: String? = null,
    var playerRole: Int = 0,
    var playerCount: Int = 0,
    var isSelected: Boolean = false
) : StBaseAdapter.AdapterItem()
