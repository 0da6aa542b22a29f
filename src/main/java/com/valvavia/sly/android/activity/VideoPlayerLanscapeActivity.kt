/*
 * Full-screen video page built on GSYVideoPlayer. launch puts a source URI and an optional cover
 * URL into the intent. onDataPrepared sets a manager-wide accurate-seek option, and onDataCleared
 * takes the player from the binding and sets up its controls. onStatusReset and onNewIntent both
 * play whatever the current intent names. Pause, resume and destroy are passed to the player,
 * which is read with !!, so onDataCleared must have assigned it before any of those run.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityVideoPlayerBinding
import com.valvavia.sly.android.view.player.VideoPlayer
import com.danikula.videocache.StorageUtils
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

/**
 * 视频播放页（全屏播放）
 */
open class VideoPlayerLanscapeActivity : VbBaseActivity<ActivityVideoPlayerBinding>() {

    /**
     * 视频播放器
     */
    var player: VideoPlayer? = null

    /**
     * 屏幕方向工具
     */
    var orientationUtils: OrientationUtils? = null

    /**
     * 视频封面图URL
     */
    var coverUrl: String? = null

    override fun isAllowed(): Boolean = true

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityVideoPlayerBinding {
        return ActivityVideoPlayerBinding.inflate(inflater, container, true)
    }

    /**
     * 播放intent中指定的视频
     */
    fun playVideoFromIntent() {
        // Without a source extra nothing is set up or started, though a cover extra is still
        // loaded.
        intent.getStringExtra(EXTRA_VIDEO_SOURCE)?.also {

            // Caches while playing, into the app's individual cache directory from StorageUtils;
            // the title is left empty, and the title view is hidden anyway.
            player!!.setUp(
                it,
                true,
                StorageUtils.getIndividualCacheDirectory(applicationContext),
                ""
            )

            // 使用默认显示类型
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)

            // 开始播放
            player!!.startPlayLogic()
        }

        // 加载视频封面图URL
        intent.getStringExtra(EXTRA_VIDEO_COVER)?.also {
            coverUrl = it
            loadCover()
        }
    }

    /**
     * Does nothing without coverUrl; each call builds a new ImageView and sets it as the thumbnail
     * in place of the earlier one.
     */
    fun loadCover() {
        coverUrl?.also { coverUrl ->
            val imageView = ImageView(this@VideoPlayerLanscapeActivity).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            // 加载封面图
            GlideImageLoader.instance.loadImage(this@VideoPlayerLanscapeActivity, coverUrl, imageView)
            player!!.thumbImageView = imageView
        }
    }

    override fun onDataPrepared() {
        LogUtils.d("VideoPlayerActivity --> initData()")

        // 使用精确seek
        val optionCache = VideoOptionModel(4, "enable-accurate-seek", 1)

        val optionList = ArrayList<VideoOptionModel>()
        optionList.add(optionCache)

        // Set on the shared GSYVideoManager, so the option holds for every player that uses that
        // manager, not just this page.
        GSYVideoManager.instance().setOptionModelList(optionList)
    }

    override fun onDataCleared() {
        super.onDataCleared()
        player = binding?.videoPlayer
        // Throws if binding is null here, and every later line relies on the player.
        player!!.titleTextView.visibility = View.INVISIBLE

        player!!.backButton.visibility = View.VISIBLE
        // Kept in a field so onDestroy can release its listener; automatic rotation is switched
        // off.
        orientationUtils = OrientationUtils(this, player)
        orientationUtils?.let { utils ->
            utils.setEnable(false)
            utils.setRotateWithSystem(true)
        }
        // 隐藏全屏按钮
        player!!.fullscreenButton.visibility = View.GONE
        // 不支持点屏幕切换音视频播放
        player!!.setIsTouchWiget(false)
        // The player's own back button goes through onBackPressed, like the system back key.
        player!!.backButton.setOnClickListener {
            this@VideoPlayerLanscapeActivity.onBackPressed()
        }

        // DISMISS_CONTROL_TIME of 3000 milliseconds hides the controls 3 seconds after they
        // appear.
        player!!.apply {
            // 设置控制栏自动隐藏的时间
            dismissControlTime = DISMISS_CONTROL_TIME.toInt()
            // 播放前不静音
            needMute = false
            // 在complete后不要自动调用release
            mNotAutoReleaseAfterComplete = true
        }
    }


    override fun setupViews() {
        // Transparent, hidden system bars with fitsSystemWindows off let the video fill the whole
        // screen.
        ImmersionBar.with(this@VideoPlayerLanscapeActivity)
            .statusBarColor(android.R.color.transparent)
            .navigationBarColor(android.R.color.transparent)
            .fitsSystemWindows(false)
            .keyboardEnable(true)
            // 隐藏状态栏
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    override fun onDestroy() {
        // Callbacks are cleared first so that release does not call back into a page being
        // destroyed. Then the shared manager, the orientation listener and the player are released
        // before super.onDestroy.
        player!!.setVideoAllCallBack(null)
        GSYVideoManager.releaseAllVideos()
        orientationUtils?.releaseListener()
        player!!.releasePlayer()
        super.onDestroy()
    }

    /**
     * 处理新的Intent，播放其中指定的视频
     *
     * @param newIntent Intent
     */
    override fun onNewIntent(newIntent: Intent?) {
        LogUtils.d("VideoPlayerActivity --> onNewIntent()")

        super.onNewIntent(newIntent)
        // Replaces the stored intent so that playVideoFromIntent reads the new extras, not the
        // ones the page was first opened with.
        this@VideoPlayerLanscapeActivity.setIntent(newIntent)
        playVideoFromIntent()
    }

    override fun onPause() {
        super.onPause()
        player!!.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        player!!.onVideoResume()
    }

    /**
     * 状态被重置
     */
    override fun onStatusReset() {
        // Plays from the current intent, so a reset and a new intent take the same path.
        this@VideoPlayerLanscapeActivity.playVideoFromIntent()
    }

    companion object Launcher {

        const val TAG = "VideoPlayerActivity"

        /**
         * 视频源
         */
        const val EXTRA_VIDEO_SOURCE = "video_source"

        /**
         * 视频封面图URL
         */
        const val EXTRA_VIDEO_COVER = "video_cover"

        /**
         * 控制栏显示时间
         */
        const val DISMISS_CONTROL_TIME = 3000L
        /**
         * A null cover is still put in as an extra, getStringExtra then returns null, and no cover
         * loads. startActivity is used, so no result comes back.
         */
        fun launch(
            activity: Activity,
            uri: String,
            cover: String? = null,
        ) {
            activity.startActivity(
                Intent(activity, VideoPlayerLanscapeActivity::class.java).apply {
                    this.putExtra(EXTRA_VIDEO_SOURCE, uri)
                    this.putExtra(EXTRA_VIDEO_COVER, cover)

                }
            )
        }
    }
}
