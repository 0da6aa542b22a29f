package com.valvavia.sly.android.event

open class GameSelectSubEvent(var activityClass: Class<*>? = null) : MessageEvent()
