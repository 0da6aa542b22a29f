package com.valvavia.sly.android.event

open class SocietyMemberKickEvent(var activityClass: Class<*>? = null) : MessageEvent()
