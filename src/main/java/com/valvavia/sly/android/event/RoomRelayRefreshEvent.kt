package com.valvavia.sly.android.event

open class RoomRelayRefreshEvent(var activityClass: Class<*>? = null, var totalRows: Int? = null, var gameId: Long = 0L) : MessageEvent()
