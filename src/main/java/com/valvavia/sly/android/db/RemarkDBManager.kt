/*
 * Stores per-user remark text as RemarkDBInfo rows keyed by userID, in a per-user xUtils database
 * held by one lazily created shared instance. Construction opens the database. close() releases it
 * and clears the shared instance, so the next lookup reopens the file under the current user's
 * uid. The display-name lookups fall back to the caller's default when there is no user id, no
 * row, an empty remark or no open database. saveRemark edits the row already stored for a user
 * rather than adding another one.
 */
package com.valvavia.sly.android.db

import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.util.AppUtil
import org.xutils.DbManager
import org.xutils.db.sqlite.WhereBuilder
import org.xutils.ex.DbException
import org.xutils.x

class RemarkDBManager {

    private var db: DbManager? = null

    companion object {
        private const val TAG = "FollowRemarkDBManager"
        private const val DB_NAME = "sly_remark.db"
        private const val DB_VERSION = 1
        @Volatile
        private var sInstance: RemarkDBManager? = null

        fun fetchInstance(): RemarkDBManager? {
            if (sInstance == null) {
                synchronized(RemarkDBManager::class.java) {
                    if (sInstance == null) {
                        sInstance = RemarkDBManager()
                    }
                }
            }
            return sInstance
        }

        /** The shared instance under the names the callers use. */
        val instance: RemarkDBManager? get() = fetchInstance()

        fun instance(): RemarkDBManager? = fetchInstance()

        @JvmName("sharedInstance")
        fun getInstance(): RemarkDBManager? = fetchInstance()
    }

    init {
        openDb()
    }

    fun close() {
        db?.close()
        sInstance = null
    }

    /**
     * Reads through the shared instance rather than this one. A null userId returns the default
     * without touching the database. A stored remark of "" also yields defaultRemark, while a
     * stored remark of "buddy" yields "buddy".
     */
    fun getRemarkOrDefault(userId: Long?, defaultRemark: String?): String? {
        if (null == userId) return defaultRemark
        return fetchInstance()?.findByUserId(userId)?.run {
            if (remark.isNullOrEmpty()) defaultRemark else remark
        } ?: defaultRemark
    }

    fun getRemarkName(userId: Long?, defaultName: String?): String? = getRemarkOrDefault(userId, defaultName)

    fun getShowName(userId: Long?, defaultName: String?): String? = getRemarkOrDefault(userId, defaultName)

    fun queryRemark(userId: Long): RemarkDBInfo? = findByUserId(userId)

    private fun openDb() {
        try {
            val daoConfig = DbManager.DaoConfig()
                    .setDbName("pro_${AppUtil.getCurrentUser()?.uid}_$DB_NAME")
                    .setAllowTransaction(true)
                    .setDbVersion(DB_VERSION)
                    .setDbUpgradeListener { _, oldVersion, newVersion ->
                        LogUtils.d(TAG, "oldVersion:$oldVersion, newVersion:$newVersion")
                    }
            db = x.getDb(daoConfig)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns the first row whose userID column equals userId, or null when none exists or the
     * database did not open.
     */
    fun findByUserId(userId: Long): RemarkDBInfo? {
        return db?.selector(RemarkDBInfo::class.java)
                ?.where(WhereBuilder.b("userID", "=", userId))
                ?.findFirst()
    }

    @Throws(DbException::class)
    fun save(remarkDBInfo: RemarkDBInfo) {
        db?.saveOrUpdate(remarkDBInfo)
    }

    @Throws(DbException::class)
    fun saveAll(remarkDBInfo: MutableList<RemarkDBInfo>) {
        db?.saveOrUpdate(remarkDBInfo)
    }

    @Throws(DbException::class)
    fun saveRemark(remarkDBInfo: RemarkDBInfo) {
        // Reusing the stored row changes only its remark, so the row's other columns keep their
        // values; when no row exists, a new one carrying just the userID is built.
        var result = findByUserId(remarkDBInfo.userID)
        if (null == result) {
            result = RemarkDBInfo().apply { userID = remarkDBInfo.userID }
        }
        result.remark = remarkDBInfo.remark
        db?.saveOrUpdate(result)
    }
}
