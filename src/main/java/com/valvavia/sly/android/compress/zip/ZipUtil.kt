/*
 * Runs consumer tasks on one lazily started background handler thread and extracts zip archives.
 * post keeps a weak reference to each task keyed by its tag and queues it. cancel looks tasks up
 * by absolute path, so it finds only tasks whose tag is that path. unzip empties the output
 * directory before extracting into it.
 */
package com.valvavia.sly.android.compress.zip

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import app.tasks.TaskHolder
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.zip.ZipFile
import kotlin.LazyThreadSafetyMode
import org.xutils.common.util.FileUtil

object ZipUtil {
    const val TAG: String = "ZipUtil"
    /**
     * The synchronized lazy creates and starts the thread exactly once, even with concurrent first
     * callers.
     */
    private val backgroundThread: HandlerThread by  lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HandlerThread("ZipUtil", 10).also {
            it.start()
        }
    }
    private val handler: Handler by lazy { Handler(backgroundThread.looper) }

    /**
     * Entries are never removed; a collected task just leaves a reference that yields null.
     */
    private val cache: HashMap<String?, WeakReference<TaskHolder.ConsumerTask>> by lazy {
        hashMapOf<String?, WeakReference<TaskHolder.ConsumerTask>>()
    }

    fun cancel(file: File?) {
        cache[file?.absolutePath]?.get()?.let {
            Log.i(TAG, "cancel file=${file?.path}, $it")
            // This removes the task only if it has not started yet; a running task is not
            // interrupted.
            handler.removeCallbacks(it)
            it.tag = null
            it.callback = null
        }
    }

    fun destroy(file: File?) {
        Log.i(TAG, "destroy file=${file?.path}")
        cancel(file)
    }

    fun post(r: TaskHolder.ConsumerTask) {
        Log.i(TAG, "post=${r.tag}")
        // Posting again with the same tag replaces the entry, so cancel reaches only the latest
        // task.
        cache[r.tag] = WeakReference(r)
        handler.post(r)
    }

    @Throws(IOException::class)
    fun unzip(zipFile: File, dir: String? = null): String {
        // For "/a/b/x.zip" with dir null this gives "/a/b/x/", and with dir "out" it gives
        // "/a/b/out/". It returns "" when the file has no parent.
        val dir = zipFile.parentFile?.absolutePath?.run { "$this${File.separator}${dir?:zipFile.nameWithoutExtension}${File.separator}" }?: return ""
        // Old contents are deleted first so files from an earlier extraction do not mix with the
        // new ones.
        File(dir).apply { if (exists() && isDirectory) { listFiles()?.onEach { file -> Log.i(TAG, "unzip delete=$file");FileUtil.deleteFileOrDir(file) } } }.mkdirs()
        Log.i(TAG, "unzip path=${zipFile.path}, outDir=$dir")
        // The trailing separator matters: without it, "/a/b/x2/f" would pass the prefix check
        // against "/a/b/x".
        val outRoot = File(dir).canonicalPath + File.separator
        ZipFile(zipFile).use { zip ->
            zip.entries().iterator().forEach {
                // Skip entries whose path would resolve outside the output directory
                if (!File(dir, it.name).canonicalPath.startsWith(outRoot)) return@forEach
                // File entries create their parent directories themselves, because the archive
                // need not list directory entries. Each entry is read fully into memory.
                when (it.isDirectory) {
                    true -> File(dir, it.name).also { Log.i(TAG, "unzip ___path=$it") }.mkdirs()
                    else -> File(dir, it.name).also { Log.i(TAG, "unzip ______path=$it"); it.parentFile?.mkdirs() }.writeBytes(zip.getInputStream(it).readBytes())
                }
            }
        }
        return dir
    }
}
