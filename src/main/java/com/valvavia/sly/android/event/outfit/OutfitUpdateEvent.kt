package com.valvavia.sly.android.event.outfit

import android.os.Bundle
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.outfit.Type

/**
 * An outfit of [type] changed; [args] says what to refresh ("refreshUserInfo", "shopExchange", ...).
 */
open class OutfitUpdateEvent(var type: Type? = null, bundle: Bundle? = null) : MessageEvent() {
    var args: Bundle? = bundle
}
