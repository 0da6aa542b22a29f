package app.client.common.core.util

import com.valvavia.sly.android.util.AppUtil

/** App helpers under the names the chat lists use. */
object AppHelper {
    /** The user id of an IM account (its last "_" part), 0 when that is not a number. */
    @JvmStatic
    fun accountToUserId(account: String?): Long = AppUtil.getAccountId(account).toLongOrNull() ?: 0L
}
