package com.valvavia.sly.android.event

open class MicrophoneEvent(var activityClass: Class<*>? = null) : MessageEvent()
