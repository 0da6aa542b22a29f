package com.valvavia.sly.android.event

open class QuitActivityEvent(var activityClass: Class<*>? = null) : MessageEvent()
