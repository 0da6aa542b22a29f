/*
 * Broadcast receiver that calls the listener's onDismiss2 each time the dismiss action arrives.
 * The listener and context are held only weakly, so once either has been collected, the callbacks
 * quietly do nothing. Call register before unregister.
 */
package com.valvavia.sly.android.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.valvavia.sly.android.R
import java.lang.ref.WeakReference

class DismissReceiver<T : DismissReceiver.DismissListener>(
    listener: T,
    context: Context,
    private val action: String = context.getString(R.string.st_permission_action_dismiss),
    private val permission: String = context.getString(R.string.st_permission_msg)
) :
    BroadcastReceiver() {
    private val listenerRef: WeakReference<T> = WeakReference<T>(listener)
    private val contextRef: WeakReference<Context> = WeakReference<Context>(context)
    private var registered = false

    fun register() {
        // Passing the permission limits delivery to broadcasts from senders that hold it.
        contextRef.get()?.registerReceiver(this, IntentFilter(action), permission, null)
        registered = true
    }

    fun unregister() {
        // The flag makes a repeated unregister, or one with no prior register, skip the platform
        // call, which throws for a receiver that is not registered.
        if (registered) {
            contextRef.get()?.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        listenerRef.get()?.onDismiss2()
    }

    interface DismissListener {
        fun onDismiss2()
    }
}
