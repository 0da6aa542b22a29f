/*
 * Groups open message-event classes for badge, avatar and avatar-border updates, each optionally
 * tagged with an activity class.
 */
package com.valvavia.sly.android.event

object Event {

    open class BadgeUpdateEvent(var activityClass: Class<*>? = null) : MessageEvent()

    open class AvatarUpdateEvent(var activityClass: Class<*>? = null) : MessageEvent()

    open class AvatarBorderUpdateEvent(var activityClass: Class<*>? = null) : MessageEvent()

}
