package com.valvavia.sly.android.event

open class LaunchGameEvent(var activityClass: Class<*>? = null) : MessageEvent()
