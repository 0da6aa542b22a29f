package com.valvavia.sly.android.event

open class ExitGameEvent(var activityClass: Class<*>? = null) : MessageEvent()
