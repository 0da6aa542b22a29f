package config

import com.blankj.utilcode.util.SPStaticUtils

/**
 * The Sud game settings handed to the Flutter rooms at their setup: the app config's JSON text under "sud_config",
 * empty until one is stored (the plainest form: the callers show nothing more of it).
 */
object SudConfigHolder {
    @JvmStatic
    fun getConfig(): String = SPStaticUtils.getString("sud_config", null) ?: ""
}
