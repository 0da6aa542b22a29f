/*
 * Party game notification event: a numeric code, with content and data defaulting to empty.
 */
package com.valvavia.sly.android.event

open class PartyGameNotification(
    var code: Int,
    var content: String = "",
    var data: String = ""
) : MessageEvent()
