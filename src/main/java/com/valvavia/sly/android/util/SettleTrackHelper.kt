package com.valvavia.sly.android.util

import android.app.Activity
import android.view.View
import org.json.JSONObject

/** The analytics of the settle pages and game rooms, sent as [MiniGameTracker] sends them. */
object SettleTrackHelper {

    /** A click on [activityName] of the page [title]; [content] is the event's value. */
    fun trackClick(activity: Activity?, view: View?, title: String, activityName: String, content: String? = null) =
        MiniGameTracker.trackClick(activity, view, title, activityName, content)

    /** A click event under [category] and [label]. */
    fun trackEvent(activity: Activity?, view: View?, category: String, label: String, content: String? = null) =
        MiniGameTracker.trackClick(activity, view, category, label, content)

    fun onEvent(activity: Activity?, view: View?, category: String, label: String, content: String? = null) =
        trackEvent(activity, view, category, label, content)

    /** An event with its own [action]. */
    fun logEvent(activity: Activity?, view: View?, category: String, action: String, label: String, content: String? = null) =
        MiniGameTracker.trackEvent(activity, view, category, action, label, content)

    /** A custom event [eventName] whose properties are already in [properties]. */
    fun trackEvent(eventName: String, properties: JSONObject) = MiniGameTracker.sendEvent(eventName, properties)
}
