package com.valvavia.sly.android.event

open class RefreshRemarkEvent(var activityClass: Class<*>? = null) : MessageEvent()
