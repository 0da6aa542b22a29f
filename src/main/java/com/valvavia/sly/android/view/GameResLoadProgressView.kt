/*
 * A full-screen overlay that gets a party game's detail, shows its vertical background and makes
 * sure the game's resource package is on disk. It then reports the local folder through
 * ResLoadCallback. startLoad asks HttpUtil for the detail with this view as the listener. The
 * response lands in onDataLoaded and failures land in error; setGameDetail enters with a bean
 * already in hand. Both go through loadBackground into checkAndDownload. A Boolean in the disk
 * cache, keyed by gameId, marks a finished download. The view becomes visible only while a
 * download runs and hides once resources are ready.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.databinding.ViewGameResLoadProgressBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.FormatUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.download.DownloadListener
import app.resource.ResourceCache
import java.io.File

/**
 * 游戏资源加载进度视图
 * - 当 resourceUrl 为空时，不显示进度条。
 */
class GameResLoadProgressView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadingRequestListener {

    /** The room pages name its two steps differently; the first name is called and, unless overridden, hands on to the next. */
    interface ResLoadCallback {
        /** The view closes: the load failed (or the user went back). */
        fun onFinish() = onLoadFail()
        /**
         * For example, an implementer that overrides only onLoadFailed still hears back presses
         * and download failures, because onFinish reaches it through onLoadFail.
         */
        fun onLoadFail() = onLoadFailed()
        fun onLoadFailed() {}
        /** The game's resources are ready in the folder [result]. */
        fun onResult(result: String) = onLoadSuccess(result)
        fun onLoadSuccess(dirPath: String) {}
    }

    var resLoadCallback: ResLoadCallback? = null

    private val binding: ViewGameResLoadProgressBinding

    var gameDetailBean: PartyGameDetailBean? = null
        // Only setGameDetail and onDataLoaded assign the detail.
        private set

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewGameResLoadProgressBinding.inflate(inflater, this, true)
        visibility = View.GONE
        initViews()
    }

    fun initViews() {
        val lp = binding.toolbarBack.layoutParams as ViewGroup.MarginLayoutParams
        // The back button sits 10dp below the status bar, which is measured on the top activity
        // rather than this view's context.
        lp.topMargin = ImmersionBar.getStatusBarHeight(ActivityUtils.getTopActivity()) +
                SizeUtils.dp2px(10f)
        binding.toolbarBack.layoutParams = lp
        binding.toolbarBack.setOnClickListener {
            //点击返回按钮
            ResourceCache.clearAll()
            resLoadCallback?.onFinish()
        }
        // The listener is empty, but it makes the cover clickable, so taps are consumed and do not
        // reach views beneath the overlay.
        binding.ivGameCover.setOnClickListener {
            //点击视图的空白处
        }

        ClickUtils.expandClickArea(binding.toolbarBack, SizeUtils.dp2px(30f))
    }

    override fun error(t: Throwable?, requestCode: Int) {
        // Any failure closes the view; only an ApiException's message is shown.
        if (t is ApiException) {
            // Other throwables close the view without any message.
            ToastHelper.showUnusualTip(t.message)
            //出错时显示toast
        }
        resLoadCallback?.onFinish()
    }

    /**
     * 主动检查并加载资源：
     * - 若 resourceUrl 为空，直接返回
     * - 否则：优先尝试命中缓存；命中则直接回调；未命中则用 ResourceCache 下载
     */
    fun checkAndDownload() {
        val detail = gameDetailBean ?: return
        // A missing detail or URL returns without firing any callback.
        val resourceUrl = detail.resourceUrl ?: return
        // The same key is used for the disk flag and for ResourceCache.
        val resourceRef = detail.gameId.toString()
        val resourceVersion = detail.resourceVersion

        // 已下载标记
        val downloaded = (CacheDiskStaticUtils.getSerializable(resourceRef)?.let { it as? Boolean } ?: false)

        // 版本比对；资源已下载且版本一致时直接命中并返回
        val cleaned = ResourceCache.cleanStaleVersion(resourceRef, resourceVersion)
        // A true result from cleanStaleVersion forces a fresh download even when the flag says
        // downloaded.
        if (!cleaned && downloaded) {
            onResourceReady(resourceRef)
            return
        }

        // 未命中时走下载流程
        visibility = View.VISIBLE
        // The flag is cleared before downloading, so an interrupted download is not taken as
        // complete on the next check.
        CacheDiskStaticUtils.put(resourceRef, false)
        ResourceCache.downloadResource(
            resourceRef,
            resourceVersion,
            resourceUrl,
            object : DownloadListener {
                override fun onFailure() {
                    CacheDiskStaticUtils.put(resourceRef, false)
                    resLoadCallback?.onFinish()
                }

                override fun onProgress(progress: Float, downloaded: Long, total: Long) {
                    // Truncated into the progress bar, so 42.9 becomes 42.
                    val percent = progress
                    val msg = "正在下载…${FormatUtils.formatMegabytes(downloaded)}M/${FormatUtils.formatMegabytes(total)}M"
                    binding.tvProgress.text = msg
                    binding.progressBar.progress = percent.toInt()
                }

                override fun onSuccess(file: File?) {
                    // The flag turns true only here, so the next check with an unchanged version
                    // skips the download.
                    CacheDiskStaticUtils.put(resourceRef, true)
                    onResourceReady(resourceRef)
                }
            }
        )
    }

    /**
     * 传入详情数据并驱动加载背景与自动检查资源。
     */
    fun setGameDetail(bean: PartyGameDetailBean?) {
        gameDetailBean = bean
        // loadBackground also runs checkAndDownload, so setting a detail starts the resource
        // check.
        loadBackground()
    }

    fun loadBackground() {
        // Bypasses Glide's memory and disk caches, so the background is fetched again on each
        // call.
        Glide.with(context)
            .load(gameDetailBean?.verticalBgMaterial)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .priority(Priority.IMMEDIATE)
            .into(binding.ivGameCover)

        checkAndDownload()
    }

    fun onDataLoaded(response: ResponseItem<PartyGameDetailBean>?) {
        // 接收详情数据后加载背景并检查资源
        gameDetailBean = response?.data
        loadBackground()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching clears ResourceCache just as the back button does.
        ResourceCache.clearAll()
    }

    fun requestGameDetail(gameId: Long){
        HttpUtil.requestPartyGameDetail(this, gameId.toString())
    }

    fun onResourceReady(resourceRef: String) {
        // When no folder is found, onResult still fires, with an empty string.
        val localDir = ResourceCache.findResourceDir(resourceRef, "android")
        resLoadCallback?.onResult(localDir?.absolutePath ?: "")
        visibility = View.GONE
    }

    // The property's generated setter already takes the JVM name setResLoadCallback, so this
    // method needs a different one.
    @JvmName("bindResLoadCallback")
    fun setResLoadCallback(callback: ResLoadCallback?) {
        resLoadCallback = callback
    }

    /** Loads the detail of the game [gameId] and then its resources. */
    fun startLoad(gameId: Long) = requestGameDetail(gameId)
}
