/*
 * Carries a method name and an optional parameter map, which defaults to null, as a MessageEvent.
 */
package com.valvavia.sly.android.event.flutter

import com.valvavia.sly.android.event.MessageEvent

class CallFlutterMethodEvent(
    val method: String,
    val params: Map<String, Any>? = null
) : MessageEvent()
