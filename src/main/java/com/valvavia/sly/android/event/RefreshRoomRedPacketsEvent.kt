package com.valvavia.sly.android.event

open class RefreshRoomRedPacketsEvent(var activityClass: Class<*>? = null) : MessageEvent()
