package com.valvavia.sly.android.util

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils

/** Small helpers the outfit pages use: an empty-text check and an object as JSON text. */
object CommonUtil {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    /** A backend time "yyyy-MM-dd HH:mm:ss" in ms; 0 when it is empty or not such a time. */
    fun parseDate(text: String?): Long =
        try {
            java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).parse(text ?: "")?.time ?: 0L
        } catch (e: java.text.ParseException) {
            0L
        }

    @JvmStatic
    fun toJson(value: Any?): String = GsonUtils.toJson(value)
}
