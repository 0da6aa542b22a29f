/*
 * Carries an optional Class reference, null by default, as a MessageEvent.
 */
package com.valvavia.sly.android.event.im

import com.valvavia.sly.android.event.MessageEvent

data class RefreshGiftEvent(
    var activityClass: Class<*>? = null
) : MessageEvent()
