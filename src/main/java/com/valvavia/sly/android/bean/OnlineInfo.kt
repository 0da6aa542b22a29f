package com.valvavia.sly.android.bean

/**
 * The user's place in the running cloud game, as the tool panel reads it: identity (3: the one
 * who holds the game), type (above 1: a shared/relay seat) and the machine's serial.
 */
class OnlineInfo(
    var identity: Int? = null,
    var type: Int? = null,
    var serial: String? = null
)
