package com.valvavia.sly.android.event

open class FinishActivityEvent(var activityClass: Class<*>? = null) : MessageEvent()
