package com.valvavia.sly.android.event.person

import com.valvavia.sly.android.event.MessageEvent

open class PersonMedalUpdateEvent(var activityClass: Class<*>? = null) : MessageEvent()
