/*
 * A recommendation card that shows one game either as a muted, looping video with a rounded cover
 * or as a static image, along with its name, score, info and room, society and post counts.
 * updateData fills the card from a SectionGameBean.Game, stores it in currentGame and finally
 * calls loadStatistics; updateStatistics later fills the counts row from a statistics response.
 * Every click listener reads currentGame when tapped, so each one always opens the game most
 * recently bound. A caller drives playback through the VideoPlayable methods, passing a Rect that
 * getLocalVisibleRect fills to decide whether to start, pause, complete or release the player.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.bean.GameStatisticBean
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.GameVideoRoomViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.VbFrameLayout
import com.valvavia.sly.android.view.VideoPlayable
import videocache.VideoCacheProxy
import app.common.tools.util.MathUtils
class GameVideoRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VbFrameLayout<GameVideoRoomViewBinding>(context, attrs), VideoPlayable {

    /**
     * Always 0, so in stopVideoPlay the stop threshold is the full player height, and a missing
     * player makes viewBottom 0.
     */
    private val mHeight: Int by lazy { 0 }

    // 当前游戏数据
    private var currentGame: SectionGameBean.Game? = null
    private var title: String? = ""//专区入口用于统计的标题
    var currentSectionKey: String = ""//用于统计的 SectionKey
    var currentFrom: Int = 2


    fun adjustSize() {
        val layoutParams = viewBinding?.cardFl?.layoutParams
        // 卡片宽度取屏幕宽高中的较小值减去边距，高度按 336:187 计算
        val cardWidth = MathUtils.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) -
            context.resources.getDimensionPixelSize(R.dimen.margin_width)
        // Integer math, e.g. a 1080x2340 screen with a 40px margin gives cardWidth 1040 and height
        // 1040*187/336 = 578.
        layoutParams?.height = cardWidth * 187 / 336
        viewBinding?.cardFl?.layoutParams = layoutParams
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): GameVideoRoomViewBinding {
        return GameVideoRoomViewBinding.inflate(inflater, parent, attachToParent)
    }

    // 填充数据
    fun updateStatistics(
        statisticsItem: ResponseItem<GameStatisticBean>?
    ) {
        // A null response or null data leaves the counts row and its listeners untouched.
        statisticsItem?.data?.let {
            viewBinding?.run {
                roomSocietyPostNumLl.visibility = View.VISIBLE
                roomNumTv.text = "房间:${it.rooms}"
                societyNumTv.text = "社团:${it.societies}"
                postNumTv.text = "帖子:${it.posts}"
                // Tab indexes passed to GameDetailActivity are 1 for rooms, 2 for societies and 4
                // for posts.
                roomLl.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        // The click does nothing when ActivityUtils.getTopActivity() yields no activity.
                        val activity = ActivityUtils.getTopActivity() ?: return
                        GameDetailActivity.start(
                            activity,
                            currentGame?.id,
                            tabIndex = 1
                        )
                    }
                })
                societyLl.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        val activity = ActivityUtils.getTopActivity() ?: return
                        GameDetailActivity.start(
                            activity,
                            currentGame?.id,
                            tabIndex = 2
                        )
                    }
                })
                postLl.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        val activity = ActivityUtils.getTopActivity() ?: return
                        GameDetailActivity.start(
                            activity,
                            currentGame?.id,
                            tabIndex = 4
                        )
                    }
                })
            }
        }
    }

    override fun initData() {
        // INVISIBLE keeps the card's layout space while the placeholder shows; updateData makes it
        // visible and removes the placeholder.
        viewBinding?.root?.visibility = View.INVISIBLE
        showPlaceHolder()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Releases the player when the card leaves the window, so a recycled or removed card does
        // not keep playing.
        viewBinding?.videoPlayer?.release()
    }


    fun setData(from: Int, sectionKey: String) {
        currentFrom = from
        currentSectionKey = sectionKey
    }

    override fun startVideoPlay(localVisibleRect: Rect?) {
        // videoPlayerLl is only VISIBLE after updateData bound a game with video, so image-only
        // cards never start playback.
        if (this.visibility == View.VISIBLE && viewBinding?.videoPlayerLl?.visibility == View.VISIBLE) {
            // Playback starts only when the view's top edge is unclipped and the visible part
            // covers the whole player height, e.g. player 400px: top 0 and bottom 420 plays, while
            // top 10 does not.
            if (getLocalVisibleRect(localVisibleRect)
                && localVisibleRect?.top == 0
                && localVisibleRect.bottom >= (viewBinding?.videoPlayer?.height ?: 0)
            ) {
                LogUtils.d("GameVideoRoomView", "当前控件视频区域进入可视范围超过了100%,${localVisibleRect.bottom}")
                // 只有视频区域进入可视范围超过100%才进行
                val gsyVideoPlayer = viewBinding?.videoPlayer
                // Repeated scroll callbacks return here instead of restarting a video that is
                // already playing.
                if (gsyVideoPlayer?.isInPlayingState() == true) {
                    return
                }
                LogUtils.d("GameVideoRoomView", "开始播放视频")
                gsyVideoPlayer?.setLooping(true)
                gsyVideoPlayer?.startPlayLogic()
            }
        }
    }

    override fun stopVideoPlay(localVisibleRect: Rect?, stopCode: Int) {
        if (this.visibility == View.VISIBLE && viewBinding?.videoPlayerLl?.visibility == View.VISIBLE) {
            if (getLocalVisibleRect(localVisibleRect)) {
                val gsyVideoPlayer = viewBinding?.videoPlayer
                // Stops only a player that is playing or whose state is 5; otherwise nothing
                // happens.
                if (gsyVideoPlayer?.isInPlayingState() == true || gsyVideoPlayer?.currentState == 5) {
                    val visibleTop = localVisibleRect?.top ?: 0
                    val viewBottom = viewBinding?.videoPlayer?.height ?: mHeight
                    // 组件视频进入屏幕约定高度，则进行停止操作
                    if (visibleTop >= viewBottom - mHeight) {
                        LogUtils.d(
                            "GameVideoRoomView",
                            "当前控件视频区域已进入不可视范围 ${localVisibleRect?.top}, $stopCode"
                        )
                        // stopCode 0 pauses, 1 completes, and any other value calls GSYVideoManager.releaseAllVideos().
                        when (stopCode) {
                            0 ->
                                gsyVideoPlayer?.onVideoPause()

                            1 ->
                                gsyVideoPlayer?.onCompletion()
                            else ->
                                GSYVideoManager.releaseAllVideos()
                        }
                    }
                }
            } else {
                // The view is entirely off-screen, so the stopCode is applied without checking any
                // threshold.
                val gsyVideoPlayer = viewBinding?.videoPlayer
                if (gsyVideoPlayer?.isInPlayingState() == true || gsyVideoPlayer?.currentState == 5) {
                    LogUtils.d("GameVideoRoomView", "当前控件完全不在可视范围内，并且当前属于播放状态 $stopCode")
                    when (stopCode) {
                        0 ->
                            gsyVideoPlayer?.onVideoPause()

                        1 ->
                            gsyVideoPlayer?.onCompletion()
                        else ->
                            GSYVideoManager.releaseAllVideos()
                    }
                }
            }
        }
    }

    override fun isInVisibleRect(rect: Rect?): Boolean {
        // Besides returning the result, this also fills rect with the visible area.
        return getLocalVisibleRect(rect)
    }

    override fun isVideo(): Boolean {
        // False before updateData has run, because currentGame is still null.
        return !currentGame?.video.isNullOrEmpty()
    }

    fun updateData(data: SectionGameBean.Game) {
        // 调整尺寸
        adjustSize()
        viewBinding?.root?.visibility = View.VISIBLE
        removePlaceHolder()
        currentGame = data
        // 有视频
        if (currentGame?.video.isNullOrEmpty().not()) {
            // Only the first video of the list is shown.
            val video = currentGame?.video?.get(0)
            viewBinding?.gameImg?.visibility = View.GONE
            viewBinding?.videoPlayerLl?.visibility = View.VISIBLE

            // 设置视频源
            video?.src?.let {
                viewBinding?.videoPlayer?.setUp(
                    it,
                    true,
                    VideoCacheProxy.getCacheDir(context.applicationContext),
                    ""
                )
                // Both settings go to the shared GSYVideoManager and GSYVideoType state, so they
                // apply to every player, not only this card.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
                GSYVideoManager.instance().setNeedMute(true)
            }

            // 配置视频缩略图
            video?.cover?.let {
                // Only the two top corners are rounded, matching the card's top edge.
                val imageView = RoundedImageView(context).apply {
                    setCornerRadius(
                        resources.getDimension(R.dimen.st_dp_8),
                        resources.getDimension(R.dimen.st_dp_8),
                        0f,
                        0f
                    )
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                GlideImageLoader.instance.displayImage(context, it, imageView, R.drawable.ic_game_card_placeholder)
                viewBinding?.videoPlayer?.setThumbImageView(imageView)
            }


            // 配置视频播放器
            viewBinding?.videoPlayer?.setNeedShowWifiTip(false)
            viewBinding?.videoPlayer?.mDisableTouch = true

            // 设置圆角
            val roundedLayout = viewBinding?.videoPlayer?.findViewById<View>(R.id.surface_container)
            roundedLayout?.apply {
                // clipToOutline crops the video surface to the outline that RoundedOutlineProvider
                // provides.
                outlineProvider = RoundedOutlineProvider(this)
                clipToOutline = true
            }


        } else { // 无视频
            viewBinding?.gameImg?.visibility = View.VISIBLE
            viewBinding?.videoPlayerLl?.visibility = View.GONE
            GlideImageLoader.instance
                .loadImage(
                    context,
                    currentGame?.image,
                    viewBinding?.gameImg,
                    R.drawable.ic_game_card_placeholder
                )
        }
        viewBinding?.gameName?.text = currentGame?.name
        // A null score counts as 0, so the score row shows only for scores of 6 or more, e.g.
        // "5.9" is hidden and "6" is shown.
        if ((currentGame?.score?.toFloat() ?: 0f) < 6) {
            viewBinding?.scoreLl?.visibility = View.GONE
        } else {
            viewBinding?.scoreLl?.visibility = View.VISIBLE
            viewBinding?.scoreTv?.text = currentGame?.score
        }
        viewBinding?.gameInfo?.text = currentGame?.info
        viewBinding?.content?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                val activity = ActivityUtils.getTopActivity() ?: return
                GameDetailActivity.start(activity, currentGame?.id)
                // The report key joins the section key and title, e.g. "hot" and "RPG" give
                // "hot_RPG", and a null title gives "hot_null".
                AppUtil.reportDsspClick(
                    activity,
                    "${currentSectionKey}_$title",
                    currentGame?.id.toString(),
                    statisticsCategory
                )
            }
        })
        viewBinding?.startPlay?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                val isPlaying =
                    viewBinding?.videoPlayer?.isInPlayingState() == true
                // While the video plays, this button acts as a card tap and opens the details;
                // otherwise it presses the player's own start button.
                if (isPlaying) {
                    viewBinding?.content?.callOnClick()
                } else {
                    viewBinding?.videoPlayer?.getStartButton()?.callOnClick()
                    // The game id, truncated to Int, is stored as the manager's play position, and
                    // a null id stores 0.
                    GSYVideoManager.instance().setPlayPosition(currentGame?.id?.toInt() ?: 0)
                }
            }
        })
        // A game without an id requests statistics for id 0.
        loadStatistics(currentGame?.id ?: 0L)
    }

    fun loadStatistics(id: Long) {
        HttpUtil.getGameStatistic(this, id)
    }

    fun setTitle(title: String?) {
        // The stored title becomes the second part of the click report key built in updateData.
        this.title = title
    }

}
