package com.valvavia.sly.android.event

open class ScoreSuccessEvent(var activityClass: Class<*>? = null) : MessageEvent()
