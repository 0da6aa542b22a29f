package com.valvavia.sly.android.db

import android.database.sqlite.SQLiteDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xutils.db.annotation.Column

/** The profile store: a database left by an older build is brought up to date when the app opens it. */
@RunWith(RobolectricTestRunner::class)
class UserProfileDbManagerTest {
    @After
    fun close() {
        UserProfileDbManager.instance?.db?.close()
        UserProfileDbManager.instance = null
    }

    /** A version-13 database that already holds the column of version 14 (as after going back to an older build and on again) still gets the column of version 15, so a profile is kept. */
    @Test
    fun anUpgradePastAColumnAlreadyThereAddsTheNextOnes() {
        close()
        val columns = UserProfile3::class.java.declaredFields.filter { it.getAnnotation(Column::class.java)?.name.let { n -> n != null && n != UserProfile3.NAME_MEMBER_FLAG } }
            .joinToString { f ->
                val column = f.getAnnotation(Column::class.java)
                "\"${column.name}\" " + if (column.isId) "INTEGER PRIMARY KEY AUTOINCREMENT" else if (f.type.isPrimitive) "INTEGER" else "TEXT"
            }
        val file = RuntimeEnvironment.getApplication().getDatabasePath("pro_" + UserProfileDbManager.DB_NAME).apply { parentFile?.mkdirs() }
        SQLiteDatabase.deleteDatabase(file)
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE \"${UserProfileDbManager.TABLE_NAME}\" ($columns)")
            it.version = 13
        }
        val store = UserProfileDbManager.getInstance()
        store.saveOrUpdate(UserProfile3().apply { userid = 42L; displayName = "Mira"; profileVersion = 4 })
        assertEquals("Mira", store.queryByUserIdAndMinVersion(42L, 4)?.displayName)
    }
}
