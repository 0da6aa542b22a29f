package com.valvavia.sly.android.activity

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * Forwards each Aria callback unchanged to the MineGameInstallActivity's annotated handler.
 */
class `MineGameInstallActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: MineGameInstallActivity
    override fun onTaskRunning(t: DownloadTask?) {
        obj.onTaskRunning(t)
    }

    override fun onTaskResume(t: DownloadTask?) {
        obj.onTaskResume(t)
    }

    override fun onTaskStop(t: DownloadTask?) {
        obj.onTaskStop(t)
    }

    override fun onTaskCancel(t: DownloadTask?) {
        obj.onTaskCancel(t)
    }

    override fun onTaskFail(t: DownloadTask?, e: Exception?) {
        obj.onTaskFail(t, e)
    }

    override fun onTaskComplete(t: DownloadTask?) {
        obj.onTaskComplete(t)
    }

    override fun setListener(targetObj: Any?) {
        obj = targetObj as MineGameInstallActivity
    }
}
