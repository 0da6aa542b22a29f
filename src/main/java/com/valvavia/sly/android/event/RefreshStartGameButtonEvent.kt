package com.valvavia.sly.android.event

open class RefreshStartGameButtonEvent(var activityClass: Class<*>? = null, var stateEnabled: Boolean = false) : MessageEvent()
