package com.valvavia.sly.android.view

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * Forwards each Aria callback unchanged to the RecommendMobileGameView's annotated handler.
 */
class `RecommendMobileGameView$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: RecommendMobileGameView
    override fun onPre(t: DownloadTask?) {
        obj.onTaskPre(t)
    }

    override fun onWait(t: DownloadTask?) {
        obj.onWait(t)
    }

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

    override fun onTaskStop(t: DownloadTask?) {
        obj.onTaskStop(t)
    }

    override fun onTaskResume(t: DownloadTask?) {
        obj.onTaskResume(t)
    }

    override fun setListener(targetObj: Any?) {
        obj = targetObj as RecommendMobileGameView
    }
}
