/*
 * Fetches other users' profiles, serving them from the local profile database while fresh and
 * otherwise requesting them from the server, then converting and saving each result. Each caller's
 * callback is parked in an LRU map under a key (a random UUID unless one is given) and is taken
 * out and invoked once, either at once from the cache or when the response arrives. Multi-user
 * fetches merge cached and downloaded profiles into one list and use a shared RequestCounter to
 * tell when the last batch has answered. Stored rows are keyed by user id and a ProfileVersion
 * shifted by VERSION_OFFSET, so reads and writes must use the same version.
 */
package com.valvavia.sly.android.db

import android.text.TextUtils
import android.util.Log
import androidx.collection.LruCache
import app.base.BaseView
import app.base.HttpRequester
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.bean.User
import com.valvavia.sly.android.bean.UserProfileBean
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Reached only through the holder's single instance; it passes itself as the view of every request
 * it sends.
 */
class UserProfileUtil private constructor() : LoadingRequestListener {


    /**
     * Cleared at the start of each multi fetch. Batch responses collect into the fetch's own list,
     * which is cleared after the callback runs, so a callback that keeps the list must copy it.
     */
    val profiles: MutableList<UserProfile3> = mutableListOf()

    companion object {

        // The largest number of ids sent in one request by fetchProfiles; 250 stale ids go out as
        // batches of 100, 100 and 50.
        const val BATCH_SIZE = 100

        // Returns the same object as getInstance(), since both read the holder's one instance.
        @JvmStatic
        val instance: UserProfileUtil
            get() = SharedInstanceHolder.getInstance()

        // Renamed for JVM callers so it doesn't clash with the static getInstance() getter that
        // @JvmStatic generates for instance.
        @JvmStatic
        @JvmName("sharedInstance")
        fun getInstance(): UserProfileUtil = SharedInstanceHolder.getInstance()

        // added to ProfileVersion.version to form the stored profile version
        const val VERSION_OFFSET = 4
    }

    /**
     * Builds a profile from a User already in hand, marked valid and stamped with the current
     * time; unlike fromBean it neither saves the result nor sets a profile version or db version.
     */
    fun fromUser(user: User): UserProfile3 {
        val userProfile = UserProfile3()
        userProfile.userid = user.uid
        userProfile.avatar = user.avatar
        userProfile.avatarFrame = user.avatar_frame
        userProfile.displayName = user.display_name
        userProfile.setStatus(user.status)
        userProfile.valid = true
        userProfile.member = user.member_info?.using ?: ""
        // fall back to the cached member flag when the user carries none
        var memberFlag = user.member_info?.currentMemberFlag() ?: 0
        // A flag of 0 means none; the stored ALL-version row then supplies it, and a missing row
        // leaves 0.
        if (memberFlag == 0) {
            val cacheProfile = getFromCache(user.uid, ProfileVersion.ALL)
            memberFlag = cacheProfile?.memberFlag ?: 0
        }
        userProfile.memberFlag = memberFlag
        userProfile.nameplate = user.nameplate
        userProfile.gender = user.gender
        userProfile.societyNameplate = user.society?.nameplate
        // -1 marks a user with no society.
        userProfile.societyLevel = user.society?.level ?: -1
        userProfile.growthLevel = user.growth_level
        userProfile.dresses = GsonUtils.toJson(user.dresses, DressListTypeToken().type)
        userProfile.lastUpdateTime = System.currentTimeMillis()
        userProfile.setBadge(user.badge)
        userProfile.setIntro(user.intro)
        userProfile.setBizCard(user.biz_card)
        return userProfile
    }

