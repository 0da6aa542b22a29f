package com.valvavia.sly.android.event

open class RefreshUIEvent(var activityClass: Class<*>? = null, var type: Int = 0) : MessageEvent()
