package com.valvavia.sly.android.event

open class CreateRoomSuccessEvent(var activityClass: Class<*>? = null) : MessageEvent()
