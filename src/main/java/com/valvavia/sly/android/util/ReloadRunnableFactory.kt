package com.valvavia.sly.android.util

internal object ReloadRunnableFactory : () -> AppUtil.ReloadRunnable {
    /**
     * Returns a new instance on each call.
     */
    override fun invoke(): AppUtil.ReloadRunnable {
        return AppUtil.ReloadRunnable()
    }
}
