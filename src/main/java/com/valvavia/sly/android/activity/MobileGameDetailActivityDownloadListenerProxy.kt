package com.valvavia.sly.android.activity

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * Forwards each Aria callback unchanged to the activity's annotated handler.
 */
class `MobileGameDetailActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: MobileGameDetailActivity
    override fun onTaskCancel(t: DownloadTask?) {
        obj.onDownloadCancel(t)
    }

    override fun onTaskComplete(t: DownloadTask?) {
        obj.onDownloadComplete(t)
    }

    override fun onTaskFail(t: DownloadTask?, e: Exception?) {
        obj.onDownloadFail(t, e)
    }

    override fun onTaskResume(t: DownloadTask?) {
        obj.onDownloadResume(t)
    }

    override fun onTaskRunning(t: DownloadTask?) {
        obj.onDownloadRunning(t)
    }

    override fun onTaskStop(t: DownloadTask?) {
        obj.onDownloadStop(t)
    }

    /**
     * obj must be set here before any callback runs. Otherwise the lateinit access throws.
     */
    override fun setListener(targetObj: Any?) {
        obj = targetObj as MobileGameDetailActivity
    }
}
