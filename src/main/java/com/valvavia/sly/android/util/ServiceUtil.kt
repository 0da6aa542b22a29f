package com.valvavia.sly.android.util

import android.app.ActivityManager
import android.content.Context

object ServiceUtil {

    /** Whether a service of this app whose class has the simple name [serviceName] is running. */
    @JvmStatic
    fun isServiceRunning(context: Context?, serviceName: String): Boolean {
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        @Suppress("DEPRECATION")
        return manager.getRunningServices(Int.MAX_VALUE).orEmpty()
            .any { it.service.className.substringAfterLast('.') == serviceName }
    }
}
