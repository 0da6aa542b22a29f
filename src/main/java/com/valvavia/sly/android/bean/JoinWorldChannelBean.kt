/*
 * Mutable holder whose defaults let it be built with no arguments.
 */
package com.valvavia.sly.android.bean

data class JoinWorldChannelBean(
    var gameId: Long = 0,
    var ddRid: String = "",
    var imUsername: String = "",
    var impassword: String = ""
)
