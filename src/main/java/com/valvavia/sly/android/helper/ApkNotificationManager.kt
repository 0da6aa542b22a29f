/*
 * Tracks Aria downloads as a listener object and keeps one DownloadNotification per download key,
 * creating it on the first running callback, updating its progress on later ones, and dropping it
 * when the task fails or is cancelled. register2 must run first: it registers this object with
 * Aria, installs a non-exported receiver for the download_action broadcast, and deletes completed
 * archives whose package is already installed. That receiver either starts installing a completed
 * file and posts an EVENT_INSTALL message, or opens MineGameInstallActivity. unregister undoes
 * both registrations and cancels every tracked notification.
 */
package com.valvavia.sly.android.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.valvavia.sly.android.activity.MineGameInstallActivity
import com.valvavia.sly.android.eventbus.EventMessage
import eventbus.EventBusHub

object ApkNotificationManager {

    /**
     * Keyed by the Aria download key; entries leave the map only through cancelNotification, so
     * completed downloads keep theirs.
     */
    private val notificationList by lazy { hashMapOf<String, DownloadNotification>() }

    /**
     * Set by registerReceiver2 and read by unregister; null until register2 has run.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * 删除已安装的 archive
     */
    private fun deleteInstalledApks() {
        // Only completed tasks are checked, and a file is deleted only when its game info parses,
        // the package reports as installed and the file still exists.
        Aria.download(this)
            .allCompleteTask
            ?.forEach { download ->
                val downloadInfo = DownloadHelper.parseGameInfo(download)
                if (downloadInfo != null
                    && DownloadHelper.isPackageInstalled(downloadInfo.packageName)
                    && FileUtils.isFileExists(download.filePath)
                ) {
                    FileUtils.delete(download.filePath)
                }
            }
    }

    fun register2() {
        // Registering with Aria is what routes the annotated task callbacks below to this object.
        Aria.download(this).register()
        registerReceiver2()
        deleteInstalledApks()
    }

    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask?) {
        val download = task?.entity ?: return
        // The first running callback for a key creates the notification, titled 已下载 when no game
        // info can be parsed.
        if (!notificationList.containsKey(download.key)) {
            val showName = DownloadHelper.parseGameInfo(download)
            val notification = DownloadNotification(
                Utils.getApp(),
                showName?.gameName ?: "已下载",
                download.filePath
            )
            notificationList[download.key] = notification
            notification.updateProgress(task.percent)
        } else {
            notificationList[download.key]?.updateProgress(task.percent)
        }
    }

    @Download.onTaskComplete
    fun onTaskComplete(task: DownloadTask?) {
        val download = task?.entity ?: return
        // Forces the bar to 100 because the last running callback may have reported less; the
        // entry stays in the map.
        notificationList[download.key]?.updateProgress(100)
    }

    @Download.onTaskFail
    fun onTaskFail(task: DownloadTask?, e: Exception?) {
        val download = task?.entity ?: return
        cancelNotification(download)
    }

    @Download.onTaskCancel
    fun onTaskCancel(task: DownloadTask?) {
        val download = task?.entity ?: return
        cancelNotification(download)
    }

    fun cancelNotification(download: DownloadEntity) {
        // Removing the entry means a later running callback for the same key builds a fresh
        // notification.
        if (notificationList.containsKey(download.key)) {
            val notification = notificationList[download.key]
            notification?.cancel()
            notificationList.remove(download.key)
        }
    }

    /**
     * 通知点击
     */
    private fun registerReceiver2() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent?.action != "download_action") {
                    return
                }
                // A missing is_completed extra counts as false, which opens the install list
                // screen instead of installing.
                val isCompleted = intent.extras?.getBoolean("is_completed") ?: false
                val filePath = intent.extras?.getString("file_path")
                if (isCompleted) {
                    AppUtils.installApp(filePath)
                    EventBusHub.post(EventMessage("EVENT_INSTALL", filePath))
                } else {
                    val i = Intent(context, MineGameInstallActivity::class.java)
                    // The receiver's context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(i)
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("download_action")
        // Both branches register as not exported, so other apps cannot deliver this broadcast; API
        // 33 and later use the platform overload directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.getApp().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(Utils.getApp(), receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    fun unregister() {
        Aria.download(this).unRegister()

        Utils.getApp().unregisterReceiver(receiver)
        notificationList.values.forEach { it.cancel() }
    }

}
