/*
 * Carries an optional CachedChatSession, null unless supplied, as a MessageEvent.
 */
package com.valvavia.sly.android.event.im

import app.chat.CachedChatSession
import com.valvavia.sly.android.event.MessageEvent

data class IMLoginEvent(
    var cachedChatBean: CachedChatSession? = null
): MessageEvent()
