/*
 * Shows and updates one progress notification per download. Each instance takes a random id from a
 * UUID hash and uses it as both the notification id and the PendingIntent request code.
 * Construction creates the silent channel on API 26+ and posts a 0% notification, and the kept
 * builder is then reused by updateProgress. At 100, the tap broadcast is switched to one carrying
 * the completed flag and the filePath current at that moment, so setFilePath has to run before
 * that call. cancel removes the notification by the same id.
 */
package com.valvavia.sly.android.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import java.util.UUID

class DownloadNotification(
    private val context: Context,
    private val downloadName: String,
    private var filePath: String
) {

    companion object {
        const val CHANNEL_ID = "download_channel"
        const val CHANNEL_NAME = "game_download"
        const val GROUP_KEY = "group_download"

        const val ACTION_DOWNLOAD = "download_action"
        const val EXTRA_IS_COMPLETED = "is_completed"
        const val EXTRA_FILE_PATH = "file_path"
    }

    /**
     * The id is random per instance, so notifications for concurrent downloads don't replace each
     * other.
     */
    private val notificationId = UUID.randomUUID().hashCode()
    private var notificationManager: NotificationManager? = null
    private var builder: NotificationCompat.Builder? = null

    init {
        initNotification()
    }

    /**
     * 创建点击通知后的PendingIntent
     * 发送标准广播，广播接收器可以获取完整的action和extras信息
     */
    private fun createContentIntent(bundle: Bundle? = null): PendingIntent {
        val intent = Intent(ACTION_DOWNLOAD)
        // setPackage limits delivery of the broadcast to receivers in this app.
        intent.setPackage(context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // Intent equality ignores extras, so the request code is the notification id to give each
        // instance its own PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with the latest ones.
        // FLAG_IMMUTABLE is required from API 31.
        return PendingIntent.getBroadcast(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun initNotification() {
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        // Creating a channel that already exists does not reset its user-changed settings, so
        // every instance can run this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableLights(false) // 禁用灯光提示
            channel.enableVibration(false) // 禁用震动
            channel.setSound(null, null) // 禁用声音
            notificationManager?.createNotificationChannel(channel)
        }

        // A progress max of 100 lets updateProgress pass percentages directly.
        builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(downloadName + "(0%)")
            .setSmallIcon(context.applicationInfo.icon)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentText("正在下载，点击查看")
            .setProgress(100, 0, false)
            .setGroup(GROUP_KEY)
            .setContentIntent(createContentIntent())

        // The builder was assigned just above, so the non-null assertion holds here.
        notificationManager?.notify(notificationId, builder!!.build())
    }

    fun setFilePath(filePath: String) {
        this.filePath = filePath
    }

    fun updateProgress(progress: Int) {
        if (builder == null) return

        // Negative progress leaves the title and bar unchanged but still re-posts the
        // notification.
        if (progress >= 0) {
            builder?.apply {
                setContentTitle(downloadName + "($progress%)")
                setContentText("正在下载，点击查看")
                setProgress(100, progress, false)
            }
        }

        // Completion happens only at exactly 100; values above 100 update the title and bar
        // without it.
        if (progress == 100) {
            builder?.apply {
                setContentText("下载完成，点击安装")
                // Auto-cancel removes the notification once the user taps it to install.
                setAutoCancel(true)
                // 下载完成时，设置包含完成信息的intent
                val completedBundle = Bundle().apply {
                    putBoolean(EXTRA_IS_COMPLETED, true)
                    // filePath is copied into the bundle now, so a later setFilePath does not
                    // change this intent.
                    putString(EXTRA_FILE_PATH, filePath)
                }
                setContentIntent(createContentIntent(completedBundle))
            }
        }

        notificationManager?.notify(notificationId, builder!!.build())
    }

    /**
     * Uses the same id as notify, so only this instance's notification is removed.
     */
    fun cancel() {
        notificationManager?.cancel(notificationId)
    }

    fun getFilePath(): String = filePath
}
