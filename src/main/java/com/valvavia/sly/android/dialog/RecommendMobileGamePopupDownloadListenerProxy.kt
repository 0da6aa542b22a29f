package com.valvavia.sly.android.dialog

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * Forwards each Aria callback unchanged to the RecommendMobileGamePopup's annotated handler.
 */
class `RecommendMobileGamePopup$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: RecommendMobileGamePopup
    override fun onPre(t: DownloadTask?) {
        obj.onDownloadPre(t)
    }

    override fun onTaskResume(t: DownloadTask?) {
        obj.onDownloadTaskResume(t)
    }

    override fun onTaskStop(t: DownloadTask?) {
        obj.onDownloadTaskStop(t)
    }

    override fun onWait(t: DownloadTask?) {
        obj.onDownloadWait(t)
    }

    override fun onTaskRunning(t: DownloadTask?) {
        obj.onDownloadTaskRunning(t)
    }

    override fun onTaskComplete(t: DownloadTask?) {
        obj.onDownloadTaskComplete(t)
    }

    override fun onTaskCancel(t: DownloadTask?) {
        obj.onDownloadTaskCancel(t)
    }

    override fun onTaskFail(t: DownloadTask?, e: Exception?) {
        obj.onDownloadTaskFail(t, e)
    }

    override fun setListener(targetObj: Any?) {
        obj = targetObj as RecommendMobileGamePopup
    }
}
