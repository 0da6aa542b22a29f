package com.valvavia.sly.android.event

open class SocietyInfoEvent(var activityClass: Class<*>? = null) : MessageEvent()
