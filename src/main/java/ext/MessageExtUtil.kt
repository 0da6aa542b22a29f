package ext

import app.push.getAitList
import app.push.getTimestamp

/** The remote-extension fields of a chat message under the names the team chat reads them by. */
object MessageExtUtil {
    /** The mentioned users (JSON), empty when none. */
    @JvmStatic
    fun getAitInfo(ext: Map<String, Any>?): String = getAitList(ext)

    /** The sender's profile time, which decides whether a cached profile is refreshed. */
    @JvmStatic
    fun getLevelMapping(ext: Map<String, Any>?): Long = getTimestamp(ext)
}
