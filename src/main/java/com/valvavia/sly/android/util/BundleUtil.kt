package com.valvavia.sly.android.util

import android.os.Bundle

/**
 * Reads of a saved state that tell "absent" from a stored value.
 */
object BundleUtil {
    /** The long under [key], or null when the bundle holds no such key. */
    fun Bundle.getLongOrNull(key: String): Long? = if (containsKey(key)) getLong(key) else null
}
