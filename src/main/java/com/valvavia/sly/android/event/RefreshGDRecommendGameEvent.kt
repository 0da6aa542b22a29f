package com.valvavia.sly.android.event

open class RefreshGDRecommendGameEvent(var activityClass: Class<*>? = null) : MessageEvent()
