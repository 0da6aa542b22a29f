/*
 * Resolves user ids to UserProfile3 entries, reading the local profile database first and
 * requesting from the server only the ids that are missing, older than the configured timeout, or
 * forced to refresh. A load stores its listener in callback, clears cachedProfiles and fills it
 * with fresh cache hits. If ids remain, HttpUtil is called with this object as listener, and
 * onProfilesResponse converts, saves and appends each returned profile before delivering the list.
 * The listener is called at most once, then cleared. The loader holds a single callback and list,
 * so a new load on the same loader replaces the listener of one still waiting.
 */
package com.valvavia.sly.android.db

import android.text.TextUtils
import app.listener.EntityListCallback
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.outfit.Dress
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.common.LoggingRequestListener
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import java.util.concurrent.TimeUnit

class UserInfoLoader : LoggingRequestListener() {

    private val cachedProfiles = mutableListOf<UserProfile3>()
    private var callback: EntityListCallback? = null

    /**
     * Pending ids are joined with a trailing comma, so stale "5" and "9" give "5,9,". Each id must
     * parse as a Long, or toLong() throws. An empty list, or one with more than 100 ids, returns
     * after storing the listener but without calling it.
     */
    fun loadUsers(userids: List<String>, listener: EntityListCallback?, forceRefresh: Boolean = false) {
        this.callback = listener
        if (userids.isEmpty() || userids.size > 100) return
        cachedProfiles.clear()
        var ids = ""
        userids.forEach {
            val version = 4
            val profile = getCachedProfile(it.toLong(), version)
            if (null != profile && !isExpired(profile.lastUpdateTime) && !forceRefresh) {
                cachedProfiles.add(profile)
            } else ids += "$it,"
        }
        if (TextUtils.isEmpty(ids) || TextUtils.isEmpty(SharedPreferenceUtil.getToken())) callback?.run {
            onEntitiesLoaded(cachedProfiles)
            callback = null
        } else {
            HttpUtil.requestUserCardList(this@UserInfoLoader, 0, ids)
        }
    }

    fun getCachedProfile(userId: Long, version: Int = 4): UserProfile3? {
        return UserProfileDbManager.getInstance().queryByUserIdAndMinVersion(userId, version)
    }

    fun getUser(userId: Long): UserProfile3? = getCachedProfile(userId)

    fun loadUsersWithVersion(userids: List<String>,
                             listener: EntityListCallback?,
                             forceRefresh: Boolean = false,
                             version: Int = 1) {
        this.callback = listener
        if (userids.isEmpty() || userids.size > 100) return
        cachedProfiles.clear()
        var ids = ""
        userids.forEach {
            val profile = getCachedProfile(it.toLong(), version)
            if (null != profile && !isExpired(profile.lastUpdateTime) && !forceRefresh) {
                cachedProfiles.add(profile)
            } else ids += "$it,"
        }
        // Unlike loadUsers, a missing token stops the request only when version is 4; other
        // versions are requested even without a token.
        if (TextUtils.isEmpty(ids)) {
            callback?.run {
                onEntitiesLoaded(cachedProfiles)
                callback = null
            }
        } else if (version == 4 && TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            callback?.run {
                onEntitiesLoaded(cachedProfiles)
                callback = null
            }
        } else HttpUtil.requestUserProfiles(this@UserInfoLoader, ids, version)
    }

    /**
     * This variant has no forceRefresh flag, so only ids that are missing from the cache or
     * expired are requested.
     */
    fun loadUserIds(userIds: MutableList<Long>, listener: EntityListCallback?, version: Int = 4) {
        this.callback = listener
        cachedProfiles.clear()
        val selections: MutableList<Long?> = mutableListOf()
        // 筛选出未缓存或缓存已过期的用户，从网络获取
        userIds.forEach {
            val profile = getCachedProfile(it, version)
            if (null == profile || isExpired(profile.lastUpdateTime)) {
                selections.add(it)
            } else {
                cachedProfiles.add(profile)
            }
        }
        if (selections.isEmpty()) {
            callback?.run {
                onEntitiesLoaded(cachedProfiles)
                callback = null
            }
        } else {
            var userIdStr = selections.joinToString(",")
            // Only the first 100 pending ids are requested: with 130 stale ids, the last 30 are
            // neither fetched nor delivered by this call.
            if (selections.size > 100) {
                userIdStr = selections.take(100).joinToString(",")
            }
            if (!TextUtils.isEmpty(userIdStr)) {
                HttpUtil.requestUserProfiles(this, userIdStr, version)
            } else callback?.run {
                onEntitiesLoaded(cachedProfiles)
                callback = null
            }
        }
    }

