package com.valvavia.sly.android.event

open class DraftDeleteEvent(var activityClass: Class<*>? = null, var draftID: Long = 0L) : MessageEvent()
