/*
 * Wraps android.util.Log so that every tag gets the "SlySdk-" prefix and nothing is written unless
 * debug is set to true; for example, i("Pay", "ok") logs under "SlySdk-Pay".
 */
package com.valvavia.sly.android.sdk.util

import android.util.Log

object LogUtils {
    private const val PREFIX = "SlySdk-"

    var debug = false

    fun d(tag:String,message:String, tr: Throwable? = null) {
        if (debug) {
            // A null throwable selects the two-argument Log overload.
            tr?.let { Log.d("$PREFIX$tag", message, it) }?:Log.d("$PREFIX$tag", message)
        }
    }

    fun e(tag:String,message:String, tr: Throwable? = null) {
        if (debug) {
            tr?.let { Log.e("$PREFIX$tag", message, it) }?:Log.e("$PREFIX$tag", message)
        }
    }

    /**
     * Generates a two-argument overload for Java callers; from Java, the other levels need the
     * throwable argument.
     */
    @JvmOverloads
    fun i(tag:String,message:String, tr: Throwable? = null) {
        if (debug) {
            tr?.let { Log.i("$PREFIX$tag", message, it) }?:Log.i("$PREFIX$tag", message)
        }
    }

    fun v(tag:String,message:String, tr: Throwable? = null) {
        if (debug) {
            tr?.let { Log.v("$PREFIX$tag", message, it) }?:Log.v("$PREFIX$tag", message)
        }
    }

    fun w(tag:String,message:String, tr: Throwable? = null) {
        if (debug) {
            tr?.let { Log.w("$PREFIX$tag", message, it) }?:Log.w("$PREFIX$tag", message)
        }
    }
}
