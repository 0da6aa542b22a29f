package com.valvavia.sly.android.event.outfit

import android.os.Bundle
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.fragment.outfit.Type

/**
 * An outfit of [type] changed; [args] says what to refresh ("refreshUserInfo", "shopExchange", ...).
 */
open class OutfitUpdateEvent(var type: Type? = null, bundle: Bundle? = null) : MessageEvent() {
    /** Left out when the event is written as JSON (MainActivity logs it): Gson can't reflect into a platform Bundle on this JDK. */
    @Transient
    var args: Bundle? = bundle
}
