/*
 * Forwards each of the six Aria task events for a DownloadTask to the matching @Download method on
 * MobileGameDetailActivity, which filters them by download URL. setListener supplies that
 * activity.
 */
package com.valvavia.sly.android.activity

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

class `MobileGameDetailActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var activity: MobileGameDetailActivity
    override fun onTaskCancel(t: DownloadTask?) {
        activity.onDownloadCancel(t)
    }

    override fun onTaskComplete(t: DownloadTask?) {
        activity.onDownloadComplete(t)
    }

    override fun onTaskFail(t: DownloadTask?, e: Exception?) {
        activity.onDownloadFail(t, e)
    }

    override fun onTaskResume(t: DownloadTask?) {
        activity.onDownloadResume(t)
    }

    override fun onTaskRunning(t: DownloadTask?) {
        activity.onDownloadRunning(t)
    }

    override fun onTaskStop(t: DownloadTask?) {
        activity.onDownloadStop(t)
    }

    /**
     * activity must be set here before any callback runs. Otherwise the lateinit access throws.
     */
    override fun setListener(targetObj: Any?) {
        // The cast throws ClassCastException for any other object, so only the detail activity can
        // be bound.
        activity = targetObj as MobileGameDetailActivity
    }
}
