package com.valvavia.sly.android.event

open class RefreshRoomListPopupEvent(var activityClass: Class<*>? = null, var tabIndex: Int? = null) : MessageEvent()
