package com.valvavia.sly.android.util

import android.os.Bundle

/** Reads of a Bundle that tell a missing key from a stored value. */
object BundleUtil {

    /** The long stored under [key], or null when the bundle has no such key. */
    fun Bundle.getLongOrNull(key: String): Long? = if (containsKey(key)) getLong(key) else null
}
