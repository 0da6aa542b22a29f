package com.valvavia.sly.android.event

open class RefreshStrangerShowTypeEvent(var activityClass: Class<*>? = null) : MessageEvent()
