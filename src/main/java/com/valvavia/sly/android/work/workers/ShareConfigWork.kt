/*
 * Requests share and global configuration and, when a token is stored, the first page of the room
 * follow/fan list. Any exception thrown synchronously turns the result into failure.
 */
package com.valvavia.sly.android.work.workers

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.SharedPreferenceUtil

/**
 * 分享配置的更新Worker
 */
class ShareConfigWork(
    c: Context, wp: WorkerParameters
) : Worker(c, wp), LoadingRequestListener {
    override fun doWork(): Result {
        try {
            HttpUtil.requestShareConfig(this)
            HttpUtil.requestGlobalConfig(this)
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                // Only the first-page response reaches this callback; later pages are requested
                // without one.
                HttpUtil.getRoomFollowFanList(this) { item ->
                    val over300 = (item?.data?.totalRows ?: 0) > 300
                    if (over300) {
                        var page = 1
                        // Pages 2 through totalPage are requested. With totalPage 4, pages 2, 3
                        // and 4 are fetched.
                        while (page < (item?.data?.totalPage ?: 0)) {
                            HttpUtil.getRoomFollowFanList(this, ++page)
                        }
                    }
                }
            }
            Log.i("Worker_configShare", "doWork success")
            return Result.success()
        } catch (e: Exception) {
        }
        return Result.failure()
    }
}
