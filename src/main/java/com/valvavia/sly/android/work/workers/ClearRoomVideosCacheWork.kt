/*
 * A WorkManager worker prunes the rooms folder in the video cache directory. Loose files there are
 * always deleted, and subfolders whose date-formatted names fall more than three days in the past
 * are emptied and removed. Any exception, such as a folder name that does not parse as a date,
 * stops the scan and returns failure.
 */
package com.valvavia.sly.android.work.workers

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.FileUtils
import videocache.VideoCacheProxy
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ClearRoomVideosCacheWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val file = File(VideoCacheProxy.getCacheDir(this.applicationContext), "rooms")
            file.listFiles()?.forEach {
                if (it.isDirectory) {
                    // Room folders are named by date; remove those older than the retention period
                    val date = sdf.parse(it.name)
                    // Cutoff is now minus 3 × 24 × 3,600,000 = 259,200,000 ms, which still fits in
                    // an Int.
                    val timeMillis = System.currentTimeMillis() - RETENTION_DAYS * 24 * 3600000
                    if (date?.before(Date(timeMillis)) == true) {
                        // The contents are deleted first because File.delete only removes a
                        // directory that is empty.
                        FileUtils.deleteAllInDir(it)
                        it.delete()
                    }
                } else if (it.isFile) {
                    it.delete()
                }
            }
            Log.i("Worker_clearRoomVideos", "doWork success")
            return Result.success()
        } catch (e: Exception) {
            Log.e("Worker_clearRoomVideos", "delete roomFile", e)
        }
        return Result.failure()
    }

    companion object {
        const val RETENTION_DAYS = 3
    }
}
