package com.valvavia.sly.android.event

import com.valvavia.sly.android.fragment.outfit.Type

open class PersonGiftWallRefreshEvent(var activityClass: Class<*>? = null, var type: Type? = null) : MessageEvent()
