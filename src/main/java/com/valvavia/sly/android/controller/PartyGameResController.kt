/*
 * Downloads, unpacks and caches a per-game resource archive, then skins views in a container with
 * images and colors that the archive's config names. bindPartyGame compares the disk-cached
 * PartyGameConfigBean with the detail's version. It either applies that config at once or starts
 * loadResource, which downloads the archive through Glide into a ConfigImageTarget. That target
 * hands the file to a ConfigReadTask on ZipUtil, which unzips it, parses config.json and sends the
 * config back through a chain of Consumers that apply views and save it under getGameResKey. Views
 * are matched to config fields by reflection on their resource entry names, and the single
 * glideTarget field tracks only the newest download.
 */
package com.valvavia.sly.android.controller

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import app.tasks.TaskHolder
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.Glide
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ProgressBean
import com.valvavia.sly.android.bean.game.PartyGameConfigBean
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.compress.zip.ZipUtil
import com.valvavia.sly.android.http.ProgressInterceptor
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.widget.DownloadingDisplay
import com.bumptech.glide.request.target.CustomTarget
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object PartyGameResController {

    private const val TAG = "PartyGameResController"

    /**
     * Chooses between cached and fresh resources. The consumer may receive a PartyGameConfigBean,
     * a ProgressBean, the downloaded File or an Exception. It receives nothing at all when a
     * download is needed but resourceUrl is blank.
     */
    fun bindPartyGame(
        container: View?,
        partyGameDetail: PartyGameDetailBean?,
        consumer: Consumer<Any>? = null
    ) {
        Log.i(TAG, "bind container = $container, partyGameDetail = $partyGameDetail")
        val gameId = partyGameDetail?.gameId?.toString()
        val key = getGameResKey(gameId)
        val cached = CacheDiskUtils.getInstance().getSerializable(key) as? PartyGameConfigBean
        // Routes every download result through onDownloadResult, which saves a parsed config to
        // disk and updates the progress widget before forwarding the value to consumer.
        val cb = Consumer<Any> {
            onDownloadResult(key, container, consumer, it)
        }
        Log.i(TAG, "version ${cached?.version} newVersion=${partyGameDetail?.resourceVersion}")
        val localVersion = cached?.version ?: -1
        // Dots are stripped before parsing, so "1.0.2" becomes 102. A missing or non-numeric
        // version becomes 0, and with no cache the local version is -1, so a first bind always
        // takes the download branch.
        val newVersion = partyGameDetail?.resourceVersion?.replace(".", "")?.toIntOrNull() ?: 0
        val cache = cached?.localDir
        // A cached config with a null localDir counts as usable. One whose folder has been deleted
        // forces a new download even when the versions match.
        if (localVersion >= newVersion && (cache == null || File(cache).exists())) {
            container?.post { hideDownloadingIndicator(container) }
            applyConfigViews(container, gameId, cached)
            consumer?.accept(cached)
        } else {
            Log.i(TAG, "download url=${partyGameDetail?.resourceUrl}")
            if (!JsonTextUtils.isBlankOrNull(partyGameDetail?.resourceUrl)) {
                downloadResource(
                    container,
                    gameId,
                    partyGameDetail!!.resourceUrl!!,
                    newVersion,
                    cb
                )
            }
        }
    }

    /**
     * Walks each id set and applies the matching config value. An id can sit in more than one set:
     * bg_party_game_search_color gets a text color and a background image. Nothing happens for a
     * null container, and a null config makes every lookup return null, which clears the listed
     * ImageViews.
     */
    private fun applyConfigViews(
        container: View?,
        gameId: String?,
        partyGameConfig: PartyGameConfigBean?
    ) {
        Log.i(
            TAG,
            "bind container = $container, gameId = $gameId, partyGameConfig = $partyGameConfig"
        )
        container?.also {
            imageIds.forEach { id ->
                applyImageResource(container, id, partyGameConfig)
            }
            textIds.forEach { id ->
                applyTextColorAsync(container, id, partyGameConfig)
            }
            bgColorIds.forEach { id ->
                applyBackgroundColorAsync(container, id, partyGameConfig)
            }
            bgDrawableIds.forEach { id ->
                applyBackgroundDrawableAsync(container, id, partyGameConfig)
            }
        }
    }

    /**
     * Nothing starts when container is null. The trailing lambda becomes loadResource's consumer,
     * so every result passes through onConfigResult first and then on to cb.
     */
    fun downloadResource(
        container: View?,
        gameId: String?,
        url: String,
        version: Int?,
        cb: Consumer<Any>? = null
    ) {
        Log.i(TAG, "bind container = $container, gameId = $gameId, url = $url")
        container?.also {
            loadResource(url, gameId, version) {
                onConfigResult(container, gameId, cb, it)
            }
        }
    }

    /**
     * Only the newest Glide load is cleared, whichever game it belongs to. The cached config's
     * localSourceDir, the path of the downloaded archive, is then handed to deleteCachedFile.
     */
    fun clearResource(gameId: String?) {
        if (gameId == null) {
            return
        }
        // This cancels the request of the latest load.
        Glide.with(Utils.getApp()).clear(glideTarget)
        val cached = CacheDiskUtils.getInstance().getSerializable(getGameResKey(gameId)) as? PartyGameConfigBean
        cached?.localSourceDir?.let { deleteCachedFile(File(it)) }
    }

    /**
     * Applies views only for a parsed config. ProgressBean, File and Exception values pass
     * straight on to cb.
     */
    private fun onConfigResult(
        container: View?,
        gameId: String?,
        cb: Consumer<Any>?,
        it: Any?
    ) {
        if (it is PartyGameConfigBean) {
            applyConfigViews(container, gameId, it)
        }
        cb?.accept(it)
    }

    /**
     * Saves each parsed config under key, so later calls to bindPartyGame or getImageFileByGameId
     * find it. It hides or updates the download widget on the container's message queue. Other
     * value types are only forwarded.
     */
    private fun onDownloadResult(
        key: String,
        container: View?,
        consumer: Consumer<Any>?,
        it: Any?
    ) {
        Log.i(TAG, "cb it=$it")
        if (it is PartyGameConfigBean) {
            CacheDiskUtils.getInstance().put(key, it)
            container?.post {
                hideDownloadingDisplay(container)
            }
        } else if (it is ProgressBean) {
            Log.i(TAG, "progress $it")
            container?.post { showDownloadProgress(container, it) }
        }
        consumer?.accept(it)
    }

    private fun hideDownloadingDisplay(container: View?) {
        container?.findViewById<DownloadingDisplay>(R.id.downloading_display)?.visibility = View.GONE
    }

    /**
     * The caller must pass a ProgressBean, or the cast throws inside the posted runnable.
     */
    private fun showDownloadProgress(container: View?, it: Any?) {
        container?.findViewById<DownloadingDisplay>(R.id.downloading_display)?.apply {
            visibility = View.VISIBLE
            setProgress(it as ProgressBean)
        }
    }

    /**
     * Same effect as hideDownloadingDisplay: hides the DownloadingDisplay inside container if one
     * is present.
     */
    private fun hideDownloadingIndicator(container: View?) {
        container?.findViewById<DownloadingDisplay>(R.id.downloading_display)?.visibility =
            View.GONE
    }


    /**
     * Acts only on File values, handing them to ZipUtil.cancel; anything else is ignored.
     */
    private fun deleteCachedFile(it: Any?) {
        if (it is File) {
            ZipUtil.cancel(it)
        }
    }

    /**
     * Depth-first search that returns the first match in listFiles order. With recursive false,
     * subdirectories are skipped and only direct children are checked. With matchFullName false
     * the extension is ignored, so "exit" matches "exit.png". A path that is not a directory,
     * whether it exists or not, is compared by its name alone; a null path gives null.
     */
    fun findFileByName(
        path: String?,
        fileName: String,
        recursive: Boolean = false,
        matchFullName: Boolean = true
    ): File? {
        if (path == null) {
            return null
        }
        val dir = File(path)
        Log.i(TAG, "findFileByName $dir")
        if (dir.isDirectory) {
            dir.listFiles()?.forEach {
                // return@forEach skips only this entry, acting as continue.
                if (it.isDirectory && !recursive) return@forEach
                val f = findFileByName(
                    it.absolutePath,
                    fileName,
                    it.isDirectory && recursive,
                    matchFullName
                )
                if (f != null) {
                    // Because forEach is inline, this return leaves findFileByName itself.
                    return f
                }
            }
        } else {
            if (TextUtils.equals(if (matchFullName) dir.name else dir.nameWithoutExtension, fileName)) {
                return dir
            }
        }
        return null
    }

    /**
     * Serves as both the disk-cache key and the unzip target name. A null gameId gives
     * "game_res_null".
     */
    fun getGameResKey(gameId: String?): String {
        return "game_res_${gameId}"
    }

    /**
     * The target of the latest load. loadResource gives each load a target of its own, so each
     * result goes to the consumer of the load that asked for it.
     */
    private var glideTarget = ConfigImageTarget()

    /**
     * Carries one load's parameters so Glide's callbacks can finish that load. Both the success
     * and failure paths drop the progress listener registered for url.
     */
    class ConfigImageTarget : CustomTarget<File>() {

        var url: String? = null
        var gameId: String? = null
        var version: Int? = null
        var consumer: Consumer<Any>? = null

        override fun onLoadCleared(placeholder: Drawable?) {
            // Do Nothing
        }

        // Shows a toast, then sends a bare Exception, which lets consumers tell a failure apart
        // from progress or results.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            ToastHelper.showToast("资源下载失败，请稍后重试")
            url?.let { ProgressInterceptor.removeListener(it) }
            consumer?.accept(Exception())
        }

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            // The consumer sees the raw archive File before config parsing is queued on ZipUtil.
            consumer?.accept(resource)
            readPartyGameConfig(resource, url, gameId, version, consumer)
            url?.let { ProgressInterceptor.removeListener(it) }
        }
    }

    /**
     * Shared download path for downloadResource and prefetchResource. Results reach consumer as a
     * cached config, then ProgressBean updates, the downloaded File, and finally a parsed config
     * or an Exception. This method never writes the disk cache itself.
     */
    private fun loadResource(
        url: String,
        gameId: String? = null,
        version: Int? = null,
        context: Context = Utils.getApp(),
        consumer: Consumer<Any>? = null
    ) {
        val key = getGameResKey(gameId)
        val cached = CacheDiskUtils.getInstance().getSerializable(key) as? PartyGameConfigBean
        Log.i(TAG, "parse url=$url,   $cached")
        // A cached config wins when its version is at least the requested one and its folder
        // still exists. A null request version counts as -1, so any cached config satisfies it.
        if (cached != null && cached.version >= (version ?: -1) &&
            cached.localDir?.let { File(it).exists() } != false
        ) {
            // A usable cache is delivered synchronously, with no download and no progress events.
            consumer?.accept(cached)
        } else {
            val listener = object : ProgressInterceptor.ProgressListener {
                override fun onProgress(progress: Float, bytesRead: Long, contentLength: Long) {
                    consumer?.accept(
                        ProgressBean(0, progress, bytesRead, contentLength)
                    )
                }
            }
            // The listener is registered under the normalized URL string. A url that
            // toHttpUrlOrNull rejects gets no listener and therefore no progress reports.
            url.toHttpUrlOrNull()?.toString()?.let {
                ProgressInterceptor.addListener(it, listener)
            }
            // The download is requested with IMMEDIATE priority, and the result goes to a target
            // of its own rather than to a view.
            Glide.with(context)
                .download(url)
                .priority(Priority.IMMEDIATE)
                .into(
                    ConfigImageTarget().apply {
                        this.url = url
                        this.gameId = gameId
                        this.version = version
                        this.consumer = consumer
                        // glideTarget is replaced before Glide starts, so clearResource always
                        // reaches this newest load.
                        glideTarget = this
                    }
                )
        }
    }

    /**
     * Queues parsing of the downloaded archive on ZipUtil. A null file stops here without
     * notifying cb. The archive path is used as the task tag and is later stored as
     * localSourceDir.
     */
    private fun readPartyGameConfig(
        archiveFile: File?,
        url: String? = null,
        gameId: String? = null,
        version: Int? = null,
        cb: Consumer<Any>? = null
    ) {
        if (archiveFile == null) {
            return
        }
        val localSourceDir = archiveFile.absolutePath
        Log.i(TAG, "readPartyGameConfig $localSourceDir")
        val task = ConfigReadTask(archiveFile, gameId, localSourceDir, url, version, cb)
        task.tag = localSourceDir
        task.callback = cb
        ZipUtil.post(task)
    }

    /**
     * Unzips the archive, finds config.json, fills in the local bookkeeping fields and reports
     * either the config or the exception to consumer.
     */
    class ConfigReadTask(
        private val archiveFile: File,
        private val gameId: String?,
        private val localSourceDir: String?,
        private val url: String?,
        private val version: Int?,
        private val consumer: Consumer<Any>?
    ) : TaskHolder.ConsumerTask() {

        override fun run() {
            try {
                val destFile = ZipUtil.unzip(
                    archiveFile,
                    getGameResKey(gameId)
                )
                // config.json is searched for recursively, so it may sit in any subfolder. Its
                // folder becomes localDir, the base that image paths resolve against.
                val configFile = findFileByName(destFile, "config.json", true)
                // If no config.json is found, the reader is built on a null stream and throws; the
                // catch block reports that exception.
                val config =
                    InputStreamReader(configFile?.let { FileInputStream(it) }, "UTF-8").use {
                        GsonUtils.fromJson(
                            it,
                            PartyGameConfigBean::class.java
                        )
                    }
                config?.gameId = gameId
                config?.localSourceDir = localSourceDir
                config?.localDir = configFile?.parent
                config?.localUrl = url
                // The requested version is stored, not any version in the JSON, so the next check
                // compares against what the caller asked for. A null version becomes -1.
                config?.version = version ?: -1
                Log.i(TAG, "readPartyGameConfig ${config?.version}, localDir = ${config?.localDir}")
                consumer?.accept(config)
            } catch (e: Exception) {
                Log.e(TAG, "readPartyGameConfig", e)
                consumer?.accept(e)
            } finally {
                // Clearing tag and callback in finally drops these references whether or not
                // parsing succeeded.
                this.tag = null
                this.callback = null
            }
        }
    }

    /**
     * The display is posted to the view, and a null file still gets posted so that the image is
     * cleared.
     */
    private fun applyImageFile(imageView: ImageView?, cachedFile: File?) {
        if (imageView == null) {
            return
        }
        imageView.post {
            displayImage(imageView, cachedFile)
        }
    }

    /**
     * Leaves the text color unchanged when the config has no usable color for id.
     */
    private fun applyTextColor(container: View, id: Int, partyGameConfig: PartyGameConfigBean?) {
        getColorValue(container.context, id, partyGameConfig)?.also { color ->
            container.findViewById<TextView>(id)?.setTextColor(color)
        }
    }

    private fun applyTextColorAsync(
        container: View?,
        id: Int,
        partyGameConfig: PartyGameConfigBean?
    ) {
        container?.post { applyTextColor(container, id, partyGameConfig) }
    }

    private val bgColorIds: Set<Int> by lazy {
        setOf(
            R.id.bg_party_game_detail_color
        )
    }

    private fun applyBackgroundColor(
        container: View,
        id: Int,
        partyGameConfig: PartyGameConfigBean?
    ) {
        getColorValue(container.context, id, partyGameConfig)?.also {
            container.findViewById<View>(id)?.setBackgroundColor(it)
        }
    }

    private fun applyBackgroundColorAsync(
        container: View?,
        id: Int,
        partyGameConfig: PartyGameConfigBean?
    ) {
        container?.post { applyBackgroundColor(container, id, partyGameConfig) }
    }

    private val bgDrawableIds: Set<Int> by lazy {
        setOf(
            R.id.bg_popup_room_party_search,
            R.id.bg_party_game_search_color,
            R.id.ic_popup_room_party_search_input,
            R.id.bg_popup_room_party_action
        )
    }

    /**
     * A null file leaves the view's current background unchanged.
     */
    private fun applyBackgroundDrawable(
        container: View,
        id: Int,
        partyGameConfig: PartyGameConfigBean?
    ) {
        // the search color view takes its background from the search input image
        val resId = (if (id == R.id.bg_party_game_search_color) {
            R.id.ic_popup_room_party_search_input
        } else id)
        getImageFile(container.context, resId, partyGameConfig)?.also { cachedFile ->
            container.findViewById<View>(id)
                ?.setBackground(Drawable.createFromPath(cachedFile.path))
        }
    }

    private fun applyBackgroundDrawableAsync(
        container: View?,
        id: Int,
        partyGameConfig: PartyGameConfigBean?
    ) {
        container?.post { applyBackgroundDrawable(container, id, partyGameConfig) }
    }

    /**
     * Each id's resource entry name must equal a declared String field of PartyGameConfigBean that
     * holds a relative image path. Ids without such a field resolve to no file, and their
     * ImageViews are cleared.
     */
    private val imageIds: Set<Int> by lazy {
        setOf(
            R.id.ic_game_explanation,
            R.id.bg_room_party,
            R.id.bg_party_game_detail,
            R.id.bg_popup_room_party_action,
            R.id.bg_room_party_game_card,
            R.id.bg_room_party_role_status_ready,
            R.id.bg_room_party_role_status_playing,
            R.id.ic_card_selected,
            R.id.ic_popup_room_party_agree,
            R.id.ic_popup_room_party_exit,
            R.id.ic_popup_room_party_exit_ok,
            R.id.ic_popup_room_party_reject,
            R.id.ic_popup_room_party_search_cancel,
            R.id.ic_popup_room_party_search_close,
            R.id.ic_popup_room_party_search_head,
            R.id.ic_popup_room_party_search_ok,
            R.id.ic_popup_room_party_sitdown,
            R.id.ic_popup_room_party_standup,
            R.id.ic_popup_room_party_standup_ok,
            R.id.ic_room_party_game_count_down,
            R.id.ic_room_party_game_exit,
            R.id.ic_room_party_game_invite,
            R.id.ic_room_party_game_matching,
            R.id.ic_room_party_game_over,
            R.id.ic_room_party_game_prepare,
            R.id.ic_room_party_game_prepared,
            R.id.ic_room_party_game_create,
            R.id.ic_room_party_game_search,
            R.id.ic_room_party_game_sitdown,
            R.id.ic_room_party_game_sitdown_disable,
            R.id.ic_room_party_game_standup,
            R.id.ic_room_party_game_start,
            R.id.ic_popup_room_party_search_task,
            R.id.ic_popup_room_party_search_shop
        )
    }

    /**
     * The entry names of these ids must name color-string fields of the config.
     */
    private val textIds: Set<Int> by lazy {
        setOf(
            R.id.bg_party_game_search_color,
            R.id.party_game_detail_name_color,
            R.id.party_game_detail_time_color,
            R.id.party_game_detail_play_count_color
        )
    }

    /**
     * The file lookup runs on the calling thread; only the display step is posted.
     */
    private fun applyImageResource(
        container: View?,
        id: Int,
        partyGameConfig: PartyGameConfigBean?
    ) {
        if (container == null) {
            return
        }
        val cachedFile = getImageFile(
            container.context,
            id,
            partyGameConfig
        )
        applyImageFile(container.findViewById(id), cachedFile)
    }

    /**
     * Builds a Drawable from the disk-cached config of gameId. The result is null when no config,
     * field or file exists.
     */
    fun getDrawable(
        gameId: String?,
        id: Int
    ): Drawable? {
        val cachedFile = getImageFileByGameId(gameId, id)
        return Drawable.createFromPath(cachedFile?.path)
    }

    /**
     * Differs from applyImageResource only in using getDrawableFile, which first passes the entry
     * name through JsonTextUtils.underscoreToCamel before the field lookup.
     */
    public fun applyDrawableResource(
        view: ImageView?,
        id: Int,
        partyGameConfig: PartyGameConfigBean?
    ) {
        if (view == null) {
            return
        }
        val cachedFile = getDrawableFile(view.context, id, partyGameConfig)
        applyImageFile(view, cachedFile)
    }

    /**
     * Maps a view id to a file in the unpacked archive. The id's entry name is read as a field of
     * PartyGameConfigBean, and that field holds a path relative to localDir.
     */
    fun getImageFile(
        ctx: Context,
        id: Int,
        partyGameConfig: PartyGameConfigBean?
    ): File? {
        if (partyGameConfig == null) {
            return null
        }
        val appResName = ctx.resources.getResourceEntryName(id) ?: return null
        try {
            val field = PartyGameConfigBean::class.java.getDeclaredField(appResName)
            field.isAccessible = true
            val imageRelativePath = field.get(partyGameConfig) as? String
            // A path with a separator is looked up by base name in its folder, so any extension
            // matches: "img/exit.png" finds localDir/img/exit.webp. A bare name is used as given
            // under localDir.
            val appResFile = imageRelativePath?.let {
                if (it.contains(File.separator)) {
                    findFileByName(
                        File(
                            partyGameConfig.localDir,
                            it.substringBeforeLast(File.separator)
                        ).absolutePath,
                        it.substringAfterLast(File.separator).substringBeforeLast("."),
                        false,
                        false
                    )
                } else {
                    File(partyGameConfig.localDir, it)
                }
            }
            Log.i(
                TAG,
                "getImageFile2 appResName=$appResName, imageRelativePath=$imageRelativePath, appResFile=$appResFile"
            )
            if (imageRelativePath == null) {
                Log.e(TAG, "getImageFile imageRelativePath null")
                return null
            }
            if (appResFile == null || appResFile.isDirectory) {
                Log.e(TAG, "getImageFile appResFile $appResFile")
                return null
            }
            // Only an existing regular file is returned; a missing file gives null.
            return appResFile.takeIf { it.isFile }
        } catch (e: Exception) {
            // A missing field lands here, while a non-String value becomes null above; either way
            // the result is null.
            Log.e(TAG, "getImageFile", e)
        }
        return null
    }

    /**
     * Parses the field named after id's entry name with Color.parseColor, so "#FF8800" gives an
     * opaque orange int. An empty or missing value gives null, and an unparseable string throws
     * inside the try, which also gives null.
     */
    private fun getColorValue(
        context: Context?,
        id: Int,
        partyGameConfig: PartyGameConfigBean?
    ): Int? {
        if (partyGameConfig == null) {
            return null
        }
        val colorResName = context?.resources?.getResourceEntryName(id) ?: return null
        var color: Int? = null
        try {
            val field = PartyGameConfigBean::class.java.getDeclaredField(colorResName)
            field.isAccessible = true
            val colorResStr = field.get(partyGameConfig) as? String
            Log.i(TAG, "getColor colorResStr=$colorResStr")
            if (!TextUtils.isEmpty(colorResStr)) {
                color = Color.parseColor(colorResStr)
            }
        } catch (e: Exception) {
            Log.e(TAG, "getColor", e)
        }
        return color
    }

    /**
     * Same lookup as getImageFile, except that the entry name passes through
     * JsonTextUtils.underscoreToCamel before the field is looked up.
     */
    private fun getDrawableFile(
        ctx: Context,
        id: Int,
        partyGameConfig: PartyGameConfigBean?
    ): File? {
        if (partyGameConfig == null) {
            return null
        }
        val appResName =
            JsonTextUtils.underscoreToCamel(ctx.resources.getResourceEntryName(id)) ?: return null
        try {
            val field = PartyGameConfigBean::class.java.getDeclaredField(appResName)
            field.isAccessible = true
            val imageRelativePath = field.get(partyGameConfig) as? String
            val appResFile = imageRelativePath?.let {
                if (it.contains(File.separator)) {
                    findFileByName(
                        File(
                            partyGameConfig.localDir,
                            it.substringBeforeLast(File.separator)
                        ).absolutePath,
                        it.substringAfterLast(File.separator).substringBeforeLast("."),
                        false,
                        false
                    )
                } else {
                    File(partyGameConfig.localDir, it)
                }
            }
            Log.i(
                TAG,
                "getImageFile imageRelativePath=$imageRelativePath, appResFile=$appResFile"
            )
            if (imageRelativePath == null) {
                Log.e(TAG, "getImageFile imageRelativePath null")
                return null
            }
            if (appResFile == null || appResFile.isDirectory) {
                Log.e(TAG, "getImageFile appResFile $appResFile")
                return null
            }
            return appResFile.takeIf { it.isFile }
        } catch (e: Exception) {
            Log.e(TAG, "getImageFile", e)
        }
        return null
    }

    fun getImageFileForDetail(
        partyGameDetail: PartyGameDetailBean?,
        id: Int
    ): File? {
        val gameId = partyGameDetail?.gameId?.toString()
        val cachedFile = getImageFileByGameId(gameId, id)
        return cachedFile
    }

    /**
     * Only sees configs already saved by onDownloadResult; with none it returns null.
     */
    fun getImageFileByGameId(gameId: String?, id: Int): File? {
        val key = getGameResKey(gameId)
        val cached = CacheDiskUtils.getInstance().getSerializable(key) as? PartyGameConfigBean
        val cachedFile = getImageFile(Utils.getApp(), id, cached)
        return cachedFile
    }

    /**
     * Downloads and parses without a container and without saving to the disk cache; cb receives
     * every result. Versions are parsed as in bindPartyGame, and a cached config that is new
     * enough and still present is returned at once.
     */
    public fun prefetchResource(
        partyGameDetail: PartyGameDetailBean?,
        cb: Consumer<Any>? = null
    ) {
        if (partyGameDetail == null || partyGameDetail.resourceUrl == null) {
            return
        }
        loadResource(
            partyGameDetail.resourceUrl!!,
            partyGameDetail.gameId?.toString(),
            partyGameDetail.resourceVersion?.replace(".", "")?.toIntOrNull() ?: 0,
            consumer = cb
        )
    }

    private fun displayImage(imageView: ImageView, cachedFile: File?) {
        Log.i(
            TAG,
            "displayImage ${imageView.resources.getResourceEntryName(imageView.id)} <-> $cachedFile.   ${cachedFile?.exists()}"
        )
        // A null file passes a null Uri, which clears the ImageView's image.
        imageView.setImageURI(cachedFile?.let { Uri.fromFile(it) })
    }
}
