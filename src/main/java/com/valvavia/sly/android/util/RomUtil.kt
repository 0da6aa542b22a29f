package com.valvavia.sly.android.util

import android.os.Build

/**
 * 按厂商识别手机系统（推送通道的选择用）
 */
object RomUtil {
    @JvmStatic
    fun isXiaomi(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

    @JvmStatic
    fun isOppo(): Boolean = Build.MANUFACTURER.equals("OPPO", ignoreCase = true)
}
