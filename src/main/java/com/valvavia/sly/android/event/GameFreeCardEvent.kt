package com.valvavia.sly.android.event

open class GameFreeCardEvent(var activityClass: Class<*>? = null) : MessageEvent()
