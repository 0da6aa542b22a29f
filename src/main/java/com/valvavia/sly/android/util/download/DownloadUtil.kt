/*
 * Builds a GET request for a URL and hands the response to DownloadCallback, along with a target
 * folder under the app cache's download directory, the file name taken from the URL and a
 * listener. downloadAndUnzip wraps the caller's listener so that a finished file goes to a
 * WorkManager job that extracts it into the same folder. Only after that job does the caller hear
 * success, with the folder, or failure. Every download method overwrites the shared `call` field,
 * so cancelDownload reaches only the most recently started request.
 */
package com.valvavia.sly.android.util.download

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import download.DownloadCallback
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The single shared instance watches the lifecycle owner from downloadWithLifecycle and cancels
 * the calls started for that owner on destroy.
 */
class DownloadUtil private constructor() : LifecycleEventObserver {
    /**
     * Holds only the latest owner passed to downloadWithLifecycle, and is cleared on destroy only
     * when that same owner is the one destroyed.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Lists every call per owner, so a destroy cancels all downloads started for it and not just
     * the latest; calls from download and downloadAndUnzip are never added here.
     */
    private val lifecycleCalls = HashMap<LifecycleOwner, MutableList<Call>>()
    /**
     * One client is shared by every download method.
     */
    val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    companion object {
        @JvmStatic
        fun getInstance(): DownloadUtil = SingletonHolder.instance
    }

    /**
     * The holder object is created on first access, so the instance is built by the first
     * getInstance call.
     */
    private object SingletonHolder {
        val instance = DownloadUtil()
    }

    /**
     * Every download method replaces this, so it holds only the most recently started call.
     */
    var call: Call? = null

    fun download(
        folderName: String,
        url: String,
        listener: DownloadListener?
    ) {
        //储存下载文件的目录
        val fileName = FileUtils.getFileName(url)
        // Gives the canonical path of the target folder, creating it if it does not exist.
        val fileDir = createFolder(folderName)

        val request = Request.Builder()
            .url(url)
            .build()
        call = client.newCall(request)
        call?.enqueue(DownloadCallback(fileDir, fileName, listener))
    }

    fun downloadWithLifecycle(
        lifecycleOwner: LifecycleOwner,
        folderName: String,
        url: String,
        listener: DownloadListener?
    ) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
        //储存下载文件的目录
        val fileName = FileUtils.getFileName(url)
        val fileDir = createFolder(folderName)

        val request = Request.Builder()
            .url(url)
            .build()
        call = client.newCall(request)
        // Registered under its owner so that onStateChanged can cancel it; repeated downloads for
        // one owner add to the same list.
        call?.let { lifecycleCalls.getOrPut(lifecycleOwner) { mutableListOf() }.add(it) }
        call?.enqueue(DownloadCallback(fileDir, fileName, listener))
    }

    fun downloadAndUnzip(folderName: String, url : String, listener: DownloadListener? = null) {
        //储存下载文件的目录
        val fileName = FileUtils.getFileName(url)
        val fileDir = createFolder(folderName)

        val request = Request.Builder()
            .url(url)
            .build()
        call = client.newCall(request)
        // The wrapper sends a finished file to unzip work instead of straight to the caller,
        // extracting into the same folder the file was saved in.
        val unzipListener = UnzipDownloadListener(listener,this, fileDir)

        call?.enqueue(DownloadCallback(fileDir, fileName, unzipListener))
    }

    /**
     * Passes the archive path and target folder to ResUnZipWorker as input data, watches that
     * request's state, and reports to the listener once it finishes.
     */
    private fun executeUnzipWork(filePath: String, downloadDir : String, listener: DownloadListener? = null) {
        val data = Data.Builder()
            .putString(ResUnZipWorker.FILE_PATH_KEY, filePath)
            .putString(ResUnZipWorker.DOWNLOAD_DIR_KEY, downloadDir)
            .build()
        val app: Application = Utils.getApp()
        val workManager = WorkManager.getInstance(app)
        val unzipWorker = OneTimeWorkRequest.Builder(ResUnZipWorker::class.java)
            .setInputData(data)
            .build()
        val workInfoLiveData: LiveData<WorkInfo> = workManager.getWorkInfoByIdLiveData(unzipWorker.id)
        //解压任务结束后回调结果并移除监听
        val observer = object : Observer<WorkInfo> {
            override fun onChanged(workInfo: WorkInfo) {
                // Only finished states are acted on; CANCELLED finishes without any callback but
                // still removes the observer.
                if (workInfo.state.isFinished) {
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        listener?.onSuccess(File(downloadDir))
                    } else if (workInfo.state == WorkInfo.State.FAILED) {
                        listener?.onFailure()
                    }
                    // Removing the observer after the first finished state means the listener is
                    // called at most once.
                    workInfoLiveData.removeObserver(this)
                }
            }
        }
        // The Application is used as the owner only if it implements LifecycleOwner; otherwise
        // observeForever is used, which relies on the removal above.
        if (app is LifecycleOwner) {
            workInfoLiveData.observe(app, observer)
        } else {
            workInfoLiveData.observeForever(observer)
        }
        // Enqueued after the observer is attached, so the finished state is seen by the observer.
        workManager.beginWith(unzipWorker).enqueue()
    }

    private class UnzipDownloadListener(private val listener: DownloadListener?, val util: DownloadUtil, val folderPath: String) : DownloadListener {
        override fun onSuccess(file: File?) {
            //解压文件
            val filePath = file?.absolutePath ?: return
            util.executeUnzipWork(filePath, folderPath, listener)
        }

        override fun onProgress(progress: Float, readByte: Long, totalByte: Long) {
            listener?.onProgress(progress, readByte, totalByte)
        }

        override fun onFailure() {
            listener?.onFailure()
        }
    }


    private fun createFolder(folderPath: String): String {
        //储存下载文件的目录
        val rootDir = getDownloadRoot()
        // For example, folderPath "maps" gives "<cache>/download/maps".
        val downloadFolder = File(rootDir + File.separator + folderPath)
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs()
        }
        return downloadFolder.canonicalPath
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only destroy matters: the owner stops being observed and all its tracked calls are
        // cancelled.
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            // remove gives null for an owner with no tracked calls, so nothing is cancelled.
            lifecycleCalls.remove(source)?.forEach { it.cancel() }
            if (lifecycleOwner === source) lifecycleOwner = null
        }

    }

    fun cancelDownload() {
        call?.cancel()
    }

    fun getDownloadRoot(): String {
        val cacheDir = Utils.getApp().cacheDir
        // For example, a cache dir of "/x/cache" gives "/x/cache/download".
        return cacheDir.canonicalPath + File.separator + "download"
    }
}
