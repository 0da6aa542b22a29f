/*
 * Defines a MessageEvent subclass with no fields of its own, so receivers tell it apart only by
 * its type.
 */
package app.event

import com.valvavia.sly.android.event.MessageEvent

class ImNotifyEvent : MessageEvent()
