package com.valvavia.sly.android.util

import android.os.Handler
import android.os.Looper

/**
 * The state of the IM float (the chat popup over the app): for each chat [FloatStatus.id] (0 for
 * the message list) its unread count and whether it is in front; listeners hear every change on
 * the main thread.
 */
class IMFloatController private constructor() {

    data class FloatStatus(val id: Long, val num: Int, val isForeground: Boolean)

    interface Listener {
        fun onStatusChanged(status: FloatStatus?)
    }

    private val listeners = LinkedHashSet<Listener>()
    private val statuses = HashMap<Long, FloatStatus>()
    private val handler = Handler(Looper.getMainLooper())

    fun addListener(listener: Listener?) {
        listener ?: return
        listeners.add(listener)
    }

    fun removeListener(listener: Listener?) {
        listeners.remove(listener)
    }

    fun getStatus(id: Long): FloatStatus? = statuses[id]

    /** Sets the unread count of chat [id]; listeners hear of it when it changed. */
    @JvmOverloads
    fun updateStatus(id: Long, num: Int, isForeground: Boolean = statuses[id]?.isForeground ?: false) {
        val status = FloatStatus(id, num, isForeground)
        if (statuses[id] == status) return
        statuses[id] = status
        handler.post { listeners.toList().forEach { it.onStatusChanged(status) } }
    }

    /** Forgets every state and listener (the float is switched off). */
    fun release() {
        statuses.clear()
        listeners.clear()
    }

    companion object {
        @JvmStatic
        val instance = IMFloatController()

        @JvmStatic
        @JvmName("sharedInstance")
        fun getInstance(): IMFloatController = instance
    }
}
