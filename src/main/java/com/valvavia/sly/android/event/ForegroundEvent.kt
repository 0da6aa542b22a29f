/*
 * Foreground message event holding an optional activity class; equality compares that class.
 */
package com.valvavia.sly.android.event

data class ForegroundEvent(var activityClass: Class<*>? = null) : MessageEvent()
