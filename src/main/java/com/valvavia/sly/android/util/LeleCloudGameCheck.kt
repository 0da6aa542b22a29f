/*
 * Compares two different string literals, so invoke always returns false.
 */
package com.valvavia.sly.android.util

import android.text.TextUtils

internal object LeleCloudGameCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return TextUtils.equals("com.valvavia.iyoucloud", "com.lele.cloudgame")
    }
}
