/*
 * Schedules WorkManager jobs through the context from Utils.getApp(), held only weakly. Each
 * delayed or periodic helper builds its requests with millisecond timings and passes them to
 * enqueue or enqueueAll. Those two return null and schedule nothing once the context has been
 * collected.
 */
package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

object WorkScheduler {

    /**
     * Read once, when the object is first used; after the referent is cleared, every call below
     * returns null.
     */
    @JvmField
    val contextRef = WeakReference<Context>(Utils.getApp())

    fun enqueue(request: WorkRequest): Operation? = contextRef.get()?.let {
        WorkManager.getInstance(it).enqueue(request)
    }

    fun enqueueAll(requests: List<WorkRequest>): Operation? = contextRef.get()?.let {
        WorkManager.getInstance(it).enqueue(requests)
    }

    // All delays and intervals are in milliseconds.
    fun enqueueDelayed(
        workerClass: Class<out ListenableWorker>, delay: Long = 0L
    ) = enqueue(
        OneTimeWorkRequest.Builder(workerClass)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .build()
    )

    fun enqueueAllDelayed(
        workerClasses: Array<Class<out ListenableWorker>>, delay: Long = 0L
    ) = enqueueAll(workerClasses.map {
        OneTimeWorkRequest.Builder(it)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .build()
    })

    /**
     * With the defaults, the first run comes after 1500 ms, and repeats are every 300000 ms, with
     * a 60000 ms flex window for each run.
     */
    fun enqueuePeriodic(
        workerClass: Class<out ListenableWorker>, initialDelay: Long = 1500L,
        repeatInterval: Long = 5 * 60000L, flexInterval: Long = 60000L
    ) = enqueue(
        PeriodicWorkRequest.Builder(
            workerClass,
            repeatInterval, TimeUnit.MILLISECONDS,
            flexInterval, TimeUnit.MILLISECONDS
        ).setInitialDelay(initialDelay, TimeUnit.MILLISECONDS).build()
    )

    /**
     * Each class gets the same timings, and all the requests go to WorkManager in a single enqueue
     * call.
     */
    fun enqueueAllPeriodic(
        workerClasses: Array<Class<out ListenableWorker>>,
        initialDelay: Long = 1500L,
        repeatInterval: Long = 5 * 60000L,
        flexInterval: Long = 60000L
    ) = enqueueAll(workerClasses.map {
        PeriodicWorkRequest.Builder(
            it,
            repeatInterval, TimeUnit.MILLISECONDS,
            flexInterval, TimeUnit.MILLISECONDS
        ).setInitialDelay(initialDelay, TimeUnit.MILLISECONDS).build()
    })
}
