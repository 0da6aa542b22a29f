package com.valvavia.sly.android.event

open class HomeSuperMarketEvent(var activityClass: Class<*>? = null) : MessageEvent()
