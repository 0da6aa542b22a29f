package com.valvavia.sly.android.event.outfit

import android.os.Bundle
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.outfit.Type

open class OutfitUpdateEvent(var type: Type? = null, var args: Bundle? = null) : MessageEvent()
