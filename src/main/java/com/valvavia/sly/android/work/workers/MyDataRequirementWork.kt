/*
 * Runs the user's requirement-data request with the worker itself as the request's load-state
 * listener. Its four listener callbacks only forward to the interface defaults.
 */
package com.valvavia.sly.android.work.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.util.LoadingRequestListener as LoadStateListener

/**
 * Background worker that requests the user's requirement data.
 */
internal class MyDataRequirementWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), LoadStateListener {


    override fun doWork(): Result {
        ApiUrls.requestMyDataRequirement(this)
        // Success is reported as soon as the request call returns, whatever the request's outcome.
        return Result.success()
    }

    override fun start(type: Int) {
        super.start(type)
    }

    override fun end(type: Int) {
        super.end(type)
    }

    override fun error(throwable: Throwable?, type: Int) {
        super.error(throwable, type)
    }

    override fun isLoadingEnable(type: Int): Boolean {
        return super.isLoadingEnable(type)
    }

}
