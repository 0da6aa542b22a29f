/*
 * Supplies a fresh Handler bound to the main looper on every invocation.
 */
package com.valvavia.sly.android.common

import android.os.Handler
import android.os.Looper

private object MainHandlerProvider : () -> Handler {
    override operator fun invoke(): Handler = Handler(Looper.getMainLooper())
}
