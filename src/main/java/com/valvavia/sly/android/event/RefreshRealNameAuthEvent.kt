package com.valvavia.sly.android.event

open class RefreshRealNameAuthEvent(var activityClass: Class<*>? = null) : MessageEvent()
