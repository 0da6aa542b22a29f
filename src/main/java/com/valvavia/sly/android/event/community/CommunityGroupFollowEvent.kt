package com.valvavia.sly.android.event.community

import com.valvavia.sly.android.event.MessageEvent

open class CommunityGroupFollowEvent(var groupId: Long = 0L, var followed: Boolean = false) : MessageEvent()
