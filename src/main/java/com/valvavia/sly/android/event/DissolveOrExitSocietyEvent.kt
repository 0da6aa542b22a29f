package com.valvavia.sly.android.event

open class DissolveOrExitSocietyEvent(var activityClass: Class<*>? = null, var type: Int = 0) : MessageEvent()
