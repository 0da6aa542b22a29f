/*
 * Shows one game from a section as a card that holds either a muted, looping video or a static
 * image, plus name, score, tags and a tag list. The view passes itself to
 * HttpUtil.requestSectionData and asks for one item; error hides the card on failure, while
 * updateData fills it in or hides it when the game is null. initData starts the card invisible
 * with a placeholder, and updateData removes that placeholder. Through VideoPlayable, a scrolling
 * parent hands in a Rect that startVideoPlay and stopVideoPlay fill via getLocalVisibleRect to
 * decide playback.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.GameCardViewBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.VbFrameLayout
import com.valvavia.sly.android.view.VideoPlayable
import videocache.VideoCacheProxy
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

class GameCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VbFrameLayout<GameCardViewBinding>(context, attrs),
    VideoPlayable {

    /**
     * Set by setData; in the shown code it is read only by the log line in updateData.
     */
    var currentSectionKey: String = ""
    var currentFrom = 2
    /**
     * Card height in pixels, read once on first use; stopVideoPlay uses it as a fallback when the
     * player is absent.
     */
    private val mHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.game_card_height) }

    /**
     * Stored by updateData; the play-button listener and isVideo read it.
     */
    private var mCurrentGame: SectionGameBean.Game? = null
    override var mTag = "GameCardView"

    fun requestData(sectionKey: String) {
        // Requests a page size of 1, so the card has at most one game.
        HttpUtil.requestSectionData(this, sectionKey, 3, pageSize = 1)
    }

    fun setData(from: Int, sectionKey: String) {
        currentFrom = from
        currentSectionKey = sectionKey
    }

    override fun initData() {
        // Stays invisible until updateData makes it VISIBLE or GONE, or error makes it GONE.
        viewBinding?.root?.visibility = INVISIBLE
        showPlaceHolder()
        viewBinding?.recyclerView?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun error(exception: Throwable?, requestId: Int) {
        super.error(exception, requestId)
        viewBinding?.root?.visibility = GONE
    }

    fun setTitle(title: String?) {
        viewBinding?.title?.also {
            // A blank or null title hides the view, but the text is still assigned.
            it.visibility = if (!JsonTextUtils.isBlankOrNull(title)) VISIBLE else GONE
            it.text = title
        }
    }

    fun updateData(e: SectionGameBean.Game?) {
        removePlaceHolder()
        // Recomputes the card height on every update, including when the game is null.
        adjustSize()

        Log.i(
            mTag,
            "updateData ${viewBinding?.title?.text}, game = ${e?.name}. $currentFrom, $currentSectionKey"
        )
        this.mCurrentGame = e
        if (null == e) {
            viewBinding?.root?.visibility = GONE
            return
        } else {
            viewBinding?.root?.visibility = VISIBLE
        }
        // Tapping the card routes to the game, passing its associated_type and id, then records a
        // click with the id as a string.
        viewBinding?.root?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                (ActivityUtils.getTopActivity() as? SlyActivity)?.routeTarget(
                    1,
                    Bundle().apply {
                        putInt("associated_type", e.associated_type)
                        putLong("gameId", e.id)
                    }
                )
                MiniGameTracker.trackClick(
                    ActivityUtils.getTopActivity(),
                    null,
                    statisticsCategory,
                    "一行一卡片（新）",
                    e.id.toString()
                )
            }
        })
        viewBinding?.startPlay?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // While the video plays, this button acts like a card tap and opens the game.
                // Otherwise it starts the player and stores the game id, converted with toInt, as
                // the manager's play position, or 0 if there is no game.
                if (viewBinding?.videoPlayer?.isInPlayingState == true) {
                    viewBinding?.root?.callOnClick()
                } else {
                    viewBinding?.videoPlayer?.startButton?.callOnClick()
                    GSYVideoManager.instance().setPlayPosition(mCurrentGame?.id?.toInt() ?: 0)
                }
            }
        })
        val ext = e.getExt()
        val video = e.video
        if (!video.isNullOrEmpty()) {
            // Only the first video entry is used. A null src skips setUp, and the player is still
            // shown.
            val videoBean = video[0]
            viewBinding?.gameImage?.visibility = GONE
            viewBinding?.videoPlayerLl?.visibility = VISIBLE
            videoBean?.src?.let {
                val source1: String = it
                viewBinding?.videoPlayer?.setUp(
                    source1,
                    true,
                    VideoCacheProxy.getCacheDir(context.applicationContext),
                    ""
                )
                // The show type and mute flag are set on GSYVideoManager's shared state, not on
                // this player alone.
                GSYVideoType.setShowType(4)
                GSYVideoManager.instance().setNeedMute(true)
            }
            videoBean?.cover?.let {
                // A new rounded thumbnail is built on each update, with the same radius on all
                // four corners.
                val thumb = RoundedImageView(context)
                val r = context.resources.getDimension(R.dimen.st_dp_8)
                thumb.setCornerRadius(r, r, r, r)
                thumb.scaleType = ImageView.ScaleType.CENTER_CROP
                GlideImageLoader.getInstance().loadImage(context, it, thumb, R.drawable.ic_game_card_placeholder)
                viewBinding?.videoPlayer?.setThumbImageView(thumb)
            }
            viewBinding?.videoPlayer?.setNeedShowWifiTip(false)
            // Touch on the player is turned off, so taps reach the startPlay button and the card's
            // listener.
            viewBinding?.videoPlayer?.mDisableTouch = true
            // Clips the video surface to the outline given by RoundedOutlineProvider.
            viewBinding?.videoPlayer?.findViewById<View>(R.id.surface_container)?.apply {
                outlineProvider = RoundedOutlineProvider(this)
                clipToOutline = true
            }
        } else {
            viewBinding?.gameImage?.visibility = VISIBLE
            viewBinding?.videoPlayerLl?.visibility = GONE
            // The recommend description and icon are filled only in this image branch, so they are
            // left unchanged when a video is shown.
            GlideImageLoader.getInstance().loadImage(context, e.image, viewBinding?.gameImage)
            viewBinding?.recommendDes?.let { d ->
                d.visibility = if (!JsonTextUtils.isBlankOrNull(ext?.recommendTitle)) VISIBLE else GONE
                d.text = ext?.recommendTitle
            }
            GlideImageLoader.getInstance().loadImage(context, ext?.recommendIcon, viewBinding?.icon)
        }

        viewBinding?.gameName?.text = e.name
        // A score that is empty or not numeric parses to 0 and is hidden. For example, "5.9" hides
        // the score and "7.5" shows it.
        if ((e.score.toFloatOrNull() ?: 0f) < 6f) {
            viewBinding?.scoreIcon?.visibility = GONE
            viewBinding?.gameCardScore?.visibility = GONE
        } else {
            viewBinding?.scoreIcon?.visibility = VISIBLE
            viewBinding?.gameCardScore?.visibility = VISIBLE
            viewBinding?.gameCardScore?.text = e.score
        }

        // Comma-separated tags are shown with a full-width bar. For example, "rpg,puzzle" becomes
        // "rpg｜puzzle", and null tags give null text.
        viewBinding?.gameDes?.let { d -> d.text = e.tags?.split(",")?.joinToString("｜") }
        viewBinding?.recyclerView?.let { r ->
            val isEmpty = ext?.tags.isNullOrEmpty()
            with(ViewUtils) {
                // Bottom padding is 5dp when the extra tags are null or empty, and 18dp otherwise.
                r.setPaddings(bottom = SizeUtils.dp2px(if (isEmpty) 5f else 18f))
            }
            r.adapter =
                TagAdapter(R.layout.tag_item_view2, ext?.tags?.toMutableList(), R.drawable.shape_tag_bg2, r.resources.getColor(R.color.color_333333))
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ) = GameCardViewBinding.inflate(inflater, container, attachToParent)

    private fun adjustSize() {
        val layoutParams = viewBinding?.cardFl?.layoutParams
        // The usable width is the smaller of ScreenUtils.getScreenWidth() and ScreenUtils.getScreenHeight(), minus margin_width. This gives
        // the same result whichever value is larger.
        val i = ScreenUtils.getScreenWidth().coerceAtMost(ScreenUtils.getScreenHeight()) -
            context.resources.getDimensionPixelSize(R.dimen.margin_width)
        // The height keeps a 336:186 ratio to the usable width. For example, a 1080 px width with
        // a 48 px margin_width gives i = 1032, so the height is 1032 × 186 / 336 ≈ 571.29, which
        // rounds to 571.
        layoutParams?.height = (i * 186f / 336).roundToInt()
        viewBinding?.cardFl?.layoutParams = layoutParams
    }

    override fun startVideoPlay(rect: Rect?) {
        // Playback is only considered when this view is visible and in video mode.
        if (View.VISIBLE != visibility) return
        if (viewBinding?.videoPlayerLl?.visibility != VISIBLE)
            return

        // getLocalVisibleRect fills rect with the on-screen part of this view. A top of 0 means
        // the top edge is not clipped.
        if (getLocalVisibleRect(rect) && rect != null && rect.top == 0) {
            // The video starts only if the visible part reaches at least the player's height. For
            // example, with a 500 px player, a rect of 0..520 starts it and 0..480 does not.
            if ((rect.bottom >= viewBinding?.videoPlayer?.height ?: 0)) {
                if (viewBinding?.videoPlayer?.isInPlayingState == true) return
                viewBinding?.videoPlayer?.setLooping(true)
                viewBinding?.videoPlayer?.startPlayLogic()
            }
        }
    }

    override fun stopVideoPlay(rect: Rect?, status: Int) {
        if (View.VISIBLE != visibility) return
        if (viewBinding?.videoPlayerLl?.visibility != VISIBLE) return
        if (getLocalVisibleRect(rect)) {
            // The code goes on only if the player is in a playing state or its state equals 5.
            if (viewBinding?.videoPlayer?.isInPlayingState != true &&
                viewBinding?.videoPlayer?.currentState != 5
            ) return
            // The threshold is the player height minus mHeight, or 0 when the player is null. For
            // example, with a 500 px player and a 600 px mHeight the threshold is -100, so any
            // visible top passes.
            if (rect?.top ?: 0 >= (viewBinding?.videoPlayer?.height ?: mHeight) - mHeight) {
                LogUtils.d(
                    "GameVideoRoomView",
                    "当前控件视频区域已进入不可视范围 ${rect?.top}, $status"
                )
                // A status of 0 pauses and a status of 1 completes. Any other value goes to
                // GSYVideoManager.releaseAllVideos().
                when (status) {
                    0 -> {
                        viewBinding?.videoPlayer?.onVideoPause()
                    }

                    1 -> {
                        viewBinding?.videoPlayer?.onCompletion()
                    }

                    else -> {
                        GSYVideoManager.releaseAllVideos()
                    }
                }
            }
        } else {
            // The view is fully off-screen here, so the same status handling applies without a
            // position check.
            if (viewBinding?.videoPlayer?.isInPlayingState != true &&
                viewBinding?.videoPlayer?.currentState != 5
            ) return
            LogUtils.d("GameVideoRoomView", "当前控件完全不在可视范围内，并且当前属于播放状态 $status")
            when (status) {
                0 -> {
                    viewBinding?.videoPlayer?.onVideoPause()
                }

                1 -> {
                    viewBinding?.videoPlayer?.onCompletion()
                }

                else -> {
                    GSYVideoManager.releaseAllVideos()
                }
            }
        }
    }

    override fun isInVisibleRect(rect: Rect?): Boolean {
        // Fills rect as a side effect when rect is non-null.
        return getLocalVisibleRect(rect)
    }

    /**
     * Depends only on the stored game's video list, not on whether the video player is visible.
     */
    override fun isVideo() = !mCurrentGame?.video.isNullOrEmpty()
}
