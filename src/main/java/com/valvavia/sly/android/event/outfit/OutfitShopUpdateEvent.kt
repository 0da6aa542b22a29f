package com.valvavia.sly.android.event.outfit

import com.valvavia.sly.android.event.MessageEvent

open class OutfitShopUpdateEvent(var activityClass: Class<*>? = null) : MessageEvent()
