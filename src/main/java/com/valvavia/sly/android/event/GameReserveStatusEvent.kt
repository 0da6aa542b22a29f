package com.valvavia.sly.android.event

open class GameReserveStatusEvent(var activityClass: Class<*>? = null) : MessageEvent()
