/*
 * Extracts the archive named in the input data into the given folder, then deletes the archive. It
 * returns failure when the path is missing or empty, or when extraction yields no files.
 */
package com.valvavia.sly.android.util.download

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.ZipUtils
import com.blankj.utilcode.util.FileUtils
import java.io.IOException

class ResUnZipWorker(appContext: Context, params: WorkerParameters) : Worker(appContext, params) {
    var workerParams = params
    companion object {
        const val FILE_PATH_KEY = "file_path"
        const val DOWNLOAD_DIR_KEY = "download_dir"
    }

    @Throws(IOException::class)
    override fun doWork(): Result {
        val filePath = workerParams.inputData.getString(FILE_PATH_KEY)
        if (filePath.isNullOrEmpty()) {
            return Result.failure()
        }
        val downloadDir = workerParams.inputData.getString(DOWNLOAD_DIR_KEY)
        val unzipFile = ZipUtils.unzipFile(filePath, downloadDir)
        // A null or empty list of extracted files counts as failure, and the archive is kept.
        if (unzipFile.isNullOrEmpty()) {
            return Result.failure()
        }
        // The archive is deleted only after extraction produced files.
        FileUtils.delete(filePath)
        return Result.success()
    }
}
