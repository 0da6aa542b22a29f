package com.valvavia.sly.android.util

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils

/** Small helpers the outfit pages use: an empty-text check and an object as JSON text. */
object CommonUtil {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    @JvmStatic
    fun toJson(value: Any?): String = GsonUtils.toJson(value)
}
