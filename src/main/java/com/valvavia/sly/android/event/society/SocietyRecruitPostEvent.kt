package com.valvavia.sly.android.event.society

import com.valvavia.sly.android.event.MessageEvent

open class SocietyRecruitPostEvent(var activityClass: Class<*>? = null) : MessageEvent()
