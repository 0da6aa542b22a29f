package com.valvavia.sly.android.event

open class SocietyMakeOverEvent(var activityClass: Class<*>? = null) : MessageEvent()
