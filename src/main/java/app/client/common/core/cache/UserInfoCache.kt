package app.client.common.core.cache

import app.client.common.core.listener.ResultCallback
import com.valvavia.sly.android.db.UserProfileUtil

/** The users' infos (avatar and name) by id, through the profiles the profile store keeps or fetches. */
class UserInfoCache private constructor() {

    /** Loads the users [uids] (ids as text; others are skipped) and gives their infos to [callback]. */
    fun loadUserInfos(uids: List<String>, callback: ResultCallback<List<UserInfoItem>>) {
        val ids = uids.mapNotNull { it.toLongOrNull() }.toMutableList()
        if (ids.isEmpty()) return
        UserProfileUtil.getInstance().fetchProfiles(ids) { profiles ->
            callback.onResult(profiles.map { UserInfoItem(it.userid, it.avatar, it.displayName) })
        }
    }

    companion object {
        @get:JvmName("lazyInstance") private val instance by lazy { UserInfoCache() }

        @JvmStatic
        fun getInstance(): UserInfoCache = instance
    }
}