    /**
     * Builds an entry keyed by societyNo with sessionType 1, where cacheUserProfile sets 0. It is
     * saved with the current time, so isExpired treats it as fresh.
     */
    fun cacheSociety(society: Society): UserProfile3 {
        val e = UserProfile3()
        e.userid = society.societyNo.toLong()
        e.avatar = society.showAvatar
        e.sessionType = 1
        e.displayName = society.name
        e.nameplate = society.levelNameplate
        e.societyNameplate = society.nameplate
        e.societyLevel = society.level
        e.valid = true
        e.lastUpdateTime = System.currentTimeMillis()
        e.profileVersion = 4
        // cache to db
        UserProfileDbManager.getInstance().save(e)
        return e
    }

    fun cacheUserProfile(userProfile: UserProfile): UserProfile3 {
        val e = UserProfile3()
        e.userid = userProfile.id
        e.avatar = userProfile.avatar
        e.avatarFrame = userProfile.avatarFrame
        e.displayName = userProfile.displayName
        e.status = userProfile.status ?: 0
        e.valid = userProfile.valid
        e.member = userProfile.member
        // A memberFlag of 0 in the response keeps the flag already cached for this id and version,
        // or 0 if none is cached. For example, cached 2 with response 0 stores 2, while response 3
        // stores 3.
        e.memberFlag = if (userProfile.memberFlag == 0) {
            (getCachedProfile(userProfile.id, userProfile.profileVersion)?.memberFlag) ?: 0
        } else userProfile.memberFlag
        e.nameplate = userProfile.nameplate
        e.gender = userProfile.gender
        e.sessionType = 0
        e.societyNameplate = userProfile.society?.nameplate
        e.societyLevel = userProfile.society?.level ?: -1
        e.growthLevel = userProfile.growthLevel
        e.dresses = GsonUtils.toJson(userProfile.dresses, object : TypeToken<List<Dress>>() {}.type)
        e.lastUpdateTime = System.currentTimeMillis()
        e.profileVersion = userProfile.profileVersion
        // cache to db
        UserProfileDbManager.getInstance().save(e)
        return e
    }

    fun onProfilesResponse(item: ResponseItem<MutableList<UserProfile>>?) {
        // A null or empty response returns without calling the listener, which stays set until
        // notifyCallback runs or another load replaces it.
        if (item?.data?.isNotEmpty() == true) {
            item.data?.forEach {
                val profile = cacheUserProfile(it)
                cachedProfiles.add(profile)
            }
            callback?.run {
                onEntitiesLoaded(cachedProfiles)
                callback = null
            }
        }
    }

    fun notifyCallback() {
        callback?.run {
            onEntitiesLoaded(cachedProfiles)
            callback = null
        }
    }

    // timeout 默认缓存的过期时间
    fun isExpired(updateTime: Long, timeout: Long = SharedPreferenceUtil.getUserInfoTimeOut(),
                  unit: TimeUnit = TimeUnit.SECONDS): Boolean {
        // With a timeout of 3600 and the default SECONDS, the limit is 3,600,000 ms. An entry
        // updated 3,600,001 ms ago is expired; one updated exactly 3,600,000 ms ago is not.
        val now = System.currentTimeMillis()
        return (now - updateTime) > unit.toMillis(timeout)
    }

    /**
     * The JVM initialises this holder once, on first access, even when calls arrive concurrently,
     * so getInstance needs no explicit lock.
     */
    private object SingletonHolder {
        val userInfoLoader: UserInfoLoader = UserInfoLoader()
        fun getInstance(): UserInfoLoader {
            return userInfoLoader
        }
    }

    companion object {
        fun getInstance(): UserInfoLoader {
            return SingletonHolder.getInstance()
        }

        fun get(): UserInfoLoader = getInstance()

        @get:JvmName("loaderInstance")
        val instance: UserInfoLoader get() = getInstance()
    }

    fun saveToCache(e: UserProfile3?) {
        e?.run { UserProfileDbManager.getInstance().save(this) }
    }

    /**
     * A null argument detaches whatever listener is current. Otherwise only a matching listener is
     * cleared, so an older caller cannot unhook the listener of a newer load.
     */
    fun unregisterListener(listener: EntityListCallback?) {
        if (null == listener) {
            callback = null
            return
        }
        if (callback == listener) {
            callback = null
        }
    }
}
