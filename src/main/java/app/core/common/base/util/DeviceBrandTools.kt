package app.core.common.base.util

import android.os.Build

/** The maker of the device, for the settings that differ by brand. */
class DeviceBrandTools private constructor() {

    fun isHuawei(): Boolean = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)

    companion object {
        private val instance = DeviceBrandTools()

        @JvmStatic
        fun getInstance(): DeviceBrandTools = instance
    }
}
