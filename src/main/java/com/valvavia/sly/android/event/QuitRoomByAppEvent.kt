package com.valvavia.sly.android.event

open class QuitRoomByAppEvent(var activityClass: Class<*>? = null) : MessageEvent()
