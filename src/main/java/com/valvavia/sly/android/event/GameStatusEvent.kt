package com.valvavia.sly.android.event

open class GameStatusEvent(var activityClass: Class<*>? = null) : MessageEvent()
