package com.valvavia.sly.android.event.room

import com.valvavia.sly.android.event.MessageEvent

open class PartyRoomInviteEvent(var type: Int = 0, var userId: Long? = null) : MessageEvent()
