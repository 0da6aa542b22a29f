/*
 * Wraps the given activity in a new NoviceGuideBuilder on each call.
 */
package com.valvavia.sly.android.common

import android.app.Activity

object ActivityBinderFactory {
    fun create(activity: Activity) =
        NoviceGuideBuilder(activity)
}
