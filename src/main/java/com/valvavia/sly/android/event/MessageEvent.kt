package com.valvavia.sly.android.event

/**
 * Base of the events posted on the app's event bus; subclasses carry their own fields.
 */
open class MessageEvent
