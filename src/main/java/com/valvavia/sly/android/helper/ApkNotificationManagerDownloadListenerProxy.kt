package com.valvavia.sly.android.helper

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * Forwards each Aria callback unchanged to the ApkNotificationManager's annotated handler.
 */
class `ApkNotificationManager$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: ApkNotificationManager
    override fun onTaskRunning(t: DownloadTask?) {
        obj.onTaskRunning(t)
    }

    override fun onTaskComplete(t: DownloadTask?) {
        obj.onTaskComplete(t)
    }

    override fun onTaskFail(t: DownloadTask?, e: Exception?) {
        obj.onTaskFail(t, e)
    }

    override fun onTaskCancel(t: DownloadTask?) {
        obj.onTaskCancel(t)
    }

    override fun setListener(targetObj: Any?) {
        obj = targetObj as ApkNotificationManager
    }
}
