package com.valvavia.sly.android.event.community

import com.valvavia.sly.android.event.MessageEvent

open class CommunityPostSuccessEvent(var activityClass: Class<*>? = null) : MessageEvent()
