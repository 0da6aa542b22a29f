/*
 * Keeps MyAccountDBInfo account records in a per-user SQLite database through xUtils' DbManager,
 * behind one shared instance that is created lazily. The constructor opens the database, and every
 * read or write goes through the nullable db handle. If opening failed, each query returns null
 * and each write does nothing. close() releases the handle and drops the shared instance, so the
 * next fetchInstance() builds a new manager and reopens the file under the user who is current at
 * that time.
 */
package com.valvavia.sly.android.db

import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.util.AppUtil
import org.xutils.DbManager
import org.xutils.ex.DbException
import org.xutils.x

class MyAccountDBManager {

    private var db: DbManager? = null

    companion object {
        private const val TAG = "MyAccountDBManager"
        private const val DB_NAME = "sly_account.db"
        private const val DB_VERSION = 1
        const val TABLE_NAME = "t_account_info"
        @Volatile
        private var instance: MyAccountDBManager? = null

        /**
         * Double-checked locking: the unlocked check skips the lock once the instance exists, and
         * the check inside the lock stops two threads that both saw null from each creating a
         * manager and opening the database.
         */
        fun fetchInstance(): MyAccountDBManager? {
            if (instance == null) {
                synchronized(MyAccountDBManager::class.java) {
                    if (instance == null) {
                        instance = MyAccountDBManager()
                    }
                }
            }
            return instance
        }

        fun getInstance(): MyAccountDBManager? = fetchInstance()
    }

    init {
        openDb()
    }

    fun close() {
        db?.close()
        instance = null
    }


    @Synchronized
    fun save(myAccountDBInfo: MyAccountDBInfo) {
        db?.saveOrUpdate(myAccountDBInfo)
    }

    @Synchronized
    fun deleteAccount(id: Long) {
        db?.deleteById(MyAccountDBInfo::class.java, id)
    }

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

    @Throws(DbException::class)
    fun queryByGameAndPlatform(gameId: Long, platformId: Long): MutableList<MyAccountDBInfo>? {
        LogUtils.d(TAG, "query gameId:$gameId, platformId:$platformId")
        return db?.selector(MyAccountDBInfo::class.java)?.where("game_id", "=", gameId)?.or("game_id", "=", platformId)?.findAll()
    }


    fun queryAll(): MutableList<MyAccountDBInfo>? {
        return db?.findAll(MyAccountDBInfo::class.java)
    }

    @Throws(DbException::class)
    fun queryById(id: Long): MyAccountDBInfo? {
        return db?.findById(MyAccountDBInfo::class.java, id)
    }

    fun queryByGameId(gameId: Long): MutableList<MyAccountDBInfo>? {
        return db?.selector(MyAccountDBInfo::class.java)
                ?.where("game_id", "=", gameId)
                ?.findAll()
    }

    /**
     * Returns only the first row matching both game_id and account_name, or null when none matches
     * or the database never opened.
     */
    fun findAccount(gameId: Long?, accountName: String?): MyAccountDBInfo? {
        return db?.selector(MyAccountDBInfo::class.java)
                ?.where("game_id", "=", gameId)
                ?.and("account_name", "=", accountName)
                ?.findFirst()
    }

}
