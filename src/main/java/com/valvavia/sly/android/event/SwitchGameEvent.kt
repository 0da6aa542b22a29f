package com.valvavia.sly.android.event

open class SwitchGameEvent(var activityClass: Class<*>? = null, var gameId: Long = 0L, var gameType: Int? = null, var gameStart: Boolean? = null) : MessageEvent()
