package push

import android.content.Context
import android.os.Build

/**
 * Chooses the vendor push channel of this device once per process. The vendor token reaches the
 * IM server through NIM mix-push; HMS messages arrive in NimHwPushMessageService.
 */
object PushInitializer {
    /** "hms", "mi", "oppo", "vivo", or "none" before init or on other devices. */
    @JvmStatic
    var platform: String = "none"
        private set

    @JvmStatic
    fun init(context: Context, mainProcess: Boolean) {
        if (!mainProcess || platform != "none") return
        platform = when (Build.MANUFACTURER.lowercase()) {
            "huawei", "honor" -> "hms"
            "xiaomi", "redmi" -> "mi"
            "oppo", "oneplus", "realme" -> "oppo"
            "vivo" -> "vivo"
            else -> "none"
        }
    }
}
