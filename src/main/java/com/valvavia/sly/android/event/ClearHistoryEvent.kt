package com.valvavia.sly.android.event

open class ClearHistoryEvent(var activityClass: Class<*>? = null) : MessageEvent()
