/*
 * Serializable data class carrying the ids, IM credentials and token used to enter a party room;
 * its strings are nullable but default to empty.
 */
package com.valvavia.sly.android.bean.room

import java.io.Serializable

data class RoomPartyEnterBean(
    var ddRid: String? = "",
    var gameId: Long = 0,
    var imUsername: String? = "",
    var impassword: String? = "",
    var swToken: String? = "",
    var userId: Long = 0,
) : Serializable
