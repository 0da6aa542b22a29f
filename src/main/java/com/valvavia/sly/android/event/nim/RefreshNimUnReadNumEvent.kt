package com.valvavia.sly.android.event.nim

import com.valvavia.sly.android.event.MessageEvent

open class RefreshNimUnReadNumEvent(var activityClass: Class<*>? = null) : MessageEvent()
