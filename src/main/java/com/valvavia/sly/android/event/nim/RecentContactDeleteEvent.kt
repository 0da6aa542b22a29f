package com.valvavia.sly.android.event.nim

import com.valvavia.sly.android.event.MessageEvent

open class RecentContactDeleteEvent(var activityClass: Class<*>? = null, var unreadCount: Int = 0) : MessageEvent()
