/*
 * Watches one directory with FileObserver and reports new image files to a listener.
 * onScreenshotCreated fires right after a CREATE event, and onScreenshotSaved fires once the file
 * decodes as a bitmap. Events arrive on the FileObserver thread, but name handling and the checks
 * run on the main looper through a Handler. A CREATE schedules processing after one second in case
 * CLOSE_WRITE never comes, and a CLOSE_WRITE cancels that and processes at once. If the file is
 * not yet decodable, one retry is made six seconds later. The directory and file name are joined
 * by plain concatenation, so the path given must end with a separator.
 */
package com.valvavia.sly.android.common

import android.graphics.BitmapFactory
import android.os.FileObserver
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Note: 监听界面截屏操作
 */
class ScreenshotObserver(path: String) :
    FileObserver(path, FileObserver.ALL_EVENTS) {
    private val logTag = "ScreenShotFileObserver"
    private var fileName: String? = ""
    private var directory: String = path
    private var listener: ScreenshotListener? = null
    private var waitingForFile: Boolean = false
    /**
     * Holds the last name that handlePendingFile passed on. A second event with the same name is
     * dropped, so the CREATE timer and a CLOSE_WRITE do not both report one file.
     */
    private var lastFileName: String? = ""

    private val handler = Handler(Looper.getMainLooper())
    private val createRunnable = Runnable {
        Log.d(logTag, "由于某些手机保存有延迟且只监听到了CREATE事件，短暂延迟后主动数据处理")
        handlePendingFile()
    }

    private val delayedRunnable = Runnable {
        Log.d(logTag, "由于某些手机保存有延迟且无法访问图片，延迟后再次数据处理")
        notifyIfReady(false)
    }

    private fun handlePendingFile() {
        val fileName = fileName
        // For example, ".pending-123-shot-1.png" splits into [".pending", "123", "shot", "1.png"].
        // Dropping the first two parts and rejoining with "-" gives "shot-1.png", which keeps the
        // dashes inside the real name.
        if (fileName != null && fileName.contains(".pending-")) {
            val splitted = fileName.split("-").toMutableList()
            if (splitted.size > 2) {
                splitted.removeFirst()
                splitted.removeFirst()
                this.fileName = splitted.joinToString("-")
            } else {
                // With two or fewer parts, only the last part is kept as the name.
                this.fileName = splitted.lastOrNull()
            }
        }
        if (lastFileName == this.fileName) {
            Log.d(logTag, "screenShotFileName = ${this.fileName} same file")
        } else {
            lastFileName = this.fileName
            notifyIfReady(true)
        }
    }

    private fun notifyIfReady(delayed: Boolean = false) {
        val filePath = directory + fileName
        if (isImageReadable(filePath)) {
            waitingForFile = false
            Log.d(logTag, "screenShotFileName = ${this.fileName}")
            listener?.onScreenshotSaved(filePath)
        } else {
            Log.d(logTag, "screenShotFileName = $filePath file not read image")
            // Only the first attempt schedules a retry. The retry calls back with false, so it
            // never reschedules itself.
            if (delayed) {
                // Removing first keeps at most one retry pending.
                handler.removeCallbacks(delayedRunnable)
                handler.postDelayed(delayedRunnable, TimeUnit.SECONDS.toMillis(6))
            }
        }
    }

    private fun isImageReadable(path: String): Boolean {
        if (!File(path).exists()) return false
        // decodeFile returns null for a partly written or non-image file, so this check also
        // confirms that the save has finished.
        return BitmapFactory.decodeFile(path) != null
    }

    fun setListener(lister: ScreenshotListener) {
        listener = lister
    }

    fun clearListener() {
        listener = null
    }

    interface ScreenshotListener {
        fun onScreenshotSaved(path: String?)
        fun onScreenshotCreated(path: String?)
    }

    override fun onEvent(event: Int, path: String?) {
        // All other event types are ignored.
        when (event) {
            FileObserver.CREATE -> {
                Log.d(logTag, "CREATE = $event , s = $path")
                fileName = path
                waitingForFile = true
                // 我们往往只能监听到这里->not readable，所以这里延迟下手动处理，取决于手机保存截屏的速度
                handler.removeCallbacks(createRunnable)
                // The removal just before this line means a burst of CREATE events leaves only the
                // last one scheduled.
                handler.postDelayed(createRunnable, TimeUnit.SECONDS.toMillis(1))
                listener?.onScreenshotCreated(directory + fileName)
            }

            FileObserver.CLOSE_WRITE -> {
                Log.d(logTag, "CLOSE_WRITE = $event , s = $path")
                handler.removeCallbacks(createRunnable)
                // Posting keeps every change to fileName and lastFileName on the main thread,
                // where the runnables also run.
                handler.post {
                    fileName = path
                    handlePendingFile()
                }
            }
        }
    }
}
