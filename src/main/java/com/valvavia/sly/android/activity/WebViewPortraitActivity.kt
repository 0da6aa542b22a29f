/*
 * A portrait variant of WebViewLandscapeActivity whose only addition is a launcher that passes the
 * URL and the landscape flag as intent extras.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent

import kotlin.jvm.JvmOverloads

class WebViewPortraitActivity : WebViewLandscapeActivity() {
    companion object {
        const val TAG2 = "WebViewPortraitActivity"
        const val EXTRA_URL = "url"
        const val EXTRA_IS_LANDSCAPE = "is_landscape"

        @JvmOverloads
        fun start(activity: Activity, url: String?) {
            val intent = Intent(activity, WebViewPortraitActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                // This launcher always writes false for the landscape flag. How that extra is read
                // is left to the inherited activity.
                putExtra(EXTRA_IS_LANDSCAPE, false)
            }
            activity.startActivity(intent)
        }
    }
}
