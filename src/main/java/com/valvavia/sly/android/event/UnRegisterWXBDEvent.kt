package com.valvavia.sly.android.event

open class UnRegisterWXBDEvent(var activityClass: Class<*>? = null) : MessageEvent()
