/*
 * Keeps downloaded resource packages and finds folders, files and a parsed config inside them.
 * Each package is unpacked under the download root in a folder named res_<key>_<version digits>.
 * downloadResource starts a download-and-unzip into that folder name and drops both per-key
 * caches. Later lookups scan the root for the first folder whose name matches the key and whose
 * second underscore-separated part equals it. getCachedFile caches the recursive file listing of
 * that folder, and loadConfig builds on it to cache the parsed config; each cache holds up to five
 * keys.
 */
package app.resource

import android.util.LruCache
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.thirdgame.bean.ResConfigBean
import com.valvavia.sly.android.util.download.DownloadListener
import com.valvavia.sly.android.util.download.DownloadUtil
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Ресурсный кеш
 *
 */
internal class ResourceCache {

    /**
     * Управление ресурсами
     */
    companion object ResourceManager {

        const val PLATFORM_NAME = "android"

        const val MODE_SINGLE = 1

        const val MODE_MULTI = 2

        /**
         * Holds the recursive file listing per key, filled by getCachedFile. An entry stays until
         * it is evicted or dropped by downloadResource, so files added to the folder later are not
         * seen through it.
         */
        @Volatile
        private var dirCache = LruCache<String, List<File>>(5)

        /**
         * Holds the parsed config per key, filled by loadConfig and dropped together with
         * dirCache.
         */
        @Volatile
        private var configCache = LruCache<String, ResConfigBean>(5)

        /**
         * Скачать ресурс
         *
         * @param uniqueKey 唯一标识
         * @param resourceVersion 资源版本号
         * @param url 资源文件下载地址
         * @param listener 下载监听
         */
        fun downloadResource(
            uniqueKey: String,
            resourceVersion: String,
            url: String,
            listener: DownloadListener? = null
        ) {
            DownloadUtil.getInstance()
                .downloadAndUnzip(buildDirName(uniqueKey, resourceVersion), url, listener)
            // Runs after the download call so that lookups for this key rescan the disk instead of
            // returning the previous package's files or config.
            dirCache.remove(uniqueKey)//清除该唯一标识的资源文件缓存
            configCache.remove(uniqueKey)
        }

        /**
         * Отменить текущие загрузки ресурсов.
         */
        fun clearAll() {
            // Only cancels downloads; both caches keep their entries.
            DownloadUtil.getInstance().cancelDownload()
        }

        /**
         * Удалить старую версию ресурсного пакета
         *
         * @param uniqueKey 唯一标识
         * @param resourceVersion 资源版本号
         * @return true  最新版 false 有旧版本
         */
        fun cleanStaleVersion(uniqueKey: String, resourceVersion: String): Boolean {
            // Dots are removed and the digits are read as one number, e.g. "1.2.0" gives 120. A
            // version that is not numeric returns false without touching the disk.
            val version = resourceVersion.replace(".", "").toLongOrNull() ?: return false
            val matches = FileUtils.listFilesInDir(DownloadUtil.getInstance().getDownloadRoot())
                .filter { it.isDirectory && matchesResourceDir(uniqueKey, it.name) }
            if (matches.isEmpty()) {
                return true
            }
            val dir = matches.firstOrNull {
                //"res_xxx_10101"
                it.isDirectory && it.name.split("_")[1] == uniqueKey
            }
            // A missing or empty folder counts as having no usable package.
            if (dir == null || dir.listFiles()?.isEmpty() == true) {
                return true
            }
            // The third name part is compared as a number. With version 120, folder res_abc_110
            // gives 110, so the folder is deleted and true is returned; res_abc_120 or higher is
            // kept and false is returned. A non-numeric part reads as 0.
            val downloadVersion = dir.name.split("_")[2].toLongOrNull() ?: 0L
            if (downloadVersion < version) {
                FileUtils.delete(dir)
                return true
            }
            return false
        }

        /**
         * Найти директорию
         *
         * @param uniqueKey 唯一标识
         * @param dirName 目录名称
         */
        fun findResourceDir(uniqueKey: String, dirName: String): File? {
            val matches = FileUtils.listFilesInDir(DownloadUtil.getInstance().getDownloadRoot())
                .filter { it.isDirectory && matchesResourceDir(uniqueKey, it.name) }
            if (matches.isEmpty()) {
                return null
            }
            val dir = matches.firstOrNull {
                //"res_xxx_10101"
                it.isDirectory && it.name.split("_")[1] == uniqueKey
            }
            if (dir != null) {
                // Searches the package folder recursively and returns the first directory named
                // dirName, or null if there is none.
                return FileUtils.listFilesInDirWithFilter(
                    dir, {
                        it.isDirectory && it.name == dirName
                    }, true
                ).getOrNull(0)
            }
            return null
        }

        /**
         * Находим файл в папке по имени файла
         */
        private fun findFileByName(name: String, files: List<File>): File? {
            files.forEach {
                // Compares the name without its extension, so "config" matches config.json; the
                // first hit in listing order wins.
                if (name == FileUtils.getFileNameNoExtension(it)) return it
            }
            return null
        }

        /**
         * Найти файл
         *
         * @param uniqueKey 唯一标识
         * @param fileName 文件名称（不带后缀名）
         *
         * @return 文件
         */
        fun getCachedFile(uniqueKey: String, fileName: String): File? {
            var cacheFiles = dirCache.get(uniqueKey)
            // An empty cached list is treated as a miss, and the folder is listed again.
            if (!cacheFiles.isNullOrEmpty()) {
                return findFileByName(fileName, cacheFiles)
            } else {
                val matches = FileUtils.listFilesInDir(DownloadUtil.getInstance().getDownloadRoot())
                    .filter { it.isDirectory && matchesResourceDir(uniqueKey, it.name) }
                if (matches.isEmpty()) {
                    return null
                }
                val dir = matches.firstOrNull {
                    //"res_xxx_10101"
                    it.isDirectory && it.name.split("_")[1] == uniqueKey
                } ?: return null
                // Lists the package folder recursively, so files in subfolders can also be found
                // by name.
                cacheFiles = FileUtils.listFilesInDir(dir, true)
                dirCache.put(uniqueKey, cacheFiles)
                return findFileByName(fileName, cacheFiles)
            }
        }

        /**
         * Returns the package folder for the key using the same name checks as the other lookups,
         * or null.
         */
        fun findUniqueDir(uniqueKey: String): File? {
            val matches = FileUtils.listFilesInDir(DownloadUtil.getInstance().getDownloadRoot())
                .filter { it.isDirectory && matchesResourceDir(uniqueKey, it.name) }
            if (matches.isEmpty()) {
                return null
            }
            return matches.firstOrNull {
                //"res_xxx_10101"
                it.isDirectory && it.name.split("_")[1] == uniqueKey
            }
        }

        /**
         * Читаем конфигурацию ресурса из файла config
         *
         * @param uniqueKey 唯一标识
         *
         * @return 配置表数据
         */
        fun loadConfig(uniqueKey: String): ResConfigBean? {
            // A cached config is returned until downloadResource clears it.
            var configBean = configCache.get(uniqueKey)
            if (configBean != null) {
                return configBean
            }
            // Looks for a file named config with any extension anywhere in the package folder.
            val file = getCachedFile(uniqueKey, "config")
            if (file == null) return null
            //Json文件解析
            configBean = InputStreamReader(FileInputStream(file), Charsets.UTF_8).use {
                GsonUtils.fromJson<ResConfigBean>(
                    it,
                    ResConfigBean::class.java
                )
            }
            configCache.put(uniqueKey, configBean)
            return configBean
        }

        /**
         * Соответствует ли каталог ресурса правилам, такое имя должно быть res_xxx_100000
         */
        private fun matchesResourceDir(uniqueKey: String, name: String): Boolean {
            // The pattern is compiled from the key on every call, and find accepts a match
            // anywhere in the name rather than requiring the whole name to match.
            val pattern: Pattern = Pattern.compile("res_" + uniqueKey + "+_\\d+")
            val matcher: Matcher = pattern.matcher(name)
            return matcher.find()
        }

        /**
         * Построить локальное имя папки для ресурсного пакета
         *
         * @param uniqueKey 唯一标识
         * @param resourceVersion 资源版本号
         */
        private fun buildDirName(uniqueKey: String, resourceVersion: String): String {
            // Dots are dropped from the version, e.g. key abc with version 1.0.1 gives
            // res_abc_101. The lookups parse this form back by splitting on underscores.
            return "res" + "_" + uniqueKey + "_" + resourceVersion.replace(".", "")
        }

    }
}
