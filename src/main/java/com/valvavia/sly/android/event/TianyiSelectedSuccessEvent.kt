package com.valvavia.sly.android.event

open class TianyiSelectedSuccessEvent(var activityClass: Class<*>? = null) : MessageEvent()
