/*
 * Runs work on the main thread through one shared Handler on the main looper. runOnMain runs a
 * runnable immediately when already on that thread and queues it otherwise. removeCallback removes
 * pending posts of that same runnable instance.
 */
package com.valvavia.sly.android.util

import android.os.Handler
import android.os.Looper

object MainThreadUtils {

    @JvmStatic
    val instance: MainThreadUtils get() = this

    val mainHandler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    fun postDelayed(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }

    fun removeCallback(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }

    fun runOnMain(runnable: Runnable) {
        if (isMainThread()) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }
}
