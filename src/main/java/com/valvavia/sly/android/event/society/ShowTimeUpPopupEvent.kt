/*
 * A message event that carries a mutable duration value.
 */
package com.valvavia.sly.android.event.society

import com.valvavia.sly.android.event.MessageEvent

open class ShowTimeUpPopupEvent(var duration: Long) : MessageEvent()
