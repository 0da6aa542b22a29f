package com.valvavia.sly.android.event

open class GameErrorProcessEvent(var activityClass: Class<*>? = null, var errcode: Int = 0) : MessageEvent()
