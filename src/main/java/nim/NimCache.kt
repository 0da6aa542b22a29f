package nim

import android.content.Context

/**
 * Process-wide holder of the application context for the NIM helpers, set once in
 * MainApplication.initNimSdk before NIMClient.config.
 */
object NimCache {
    private var context: Context? = null

    @JvmStatic
    fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context? = context
}
