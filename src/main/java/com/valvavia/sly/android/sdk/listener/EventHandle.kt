/*
 * Holds one process-wide, nullable EventObserver that any code can set or read.
 */
package com.valvavia.sly.android.sdk.listener

object EventHandle {
    var eventObserver: EventObserver? = null
}
