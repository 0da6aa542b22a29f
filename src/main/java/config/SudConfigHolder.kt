package config

import com.blankj.utilcode.util.i

/**
 * The Sud game settings handed to the Flutter rooms at their setup: the app config's JSON text under "sud_config",
 * empty until one is stored (the plainest form: the callers show nothing more of it).
 */
object SudConfigHolder {
    @JvmStatic
    fun getConfig(): String = i.L("sud_config") ?: ""
}
