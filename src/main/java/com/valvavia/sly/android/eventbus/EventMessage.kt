/*
 * A serializable data holder pairing a string code with an optional payload.
 */
package com.valvavia.sly.android.eventbus

import java.io.Serializable

data class EventMessage(
    var code: String, var data: Any? = null
) : Serializable
