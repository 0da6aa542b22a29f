package com.valvavia.sly.android.util

import com.valvavia.sly.android.activity.SlyActivity

/**
 * The object a web page's scripts call (addJavascriptInterface): the screen it acts on, when it
 * has one. Subclasses add the @JavascriptInterface methods.
 */
open class BaseAndroidInterface(open val activity: SlyActivity? = null) {

    fun getSlyActivity(): SlyActivity? = activity
}
