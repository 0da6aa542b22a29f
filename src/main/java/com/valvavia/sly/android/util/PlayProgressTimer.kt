package com.valvavia.sly.android.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.lang.ref.WeakReference

/**
 * Counts down the user's remaining play (fast-enter) time once a second on the main thread and
 * tells the listeners the milliseconds left, down to 0.
 */
class PlayProgressTimer private constructor() {

    interface PlayEventListener {
        fun onRemainingChanged(remainingMillis: Long)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = LinkedHashSet<PlayEventListener>()
    private var hostRef: WeakReference<Activity>? = null
    private var endAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            val host = hostRef?.get()
            if (host != null && (host.isFinishing || host.isDestroyed)) {
                stopCountdown()
                return
            }
            val remaining = (endAt - SystemClock.elapsedRealtime()).coerceAtLeast(0)
            listeners.toList().forEach { it.onRemainingChanged(remaining) }
            if (remaining > 0) handler.postDelayed(this, 1000)
        }
    }

    /** The page the countdown belongs to; it stops when that page ends. */
    fun init(activity: Activity?) {
        hostRef = activity?.let { WeakReference(it) }
    }

    fun addOnPlayEventListener(listener: PlayEventListener) {
        listeners.add(listener)
    }

    fun removeOnPlayEventListener(listener: PlayEventListener) {
        listeners.remove(listener)
    }

    /** Starts counting down [remainingMillis] (restarts a running countdown). */
    fun startCountdown(remainingMillis: Long) {
        handler.removeCallbacks(tick)
        endAt = SystemClock.elapsedRealtime() + remainingMillis
        handler.post(tick)
    }

    fun stopCountdown() {
        handler.removeCallbacks(tick)
    }

    companion object {
        private val instance = PlayProgressTimer()

        @JvmStatic
        fun getInstance(): PlayProgressTimer = instance
    }
}
