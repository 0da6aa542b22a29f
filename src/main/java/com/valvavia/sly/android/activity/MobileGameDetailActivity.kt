/*
 * Shows one mobile game's detail page: a snapping carousel of videos and banner images over a
 * blurred backdrop, tags, recommendations, and one button that downloads, pauses, resumes,
 * installs, updates or launches the game. onDataPrepared reads the game id, registers the activity
 * with Aria and requests the detail and the recommendations. onGameDetailLoaded2 and showRecommend
 * take those responses and fill the views. bindDownloadState rebuilds gameInfo and derives the
 * button state from Aria's stored task and the installed package. The Aria callbacks and
 * onDownloadClick then move that state on, sharing downloadId as the handle of the resumable task.
 * Choosing a recommended game of type 3 reloads this same screen for the new id instead of opening
 * another one.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GameLibraryAdapter
import com.valvavia.sly.android.adapter.MobileGamePreviewAdapter
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.DetailPreview
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.GameInfoExt
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.Video
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityMobileGameDetailBinding
import com.valvavia.sly.android.enum_.LoadStatusType
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.helper.ApkNotificationManager
import com.valvavia.sly.android.helper.DownloadHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils.setMargins
import com.valvavia.sly.android.view.SpacingDecoration
import com.valvavia.sly.android.view.player.VideoPlayer

import com.bumptech.glide.request.target.Target
import com.shuyu.gsyvideoplayer.GSYVideoManager

class MobileGameDetailActivity : VbBaseActivity<ActivityMobileGameDetailBinding>() {
    /**
     * Adapter position of the carousel item last started by the snap listener. -1 means none, and
     * each detail load resets it to -1 so the first snap after a reload always restarts playback.
     */
    private var lastSnapPosition = -1
    /**
     * showPreviews posts this on the carousel view and removes any earlier post first, so at most
     * one auto-play is pending on that view.
     */
    private val autoPlayRunnable = Runnable {
        autoPlayFirstVideo()
    }
    /**
     * Id of the game on screen. It starts from the intent extra, which gives 0 when the extra is
     * absent, and selectGame replaces it.
     */
    private var gameId: Long = 0

    companion object {
        /**
         * Request id passed to HttpUtil for the detail call and matched in error(), where only
         * this id shows the error view.
         */
        const val REQUEST_DETAIL = 1
        const val EXTRA_GAME_ID = "GAME_ID"

        fun start(context: Context, gameId: Long) {
            val intent = Intent(context, MobileGameDetailActivity::class.java).apply {
                putExtra(EXTRA_GAME_ID, gameId)
            }
            context.startActivity(intent)
        }
    }

    private var gameInfo: GameInfoExt? = null
    /**
     * Aria id of this game's resumable task. 0 means none, which makes onDownloadClick start a new
     * download. bindDownloadState resets it, and the cancel, complete and fail callbacks clear it.
     */
    private var downloadId = 0L
    /**
     * Used by the carousel for snapping and by the scroll listener to find the item in the snap
     * position.
     */
    private val snapHelper = LinearSnapHelper()
    /**
     * Latest detail response. The Aria callbacks compare task keys with its download URL, and it
     * is null until the first load.
     */
    private var gameDetail: GameDetailBean? = null

    override fun onDataPrepared() {
        gameId = intent.getLongExtra(EXTRA_GAME_ID, 0)
        // Registration makes Aria deliver task events to this activity's @Download methods.
        Aria.download(this).register()
        loadGameDetail()
    }

    override fun onDataCleared() {
        setStatusBarColor(R.color.transparent, 0, false, false, false, false)
        binding?.apply {
            // Both toolbars sit below the status bar. The scroll view is pushed a further 50dp
            // down, so content starts 50dp below the status bar.
            toolbarTitle.setMargins(topMargin = ImmersionBar.getStatusBarHeight(this@MobileGameDetailActivity))
            emptyToolbarTitle.setMargins(topMargin = ImmersionBar.getStatusBarHeight(this@MobileGameDetailActivity))
            scrollView.setMargins(topMargin = ImmersionBar.getStatusBarHeight(this@MobileGameDetailActivity) + SizeUtils.dp2px(50f))
            recyclerViewCover.apply {
                layoutManager = LinearLayoutManager(
                    this@MobileGameDetailActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                // Snapping one item at a time is what lets the scroll listener treat the snap view
                // as the active preview.
                snapHelper.attachToRecyclerView(this)
                addItemDecoration(
                    SpacingDecoration(
                        SizeUtils.dp2px(12f),
                        0,
                        true
                    )
                )
            }
            recyclerViewTag.apply {
                layoutManager = LinearLayoutManager(
                    this@MobileGameDetailActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            }
            recyclerViewRecommend.apply {
                layoutManager = LinearLayoutManager(
                    this@MobileGameDetailActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            }
        }
    }

    override fun onStatusReset() {
        binding?.backImg?.setOnClickListener(this::onBackClick)
        binding?.emptyBackImg?.setOnClickListener(this::onCloseClick)
        binding?.llMyDownload?.setOnClickListener(this::onInstallClick)
        // When scrolling settles, only the snapped preview plays: every visible player is stopped
        // through onCompletion, then the snapped item's player starts.
        binding?.recyclerViewCover?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager =
                        binding?.recyclerViewCover?.layoutManager as? LinearLayoutManager ?: return
                    // 根据 SnapHelper 找到 position
                    val snapView = snapHelper.findSnapView(layoutManager)
                    // The position comes from the snapped view's layout params. When there is no
                    // snap view the result is -1, which stops all players and starts none.
                    val snapPosition =
                        snapView?.layoutParams?.let { it as? RecyclerView.LayoutParams }?.bindingAdapterPosition
                            ?: -1
                    // Settling on the same item again keeps its player running instead of
                    // restarting it.
                    if (lastSnapPosition == snapPosition) return
                    // An empty carousel leaves lastSnapPosition unchanged, so the next real snap
                    // is still handled.
                    if (recyclerView.childCount == 0) return
                    lastSnapPosition = snapPosition
                    // 暂停当前 RecyclerView 的所有 item
                    recyclerView.children.forEach { childView ->
                        childView.findViewById<com.valvavia.sly.android.view.player.VideoPlayer?>(
                            R.id.video_player
                        )?.onCompletion()
                    }
                    if (snapPosition > -1) {
                        layoutManager.findViewByPosition(snapPosition)?.let { view ->
                            GSYVideoType.setShowType(4)
                            val videoPlayer = view.findViewById<VideoPlayer>(R.id.video_player)
                            videoPlayer?.startPlayLogic()
                        }
                    }
                }
            }
        })

        binding?.loadStatusBtn?.setOnClickListener(this::onDownloadClick)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onInstallClick(view: View) {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            goToLogin()
        } else {
            MineGameInstallActivity.start(this)
        }
    }

    private fun onDownloadClick(view: View) {
        // Clicks are dispatched by the button's state. Installed launches the app and calls
        // HttpUtilV2.preCheckAuthorize, complete opens the installer for the stored APK, a known
        // task is paused or resumed, and anything else starts a new download.
        if (binding?.loadStatusBtn?.currentLoadStatus == LoadStatusType.INSTALLED) {
            AppUtils.launchApp(gameInfo?.packageName)
            HttpUtilV2.preCheckAuthorize(this, gameId)
            return
        }
        if (binding?.loadStatusBtn?.currentLoadStatus == LoadStatusType.DOWNLOAD_COMPLETE) {
            AppUtils.installApp(DownloadHelper.getApkPath(gameInfo))
            return
        }
        if (downloadId != 0L) {
            // The button is updated before stop() or resume() is called, and the Aria callbacks
            // set it again when the task state changes. Task states other than the two checked
            // here do nothing.
            val download = Aria.download(this).load(downloadId)
            // Aria entity state: 4 is running, 2 is stopped
            if (download.entity.state == 4) {
                binding?.loadStatusBtn?.applyLoadStatus(LoadStatusType.STOPPING.type)
                download.stop()
            } else if (download.entity.state == 2) {
                // Resuming keeps the percent the button already shows, so the bar stays where it
                // was until onDownloadRunning reports fresh progress.
                binding?.loadStatusBtn?.let { button ->
                    button.applyLoadStatus(
                        LoadStatusType.DOWNLOADING.type,
                        percent = button.currentDownloadPercent
                    )
                }
                download.resume()
            }
        } else {
            // The download starts only after storage permission is granted. Its returned id
            // enables pause and resume on later clicks.
            DownloadHelper.requestStoragePermission(this) {
                downloadId = DownloadHelper.startDownload(this, gameInfo, true)
            }
        }
    }

    private fun createRecommendAdapter(): GameLibraryAdapter {
        // The adapter is passed as this, so the click handler can read its items through the typed
        // GameLibraryAdapter.
        return GameLibraryAdapter(R.layout.game_detail_recommend_item_view).apply {
            setOnItemClickListener { adapter, view, position ->
                onRecommendItemClick(
                    this,
                    adapter,
                    view,
                    position
                )
            }
        }
    }

    private fun onRecommendItemClick(
        adapter: GameLibraryAdapter,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // This local id is the clicked game, while this.gameId below is the page's id.
        val gameId = adapter.getItem(position).id
        // Type 2 routes through routeTarget with the id in a bundle, type 3 reloads this screen,
        // and every other value opens GameDetailActivity.
        when (adapter.getItem(position).associated_type) {
            2 -> {
                routeTarget(1, Bundle().apply {
                    putInt("associated_type",2)
                    putLong("gameId", gameId)
                })
            }
            3 -> {
                selectGame(gameId)
            }

            else -> {
                GameDetailActivity.start(this, gameId)
            }
        }
        // Tracking reads this.gameId after the branch has run. For type 3, selectGame has already
        // replaced it, so the clicked id is logged; otherwise the current page's id is logged.
        MiniGameTracker.trackClick(
            null,
            null,
            "游戏详情页",
            "乐乐云-游戏详情相关推荐",
            "${this.gameId}"
        )
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup
    ): ActivityMobileGameDetailBinding {
        // attachToRoot is true, so the inflated layout is added to container directly.
        return ActivityMobileGameDetailBinding.inflate(layoutInflater, container, true)
    }

    private fun loadBlurredBackground(url: String?) {
        // preload() fetches without a view target, so the listener is the only consumer of the
        // image. Returning false from both callbacks lets Glide finish its normal handling.
        Glide.with(this)
            .asDrawable()
            .load(url)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    with(this@MobileGameDetailActivity) {
                        resource?.let { drawable ->
                            val bitmap = drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
                            val blurredBitmap = ImageUtils.fastBlur(bitmap, 0.25f, 25f)
                            val foreground = ColorDrawable(ContextCompat.getColor(this, R.color.black_40))
                            binding?.apply {
                                container?.apply {
                                    post {
                                        // Later layers draw over earlier ones: the black_40 colour
                                        // covers the blurred copy, which covers the original
                                        // image.
                                        background = LayerDrawable(
                                            arrayOf(
                                                resource,
                                                BitmapDrawable(resources, blurredBitmap),
                                                foreground
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    return false
                }
            })
            .preload()
    }

    @Download.onTaskCancel
    fun onDownloadCancel(task: DownloadTask?) {
        val entity = task?.entity ?: return
        // Only events whose task key equals this game's download URL change the button.
        if (gameDetail?.packageGame?.down_url == entity.key) {
            binding?.loadStatusBtn?.applyLoadStatus(
                LoadStatusType.INIT.type,
                text = gameInfo?.convertFileSize
            )
            // Clearing the id makes the next click start a fresh download.
            downloadId = 0
        }
    }

    @Download.onTaskComplete
    fun onDownloadComplete(task: DownloadTask?) {
        val entity = task?.entity ?: return
        if (gameDetail?.packageGame?.down_url == entity.key) {
            binding?.loadStatusBtn?.applyLoadStatus(LoadStatusType.DOWNLOAD_COMPLETE.type)
            // With the button at DOWNLOAD_COMPLETE, the next click takes the install branch before
            // downloadId is read.
            downloadId = 0
        }
    }

    @Download.onTaskFail
    fun onDownloadFail(task: DownloadTask?, error: Exception?) {
        val entity = task?.entity ?: return
        if (gameDetail?.packageGame?.down_url == entity.key) {
            binding?.loadStatusBtn?.applyLoadStatus(LoadStatusType.DOWNLOAD_FAIL.type)
            // The failed task is forgotten, so the next click requests permission and downloads
            // again.
            downloadId = 0
        }
    }

    @Download.onTaskResume
    fun onDownloadResume(task: DownloadTask?) {
        val entity = task?.entity ?: return
        if (gameDetail?.packageGame?.down_url == entity.key) {
            // This only switches the state. Progress text and percent arrive with
            // onDownloadRunning.
            binding?.loadStatusBtn?.applyLoadStatus(LoadStatusType.DOWNLOADING.type)
        }
    }

    @Download.onTaskRunning
    fun onDownloadRunning(task: DownloadTask?) {
        val entity = task?.entity ?: return
        if (gameDetail?.packageGame?.down_url == entity.key) {
            // Each progress event refreshes the size text and percent from the Aria entity.
            binding?.loadStatusBtn?.applyLoadStatus(
                LoadStatusType.DOWNLOADING.type,
                text = entity.convertFileSize,
                percent = entity.percent
            )
        }
    }

    @Download.onTaskStop
    fun onDownloadStop(task: DownloadTask?) {
        val entity = task?.entity ?: return
        if (gameDetail?.packageGame?.down_url == entity.key) {
            binding?.loadStatusBtn?.applyLoadStatus(LoadStatusType.STOPPING.type)
        }
    }

    private fun loadGameDetail() {
        // Both requests carry this activity. The detail request is tagged REQUEST_DETAIL, so its
        // failure is the one error() reacts to.
        HttpUtil.requestGameDetail(gameId, this, REQUEST_DETAIL)
        HttpUtil.requestRecommendItem(this, gameId)
    }

    private fun selectGame(targetId: Long) {
        // Replacing gameId before reloading makes the detail, recommendation and tracking calls
        // use the new game.
        gameId = targetId
        loadGameDetail()
    }

    private fun bindDownloadState() {
        val gameDetail = this.gameDetail ?: return
        // A previous game's task id must not survive a reload, so it is cleared before the lookup
        // below may set it again.
        downloadId = 0
        // Missing package fields become empty strings, so the lookups and version parsing below
        // get non-null text.
        gameInfo = GameInfoExt().apply {
            this.gameId = gameDetail.id
            this.gameName = gameDetail.name
            this.gameIcon = gameDetail.logo
            this.downloadUrl = gameDetail.packageGame?.down_url ?: ""
            this.convertFileSize = gameDetail.packageGame?.down_size ?: ""
            this.version = gameDetail.packageGame?.version ?: ""
            this.packageName = gameDetail.packageGame?.pkg_name ?: ""
        }
        // The stored Aria task for this URL, if there is one, decides the state. Without one, only
        // the installed check matters.
        val data = Aria.download(this).getFirstDownloadEntity(gameInfo?.downloadUrl)
        if (data == null) {
            if (DownloadHelper.isPackageInstalled(gameInfo?.packageName)) {
                binding?.loadStatusBtn?.applyLoadStatus(LoadStatusType.INSTALLED.type)
            } else {
                binding?.loadStatusBtn?.applyLoadStatus(
                    LoadStatusType.INIT.type,
                    text = gameInfo?.convertFileSize
                )
            }
        } else {
            val temp = DownloadHelper.parseGameInfo(data)
            // For a finished task, an installed package leads to a version comparison. Otherwise
            // the presence of the APK file picks complete or failed.
            if (data.isComplete) {
                if (DownloadHelper.isPackageInstalled(temp?.packageName)) {
                    // The state is UPDATE when the server's version parses higher than the
                    // installed app's version name. An equal or lower value shows INSTALLED.
                    val v1 = DownloadHelper.parseVersionCode(gameInfo?.version ?: "")
                    val v2 = DownloadHelper.parseVersionCode(AppUtils.getAppVersionName(temp?.packageName))
                    if (v1 > v2) {
                        binding?.loadStatusBtn?.applyLoadStatus(
                            LoadStatusType.UPDATE.type,
                            text = data.convertFileSize
                        )
                    } else {
                        binding?.loadStatusBtn?.applyLoadStatus(
                            LoadStatusType.INSTALLED.type,
                            text = data.convertFileSize
                        )
                    }
                } else {
                    // A finished task whose file no longer exists shows as failed. downloadId
                    // stays 0, so a click starts the download again.
                    if (FileUtils.isFileExists(data.filePath)) {
                        binding?.loadStatusBtn?.applyLoadStatus(
                            LoadStatusType.DOWNLOAD_COMPLETE.type,
                            text = data.convertFileSize,
                            percent = data.percent
                        )
                    } else {
                        binding?.loadStatusBtn?.applyLoadStatus(
                            LoadStatusType.DOWNLOAD_FAIL.type,
                            text = data.convertFileSize
                        )
                    }
                }
            } else {
                // An unfinished task passes its raw Aria state as the status type, so the button
                // reads it in the same code space as LoadStatusType.type. A failed task keeps
                // downloadId at 0, so a click downloads it again.
                if (data.state != LoadStatusType.DOWNLOAD_FAIL.type) downloadId = data.id
                binding?.loadStatusBtn?.applyLoadStatus(
                    data.state,
                    text = data.convertFileSize,
                    percent = data.percent
                )
            }
        }
    }

    private fun showPreviews(gameDetailBean: GameDetailBean?) {
        // Videos go first and banners after, so banner i sits at adapter position videoCount + i.
        // onPreviewItemClick relies on this order.
        val list = mutableListOf<DetailPreview>()
        gameDetailBean?.video?.forEach {
            list.add(DetailPreview(it))
        }
        gameDetailBean?.banner?.forEach {
            list.add(DetailPreview(it))
        }
        binding?.recyclerViewCover?.apply {
            val adapter = MobileGamePreviewAdapter().apply {
                setList(list)
                setOnItemClickListener { adapter, view, position ->
                    onPreviewItemClick(adapter, view, position)
                }
            }
            this.adapter = adapter
        }
        binding?.recyclerViewCover?.apply {
            // Auto-play runs 1200 ms after binding, and any run still pending from an earlier load
            // is cancelled first.
            removeCallbacks(autoPlayRunnable)
            postDelayed(autoPlayRunnable, 1200L)
        }
    }

    private fun onPreviewItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // View type 1 opens the banner image viewer, and type 2 opens VideoPlayerActivity with the
        // video's src and cover. Other types do nothing.
        when (adapter.getItemViewType(position)) {
            1 -> {
                // The viewer index counts from the first banner. With 2 videos and 3 banners the
                // data size is 5, so position 3 gives 3 - 5 + 3 = 1, the second URL.
                getBannerUrls()?.let { urls ->
                    view.findViewById<ImageView>(R.id.iv_banner_cover).let { imageView ->
                        AppUtil.showImageViewer(
                            this,
                            imageView,
                            position - adapter.data.size + urls.size,
                            urls
                        )
                    }
                }
            }

            2 -> {
                (adapter.data[position] as DetailPreview).pre.let {
                    (it as? Video)
                }?.apply {
                    VideoPlayerActivity.start(this@MobileGameDetailActivity, src, cover)
                }
            }
        }
    }

    fun showRecommend(gameLibraryBeanResponseItem: ResponseItem<MutableList<GameLibraryBean.DataBean>>?) {
        val list = gameLibraryBeanResponseItem?.data
        binding?.recyclerViewRecommend?.apply {
            // Nested scrolling is turned off, so this horizontal list does not take part in the
            // outer scroll view's nested scrolling.
            isNestedScrollingEnabled = false
            // A fresh adapter with its own click listener is created on every call.
            val adapter = createRecommendAdapter().apply {
                setList(list)
            }
            this.adapter = adapter
        }
    }

    private fun showTags(gameDetailBean: GameDetailBean?) {
        val list = mutableListOf<String>()
        // The tags string is split on commas without trimming. "a,b" gives two tags, "a" gives
        // one, and null or empty gives none.
        gameDetailBean?.tags?.let {
            if (it.isNotEmpty()) {
                if (it.contains(",")) {
                    list.addAll(it.split(","))
                } else {
                    list.add(it)
                }
            }
        }
        binding?.recyclerViewTag?.apply {
            val adapter =
                TagAdapter(
                    R.layout.tag_item_view_white,
                    list,
                    R.drawable.tag_bg_shape_game_detail,
                    ContextCompat.getColor(this@MobileGameDetailActivity, R.color.white_60)
                ).apply {
                    setOnItemClickListener { adapter, view, position ->
                        onTagClick(adapter, view, position)
                    }
                }
            this.adapter = adapter
        }
    }

    private fun onTagClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        (adapter.data[position] as? String)?.apply {
            IndexOperationSearchActivityV2.start(this@MobileGameDetailActivity, null, this, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // The red dot is recomputed on each resume, so installs done outside this screen show up
        // on return.
        updateBadgeVisibility()
    }

    override fun onEventMessage(eventMessage: EventMessage) {
        // Only the package-added event is handled. Any other code is ignored.
        when (eventMessage.code) {
            "EVENT_PACKAGE_ADDED" -> {
                onPackageAdded()
            }
        }
    }

    private fun onPackageAdded() {
        // Only a button waiting for install reacts. The stored task's package must be installed
        // before its notification is cancelled and the state is set to INSTALLED.
        if (binding?.loadStatusBtn?.currentLoadStatus == LoadStatusType.DOWNLOAD_COMPLETE) {
            val data =
                Aria.download(this).getFirstDownloadEntity(gameInfo?.downloadUrl) ?: return
            val temp = DownloadHelper.parseGameInfo(data) ?: return
            if (DownloadHelper.isPackageInstalled(temp.packageName)) {
                ApkNotificationManager.cancelNotification(data)
                binding?.loadStatusBtn?.applyLoadStatus(LoadStatusType.INSTALLED.type)
            }
        }
    }

    fun onGameDetailLoaded2(gameDetailBeanResponseItem: ResponseItem<GameDetailBean>?) {
        // This reset makes the next snap restart video, even at the same position as before the
        // reload.
        lastSnapPosition = -1
        gameDetail = gameDetailBeanResponseItem?.data
        loadBlurredBackground(gameDetail?.image)
        GlideImageLoader.getInstance().load(this@MobileGameDetailActivity, gameDetail?.logo, binding?.gameLogo)
        binding?.tvGameName?.text = gameDetail?.name
        binding?.tvGameDes?.text = gameDetail?.info
        binding?.tvDeveloper?.text = gameDetail?.packageGame?.developer
        binding?.tvUpdateTime?.text = gameDetail?.packageGame?.release_at
        binding?.tvVersion?.text = gameDetail?.packageGame?.version
        showTags(gameDetail)
        showPreviews(gameDetail)
        // This runs after gameDetail is set, because it reads gameDetail for the download URL,
        // size, version and package.
        bindDownloadState()
    }

    private fun getBannerUrls(): ArrayList<String>? {
        // Returns null both when the banner list is missing and when it is empty, so the image
        // viewer is never opened without URLs.
        gameDetail?.banner?.let { banners ->
            if (banners.isEmpty()) return null
            return ArrayList<String>().apply {
                banners.forEach {
                    add(it.src)
                }
            }
        }
        return null
    }

    private fun updateBadgeVisibility() {
        // The dot shows when at least one completed download's package is not installed. No
        // completed tasks hides it.
        val allCompletedTask = Aria.download(this).allCompleteTask
        if (allCompletedTask.isNullOrEmpty()) {
            binding?.viewRedDot?.visibility = View.GONE
        } else {
            binding?.viewRedDot?.visibility =
                if (allCompletedTask.any { !DownloadHelper.isPackageInstalled(DownloadHelper.parseGameInfo(it)?.packageName) }) View.VISIBLE else View.GONE
        }
    }

    override fun error(e: Throwable?, requestId: Int) {
        // Only the detail request's failure shows the empty view. Other request ids are ignored.
        when (requestId) {
            REQUEST_DETAIL -> {
                showLoadError()
            }
        }
    }

    private fun showLoadError() {
        binding?.gameDetailEmpty?.visibility = View.VISIBLE
        setStatusBarColor(R.color.transparent, 0, false, false, false, false)
    }

    private fun autoPlayFirstVideo() {
        // Skips when the activity is below STARTED, so a delayed run after leaving the screen
        // plays nothing.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        val position = 0
        val layoutManager = binding?.recyclerViewCover?.layoutManager as LinearLayoutManager
        // Muting is set on the shared GSYVideoManager before starting, so auto-play is silent.
        GSYVideoManager.instance().setNeedMute(true)
        // Position 0 is the first video when the game has one, since showPreviews puts videos
        // first. A view without R.id.video_player starts nothing, and a player already playing is
        // left alone.
        layoutManager.findViewByPosition(position)?.let { view ->
            GSYVideoType.setShowType(4)
            view.findViewById<VideoPlayer?>(R.id.video_player)?.let { videoPlayer ->
                if (!videoPlayer.isInPlayingState) {
                    videoPlayer.startPlayLogic()
                }
            }
        }
    }
}
