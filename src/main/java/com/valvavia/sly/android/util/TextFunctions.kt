package com.valvavia.sly.android.util

import android.text.TextUtils

/** The map with the common fields and sign added when [isLogin]; see RequestSigner. */
fun Map<*, *>.addCommonParamsOptional(isLogin: Boolean): HashMap<String, String> =
    RequestSigner.addCommonParamsOptional(this, isLogin)

/** [millis] as the app's date and time text; see CommonUtil2. */
fun formatTimestamp(millis: Long): String = CommonUtil2.formatTimestamp(millis)

/** The text with its "\uXXXX" escapes turned into the characters; null gives "". */
fun String?.unicodeToUtf8(): String {
    if (this == null) return ""
    return Regex("\\\\u([0-9a-fA-F]{4})").replace(this) { it.groupValues[1].toInt(16).toChar().toString() }
}

/** The text with its HTML special characters escaped; null gives "". */
fun String?.htmlTextEncode(): String = if (this == null) "" else TextUtils.htmlEncode(this)