    /**
     * Converts one server bean for the requested version and saves it, so each successful download
     * updates the row that getFromCache and later fetches read.
     */
    private fun fromBean(bean: UserProfileBean, version: ProfileVersion): UserProfile3 {
        val userProfile = UserProfile3()
        userProfile.userid = bean.id
        userProfile.avatar = bean.avatar
        userProfile.avatarFrame = bean.avatar_frame
        userProfile.displayName = bean.display_name
        userProfile.age = bean.age
        userProfile.setStatus(bean.status)
        userProfile.valid = bean.valid
        userProfile.member = bean.member_using
        userProfile.memberFlag = bean.member_flag
        userProfile.nameplate = bean.nameplate
        userProfile.gender = bean.gender
        userProfile.societyNameplate = bean.society?.nameplate
        userProfile.societyLevel = bean.society?.level ?: -1
        userProfile.growthLevel = bean.growth_level
        userProfile.dresses = GsonUtils.toJson(bean.dresses, DressListTypeToken2().type)
        userProfile.lastUpdateTime = System.currentTimeMillis()
        userProfile.fansCard = bean.fans_group?.fans_card ?: ""
        userProfile.fansLevel = bean.fans_group?.fans_level ?: 0
        userProfile.setBadge(bean.badge)
        userProfile.setMedals(bean.medals)
        userProfile.ts = bean.ts

        userProfile.setIntro(bean.intro)
        userProfile.region = bean.region
        userProfile.constellation = bean.constellation
        userProfile.setFancs(bean.fancs)
        userProfile.setFollows(bean.follows)
        userProfile.setStars(bean.stars)
        userProfile.setCharms(bean.charms)
        userProfile.setBizCard(bean.biz_card)

        // Stored under the same shifted version that getFromCache queries, so a V1 fetch and an
        // ALL fetch fill separate rows for one user.
        userProfile.profileVersion = version.version + VERSION_OFFSET
        // A stored dbVersion below 15 is what forceUpgrade treats as outdated.
        userProfile.dbVersion = 15
        UserProfileDbManager.getInstance().save(userProfile)
        return userProfile
    }

    /** The stored profile of [userId], as [getFromCache]. */
    fun getProfile(userId: Long, version: ProfileVersion = ProfileVersion.V1): UserProfile3? = getFromCache(userId, version)

    /** A profile fetched as [fetchProfile] (with [forceUpdate] as its forceRefresh). */
    fun getUserProfile(userId: Long, callback: (UserProfile3) -> Unit) = fetchProfile(userId, callback = callback)

    /**
     * Overload with no updateTs, so the stored row is judged by age only.
     */
    fun fetchProfile(userId: Long, forceUpdate: Boolean, callback: (UserProfile3) -> Unit) =
        fetchProfile(userId, forceRefresh = forceUpdate, callback = callback)

    fun getUserProfiles(userIds: List<Long>, version: ProfileVersion = ProfileVersion.ALL, callback: (MutableList<UserProfile3>) -> Unit) =
        fetchProfiles(userIds, version = version, callback = callback)

    /**
     * Null when no row exists for this user at this version.
     */
    fun getFromCache(userId: Long, version: ProfileVersion = ProfileVersion.V1): UserProfile3? {
        return UserProfileDbManager.getInstance().queryByUserIdAndVersion(userId, version.version + VERSION_OFFSET)
    }

    /**
     * Non-positive and repeated ids are dropped; if none remain the callback is never called.
     * Otherwise the cache rules and the ALL default of fetchProfiles apply.
     */
    fun getMemberFlags(userIds: List<Long>, callback: (Map<Long, Int>) -> Unit) {
        val ids = userIds.filter { it > 0 }.distinct().toMutableList()
        if (ids.isEmpty()) {
            return
        }
        fetchProfiles(ids) { profiles ->
            val map = profiles.associate { it.userid to it.memberFlag }
            callback.invoke(map)
        }
    }

    /**
     * Pending single-profile callbacks by key; at most 100 are held, and beyond that the least
     * recently used is evicted and never called.
     */
    private val mSingleCallbacks: LruCache<String, (UserProfile3) -> Unit> by lazy {
        LruCache(100)
    }

