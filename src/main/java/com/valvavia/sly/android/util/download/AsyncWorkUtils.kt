/*
 * Wraps WorkManager to run one-shot Worker jobs whose input comes from a Data.Builder. Both submit
 * methods return the request UUID, which cancelWork accepts to stop the job later. enqueueWork
 * only submits the job, while execute also watches the job's LiveData and passes the final
 * WorkInfo to a callback once. The reified type parameter supplies the Worker class to the request
 * builder.
 */
package com.valvavia.sly.android.util.download

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import com.blankj.utilcode.util.Utils
import java.util.UUID

/**
 * 异步任务工具类
 */
class AsyncWorkUtils {

    companion object {

        /**
         * 取消任务
         */
        fun cancelWork(workId: UUID) {
            // Uses the application from Utils instead of a caller-supplied context.
            WorkManager.getInstance(Utils.getApp()).cancelWorkById(workId)
        }

        /**
         * 提交异步任务
         */
        inline fun <reified T: Worker> enqueueWork(
            context: Context,
            builder: Data.Builder
        ): UUID {
            val workManager = WorkManager.getInstance(context)
            val request = OneTimeWorkRequest.Builder(T::class.java).setInputData(builder.build()).build()
            workManager.beginWith(request).enqueue()
            return request.id
        }

        /**
         * 提交异步任务，监听执行完成
         */
        inline fun <reified T: Worker> execute(
            context: Context,
            builder: Data.Builder,
            noinline executeResult: (WorkInfo) -> Unit
        ): UUID {
            val workManager = WorkManager.getInstance(context)
            val request = OneTimeWorkRequest.Builder(T::class.java).setInputData(builder.build()).build()
            val workLiveData = workManager.getWorkInfoByIdLiveData(request.id)
            val observer = object : Observer<WorkInfo> {
                override fun onChanged(workInfo: WorkInfo) {
                    // Enqueued, running and blocked states are ignored. Only SUCCEEDED, FAILED or
                    // CANCELLED reach the callback, after which the observer removes itself, so
                    // the callback fires at most once.
                    if (workInfo.state.isFinished) {
                        executeResult.invoke(workInfo)
                        workLiveData.removeObserver(this)
                    }
                }
            }

            // A LifecycleOwner context ties observation to its lifecycle, so no callback is
            // delivered after it is destroyed. Any other context observes until the work finishes.
            when(context) {
                is LifecycleOwner -> workLiveData.observe(context, observer)
                else -> workLiveData.observeForever(observer)
            }

            workManager.beginWith(request).enqueue()
            return request.id
        }

    }

}
