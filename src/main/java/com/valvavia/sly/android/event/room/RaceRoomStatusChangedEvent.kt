package com.valvavia.sly.android.event.room

import com.valvavia.sly.android.bean.room.RoomRaceDetailBean
import com.valvavia.sly.android.event.MessageEvent

open class RaceRoomStatusChangedEvent(var raceDetailBean: RoomRaceDetailBean? = null) : MessageEvent()
