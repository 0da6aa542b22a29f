/*
 * Function object that builds a new WebViewActivity.ReloadRunnable each time it is invoked.
 */
package com.valvavia.sly.android.util

import com.valvavia.sly.android.activity.WebViewActivity

internal object ReloadRunnableFactory : () -> WebViewActivity.ReloadRunnable {
    override fun invoke(): WebViewActivity.ReloadRunnable {
        return WebViewActivity.ReloadRunnable()
    }
}
