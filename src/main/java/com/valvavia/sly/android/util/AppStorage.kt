package com.valvavia.sly.android.util

import android.os.Environment
import com.blankj.utilcode.util.Utils
import java.io.File

/** Where the app keeps its files. */
object AppStorage {

    /** The directory downloads (game packages) go to, as a path ending in "/". */
    @JvmStatic
    fun getDownloadDir(): String {
        val app = Utils.getApp()
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(app.filesDir, "download")
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }
}
