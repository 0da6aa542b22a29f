package com.valvavia.sly.android.bean

/** The room the user is in: its id ("null" or empty when none), its mode ("32": a relay game) and the owner's avatar. */
class MyRoomBean(
    var ddRid: String? = null,
    var mode: String? = null,
    var avatar: String? = null
)
