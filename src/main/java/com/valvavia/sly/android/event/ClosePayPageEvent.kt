package com.valvavia.sly.android.event

open class ClosePayPageEvent(var activityClass: Class<*>? = null) : MessageEvent()