    /**
     * Pending list callbacks, under the same 100-entry eviction rule.
     */
    private val mMultiCallbacks: LruCache<String, (MutableList<UserProfile3>) -> Unit> by lazy {
        LruCache(100)
    }


    /**
     * Registers the callback, then either answers from the stored row or requests the user from
     * the server. With updateTs 0 a row is stale by age; otherwise it is stale when its ts is
     * older than updateTs, e.g. stored ts 100 against updateTs 120 triggers a request. Reusing a
     * callbackKey replaces any callback still waiting on it.
     */
    fun fetchProfile(
        userId: Long,
        updateTs: Long = 0,
        callbackKey: String = generateCallbackKey(),
        forceRefresh: Boolean = false,
        forceUpgrade: Boolean = false,
        version: ProfileVersion = ProfileVersion.ALL,
        callback: (UserProfile3) -> Unit
    ) {
        // Without a saved token, versions other than V1 return silently and the callback is never
        // called.
        if (version != ProfileVersion.V1) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                return
            }
        }
        mSingleCallbacks.put(callbackKey, callback)

        val cachedProfile = getFromCache(userId, version)
        // A missing row or one written before dbVersion 15 counts as needing an upgrade, but only
        // when forceUpgrade is set.
        val upgrade = forceUpgrade && (cachedProfile?.dbVersion ?: 0) < 15

        if (updateTs == 0L) {
            if (cachedProfile == null || isExpired(cachedProfile.lastUpdateTime) || forceRefresh || upgrade) {
                requestRemoteProfiles(this, userId.toString(), callbackKey, version = version)
                return
            }
            // Fresh row: the callback runs synchronously, before fetchProfile returns.
            notifySingleCallback(callbackKey, cachedProfile)
        } else {
            if (cachedProfile == null || cachedProfile.ts < updateTs || forceRefresh || upgrade) {
                requestRemoteProfiles(this, userId.toString(), callbackKey, version = version)
                return
            }
            notifySingleCallback(callbackKey, cachedProfile)
        }

    }

    /**
     * Splits the ids into fresh cached profiles and ids to download, then sends the download ids
     * in batches of BATCH_SIZE. Every batch adds its profiles to the same cachedProfiles list, so
     * the callback gets cache hits first and then downloads in response order, once the last batch
     * has answered.
     */
    fun fetchProfiles(
        userIds: List<Long>,
        callbackKey: String = generateCallbackKey(),
        forceRefresh: Boolean = false,
        forceUpgrade: Boolean = false,
        version: ProfileVersion = ProfileVersion.ALL,
        callback: (MutableList<UserProfile3>) -> Unit
    ) {
        if (version != ProfileVersion.V1) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                return
            }
        }
        mMultiCallbacks.put(callbackKey, callback)

        val cachedProfiles = mutableListOf<UserProfile3>()
        val requestUserIds = mutableListOf<String>()
        for (userId in userIds) {
            val cachedProfile = getFromCache(userId, version)
            val upgrade = forceUpgrade && (cachedProfile?.dbVersion ?: 0) < 15
            if (cachedProfile == null || isExpired(cachedProfile.lastUpdateTime) || forceRefresh || upgrade) {
                requestUserIds.add(userId.toString())
            } else {
                cachedProfiles.add(cachedProfile)
            }
        }

        // Everything was cached; an empty userIds also lands here and calls back at once with an
        // empty list.
        if (cachedProfiles.size == userIds.size) {
            notifyMultiCallback(callbackKey, cachedProfiles)
            return
        }

        if (requestUserIds.isEmpty()) {
            return
        }
        profiles.clear()
        val requestIdList = mutableListOf<String>()
        // Index of the last batch: 100 ids give 0 (one batch), 101 give 1 (two batches).
        val total = (requestUserIds.size - 1) / BATCH_SIZE
        val requestTotal = RequestCounter()
        for (i in 0..total) {
            // The buffer is reused; joinToString copies its ids into the request string before the
            // next clear.
            requestIdList.clear()
            for (j in 0 until BATCH_SIZE) {
                val index = i * BATCH_SIZE + j
                // getOrNull ends the last batch at the end of the list instead of throwing.
                requestUserIds.getOrNull(index)?.let {
                    requestIdList.add(it)
                }
            }
            // count grows by 1, 2, 3 and so on, ending at the sum of all batch numbers (three
            // batches give 6); each response later subtracts its own number.
            requestTotal.count = (requestTotal.count + i + 1)
            requestRemoteProfiles(this, requestIdList.joinToString(","), callbackKey, true, cachedProfiles, version, i + 1, requestTotal)
        }

    }

    /** Loads the users [userIds] again ([forceRefresh] past the cache); [callback] gets their profiles. */
    fun updateUsers(userIds: List<String>, callback: ((MutableList<UserProfile3>) -> Unit)?, forceRefresh: Boolean) =
        fetchProfiles(userIds.mapNotNull { it.toLongOrNull() }, forceRefresh = forceRefresh) { callback?.invoke(it) }

    // The same steps under the names the chat and post pages call them by.
    fun toProfileEntity(user: User): UserProfile3 = fromUser(user)

    fun loadUserProfiles(userIds: List<Long>, callback: (MutableList<UserProfile3>?) -> Unit) =
        fetchProfiles(userIds, callback = callback)

    fun loadUserProfile(userId: Long, updateTs: Long, callbackKey: String, callback: (UserProfile3) -> Unit) =
        fetchProfile(userId, updateTs, callbackKey, callback = callback)

    /**
     * Works like fetchProfiles, but each pair holds a user id and its update time, judged per user
     * as in fetchProfile. All stale ids go out in one request with no counter, so the callback
     * fires on that single response.
     */
    fun fetchProfilesByUpdateTime(
        userIdUpdateTimes: MutableList<Pair<Long, Long>>,
        callbackKey: String = generateCallbackKey(),
        forceRefresh: Boolean = false,
        forceUpgrade: Boolean = false,
        version: ProfileVersion = ProfileVersion.ALL,
        callback: (MutableList<UserProfile3>) -> Unit
    ) {
        if (version != ProfileVersion.V1) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                return
            }
        }
        mMultiCallbacks.put(callbackKey, callback)

        val cachedProfiles = mutableListOf<UserProfile3>()
        val requestUserIds = mutableListOf<String>()
        for (entry in userIdUpdateTimes) {
            val userId = entry.first
            val updateTime = entry.second
            val cachedProfile = getFromCache(userId, version)
            val upgrade = forceUpgrade && (cachedProfile?.dbVersion ?: 0) < 15
            if (updateTime == 0L) {
                if (cachedProfile == null || isExpired(cachedProfile.lastUpdateTime) || forceRefresh || upgrade) {
                    requestUserIds.add(userId.toString())
                } else {
                    cachedProfiles.add(cachedProfile)
                }
            } else {
                if (cachedProfile == null || cachedProfile.ts < updateTime || forceRefresh || upgrade) {
                    requestUserIds.add(userId.toString())
                } else {
                    cachedProfiles.add(cachedProfile)
                }
            }
        }

        // All pairs were served from the cache, or the list was empty: the callback fires at once.
        if (cachedProfiles.size == userIdUpdateTimes.size) {
            notifyMultiCallback(callbackKey, cachedProfiles)
            return
        }

        if (requestUserIds.isEmpty()) {
            return
        }

        if (requestUserIds.size > BATCH_SIZE) {
            // the truncated copy is discarded, so all ids are still requested
            requestUserIds.take(BATCH_SIZE)
        }
        requestRemoteProfiles(this, requestUserIds.joinToString(","), callbackKey, true, cachedProfiles, version)
    }


    /**
     * Runs and removes the callback for the key, then clears the list, so the caller's list is
     * empty afterwards; an unknown or evicted key still clears it.
     */
    private fun notifyMultiCallback(callbackKey: String, profiles: MutableList<UserProfile3>) {
        val callback = mMultiCallbacks[callbackKey]
        callback?.invoke(profiles)
        mMultiCallbacks.remove(callbackKey)
        profiles.clear()
    }

    /**
     * A missing key (evicted or already used) drops the profile silently.
     */
    private fun notifySingleCallback(callbackKey: String, userProfile: UserProfile3) {
        val callback = mSingleCallbacks[callbackKey]
        callback?.invoke(userProfile)
        mSingleCallbacks.remove(callbackKey)
    }

    private fun generateCallbackKey(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * expireTime comes from preferences and is read as seconds by default: with 3600, a row
     * updated more than 3,600,000 ms ago is expired.
     */
    private fun isExpired(
        lastUpdateTime: Long,
        expireTime: Long = SharedPreferenceUtil.getProfileCacheTime(),
        unit: TimeUnit = TimeUnit.SECONDS
    ): Boolean {
        return System.currentTimeMillis() - lastUpdateTime > unit.toMillis(expireTime)
    }

    /**
     * Sends one request for a comma-separated id list; version ALL uses the base profiles path,
     * and other versions append /v plus their number.
     */
    private fun requestRemoteProfiles(
        view: BaseView,
        userIds: String,
        callbackKey: String = generateCallbackKey(),
        isMulti: Boolean = false,
        cachedProfiles: MutableList<UserProfile3>? = null,
        version: ProfileVersion = ProfileVersion.ALL,
        requestIndex:Int = 0,
        requestTotal:RequestCounter? = null
    ) {
        val params = hashMapOf<String, String>()
        params["user_ids"] = userIds
        val url = HttpUtil.buildMainUrl(if (version == ProfileVersion.ALL) "/api/v3/user/other/profiles" else "/api/v3/user/other/profiles/v" + version.version)
        HttpRequester.request<Any>(
            url,
            RequestSigner.addCommonParamsOptional(params, true), object : JsonResponseCallback<ResponseItem<MutableList<UserProfileBean>>>(view, requestIndex) {

                override fun onSuccess(item: ResponseItem<MutableList<UserProfileBean>>?, baseView: BaseView?) {
                    // Batch responses add to the fetch's own cachedProfiles list; the shared
                    // profiles field is used only when none was passed.
                    val collected = cachedProfiles ?: profiles
                    if (isMulti) {
                        item?.data?.forEach {
                            collected.add(fromBean(it, version))
                        }
                    }
                    if (isMulti) {
                        if (requestTotal != null) {
                            // With three batches the counter starts at 6; answers for batches 1, 2
                            // and 3 bring it down to 0 in any order, and only the answer that
                            // reaches 0 calls back.
                            requestTotal.count = (requestTotal.count - requestIndex)
                            Log.i("UserProfileUtil", "$requestIndex requestTotal=${requestTotal.count}")
                            if (requestTotal.count <= 0) {
                                notifyMultiCallback(callbackKey, collected)
                            }
                        } else {
                            // No counter, as from fetchProfilesByUpdateTime: this single response
                            // completes the fetch.
                            notifyMultiCallback(callbackKey, collected)
                        }
                    } else {
                        // A single fetch answers with the first returned user; an empty response
                        // still calls back, with a profile converted (and saved) from a default
                        // UserProfileBean.
                        item?.data?.getOrNull(0)?.let {
                            notifySingleCallback(callbackKey, fromBean(it, version))
                        } ?: run {
                            notifySingleCallback(
                                callbackKey, fromBean(
                                    UserProfileBean(), version = version
                                )
                            )
                        }
                    }
                }
            }
        )
    }

    class RequestCounter {
        @Volatile
        var count: Int = 0
    }

    /**
     * Holds the one instance, created when the holder is first used.
     */
    object SharedInstanceHolder {
        private val sharedInstance = UserProfileUtil()
        fun getInstance(): UserProfileUtil {
            return sharedInstance
        }
    }
}
