/*
 * Clipboard copy message event, tagged with an optional activity class.
 */
package com.valvavia.sly.android.event

open class CopyToClipboardEvent(var activityClass: Class<*>? = null) : MessageEvent()
