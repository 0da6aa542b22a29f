package com.valvavia.sly.android.event

open class SocietyEditSuccessEvent(var activityClass: Class<*>? = null) : MessageEvent()
