package com.valvavia.sly.android.event

open class RefreshMyRoomEvent(var activityClass: Class<*>? = null) : MessageEvent()
