package com.valvavia.sly.android.event

open class RefreshShipValueEvent(var activityClass: Class<*>? = null) : MessageEvent()
