package com.valvavia.sly.android.event

open class RefreshMyCollectionGameListEvent(var activityClass: Class<*>? = null) : MessageEvent()
