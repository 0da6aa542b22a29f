package com.valvavia.sly.android.event

open class UpdateShieldListEvent(var activityClass: Class<*>? = null) : MessageEvent()
