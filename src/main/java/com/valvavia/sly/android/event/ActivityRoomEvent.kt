package com.valvavia.sly.android.event

open class ActivityRoomEvent(var activityClass: Class<*>? = null) : MessageEvent()
