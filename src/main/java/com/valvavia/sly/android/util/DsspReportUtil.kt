package com.valvavia.sly.android.util

import android.app.Activity
import android.view.View

/** Reports a user action to the app's analytics, as [MiniGameTracker.trackEvent]. */
object DsspReportUtil {

    @JvmStatic
    @JvmOverloads
    fun report(activity: Activity?, view: View?, category: String, action: String, label: String, content: String? = null) =
        MiniGameTracker.trackEvent(activity, view, category, action, label, content)
}
