package com.valvavia.sly.android.event

open class RefreshRoomInfoEvent(var activityClass: Class<*>? = null) : MessageEvent()
