package com.valvavia.sly.android.event

/** Asks the target screen (MainActivity) for the user again: the main screen takes it as a RefreshUserInfo. */
open class UserInfoRequestEvent(activityClass: Class<*>? = null) : RefreshUserInfo(activityClass)
