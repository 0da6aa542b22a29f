/*
 * Kick-out message event, optionally naming an activity class.
 */
package com.valvavia.sly.android.event

open class KickOutAppEvent(var activityClass: Class<*>? = null) : MessageEvent()
