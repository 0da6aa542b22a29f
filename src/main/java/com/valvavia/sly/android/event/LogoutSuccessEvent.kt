package com.valvavia.sly.android.event

open class LogoutSuccessEvent(var activityClass: Class<*>? = null) : MessageEvent()
