/*
 * Mutable holder of ship fields for a mic user; only mikeAnimation defaults to null.
 */
package com.valvavia.sly.android.bean.room

class RoomMikeUserShips() {

    var level: Int = 0
    var reverse: Int = 0
    var ship: Int = 0

    var shipUserId: Long = 0
    var userId: Long = 0
    var shipName: String = ""
    var mikeAnimation: Int? = null


}
