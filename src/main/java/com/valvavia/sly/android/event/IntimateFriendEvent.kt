package com.valvavia.sly.android.event

open class IntimateFriendEvent(var activityClass: Class<*>? = null) : MessageEvent()
