/*
 * Plays gift animations in a frame layout, choosing between the SVGA/GIF player and the AnimView
 * player by looking at the URL. For AnimView URLs, Glide downloads the file and GiftFileListener
 * wraps it in a VapAnimBean. The bean plays at once, or waits in queue while AnimView is running.
 * The AnimView listener polls the queue when a video completes or fails, or hides the view once
 * the queue is empty. The fields queue, currentBean and playedTimes are shared between playBean
 * and the listener callbacks; playedTimes counts finished loops so that delivery animations start
 * after the last requested loop.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.gift.GiftDeliveryAnim
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.VapAnimBean
import com.valvavia.sly.android.dialog.BaseGiftPopup
import com.valvavia.sly.android.view.widget.SVGAView
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import java.net.MalformedURLException
import java.security.NoSuchAlgorithmException
import java.util.LinkedList

class GiftAnimPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var svgaView: SVGAView? = null
    private var animView: AnimView? = null

    /**
     * FIFO of downloaded beans waiting for AnimView to finish; offered by GiftFileListener and
     * polled in onVideoComplete and onFailed.
     */
    private var queue: LinkedList<VapAnimBean>

    companion object {
        // Matched as plain substrings anywhere in the URL, in all-lowercase or all-uppercase form
        // only, so "a.SVGA" matches but "a.Svga" does not.
        const val svgaSuffix = ".svga"
        const val gifSuffix = ".gif"
    }

    init {
        queue = LinkedList<VapAnimBean>()
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.gift_anim_play_view, this)
        svgaView = findViewById(R.id.svga_view)
        animView = findViewById(R.id.anim_view)
    }

    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    fun showGift(
        giftImage: String,
        aniEft: Int,
        animUrl: String,
        showTimes: Int,
        receiverUserIds: List<Long>?,
        popup: BaseGiftPopup?,
        deliveryMikeViews: List<View?>? = null
    ) {
        LogUtils.d(
            "GiftAnimPlayView",
            "animUrl:$animUrl, showTimes:$showTimes, receiverUserIds=${receiverUserIds?.joinToString()}, deliveryMikeViews=${deliveryMikeViews?.map { it.hashCode() }?.joinToString()}"
        )
        // A detached view drops the request entirely; nothing is queued for later.
        if (isAttachedToWindow.not()) {
            return
        }
        visibility = VISIBLE
        if (animUrl.contains(gifSuffix.lowercase()) || animUrl.contains(gifSuffix.uppercase())
            || animUrl.contains(svgaSuffix.lowercase()) || animUrl.contains(svgaSuffix.uppercase())
        ) {
            animView?.visibility = GONE
            svgaView?.visibility = VISIBLE
            // The SVGA/GIF path skips queue, playBean and delivery; the view's visibility is set
            // only through the callback.
            svgaView?.loadSvgaOrGif(animUrl, object : VisibilityCallback {
                override fun onVisibilityChange(visibility: Int) {
                    this@GiftAnimPlayView.visibility = visibility
                }
            })
        } else {
            svgaView?.visibility = GONE
            animView?.visibility = VISIBLE
            animView?.setScaleType(ScaleType.FIT_XY)
            // The callbacks capture popup and deliveryMikeViews from this call, and those values
            // are also used for beans polled from the queue.
            animView?.setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                    LogUtils.d("GiftAnimPlayView", "onFailed, errorType=$errorType, errorMsg=$errorMsg")
                    // post runs the queue handling later on the UI thread, because playBean
                    // changes layout params.
                    post {
                        if (queue.size > 0) {
                            playBean(queue.poll(), popup)
                        } else {
                            visibility = GONE
                        }
                    }
                }

                override fun onVideoComplete() {
                    LogUtils.d("GiftAnimPlayView", "onVideoComplete")
                    post {
                        if (queue.size > 0) {
                            LogUtils.d("GiftAnimPlayView", "queue poll")
                            playBean(queue.poll(), popup)
                        } else {
                            visibility = GONE
                        }
                    }
                }

                override fun onVideoDestroy() {
                    LogUtils.d("GiftAnimPlayView", "onVideoDestroy")
                    // Resets the loop counter so the next bean's count starts from zero.
                    playedTimes = 0
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                    LogUtils.d(
                        "onVideoRender",
                        "frameIndex=$frameIndex, fps=${config?.fps}, totalFrames=${config?.totalFrames}, videoWidth:${config?.videoWidth}, videoHeight:${config?.videoHeight}"
                    )
                    post {
                        // A loop ends on the last frame index: with totalFrames = 90, frame 89
                        // increments playedTimes. A null config never counts.
                        if (config?.totalFrames?.minus(1)?.equals(frameIndex) == true) {
                            playedTimes++
                            currentBean?.let { bean ->
                                if (bean.showTimes == playedTimes) {
                                    // The hosting context must be a BaseActivity; otherwise this
                                    // cast throws ClassCastException.
                                    val activity = context as BaseActivity
                                    // 满足发礼物给麦上用户的条件
                                    deliveryMikeViews?.forEach {
                                        GiftDeliveryAnim(
                                            activity,
                                            bean.giftImage,
                                            bean.aniEft,
                                            popup
                                        )
                                            .deliverGift(it)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onVideoStart() {
                    LogUtils.d("GiftAnimPlayView", "onVideoStart")
                    post {
                        visibility = VISIBLE
                    }
                }
            })
            // submit() has no view target, so the downloaded file reaches the player only through
            // GiftFileListener.onResourceReady.
            Glide.with(context).asFile().load(animUrl)
                .listener(GiftFileListener(giftImage, aniEft, showTimes, receiverUserIds, this, animUrl, popup))
                .submit()
        }
    }

    /**
     * Set by playBean and read by onVideoRender, so the delivery check uses whichever bean is
     * playing now.
     */
    private var currentBean: VapAnimBean? = null
    private fun playBean(bean: VapAnimBean, popup: BaseGiftPopup?) {
        currentBean = bean
        // The aniEft value 1 gives a fixed square, 2 gives full width at a 480:360 ratio, and 3
        // fills the parent. Any other value keeps the previous layout params.
        when (bean.aniEft) {
            1 -> {
                val layoutParams = (animView?.layoutParams as? LayoutParams)
                val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.low_gift_anima_size)
                layoutParams?.width = dimensionPixelOffset
                layoutParams?.height = dimensionPixelOffset
                layoutParams?.setMargins(
                    0,
                    0,
                    0,
                    if (popup?.isShow() == true) 0 else resources.getDimensionPixelOffset(R.dimen.gift_anima_margin_bottom)
                )
                // While the popup is shown, the animation sits at the top with no bottom margin.
                // Otherwise it sits at the bottom with gift_anima_margin_bottom.
                layoutParams?.gravity = if (popup?.isShow() == true) {
                    Gravity.CENTER_HORIZONTAL or Gravity.TOP
                } else {
                    Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                }
                animView?.layoutParams = layoutParams
            }

            3 -> {
                val layoutParams = (animView?.layoutParams as? LayoutParams)
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams?.setMargins(0, 0, 0, 0)
                animView?.layoutParams = layoutParams
            }

            2 -> {
                val layoutParams = (animView?.layoutParams as? LayoutParams)
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                // 480:360 height-to-width ratio
                layoutParams?.height =
                    ScreenUtils.getScreenWidth() * 480 / 360
                layoutParams?.setMargins(
                    0,
                    0,
                    0,
                    if (popup?.isShow() == true) 0 else resources.getDimensionPixelOffset(R.dimen.gift_anima_margin_bottom)
                )
                layoutParams?.gravity = if (popup?.isShow() == true) {
                    Gravity.CENTER_HORIZONTAL or Gravity.TOP
                } else {
                    Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                }
                animView?.layoutParams = layoutParams
            }
        }
        // The loop count comes from showTimes, which must match the playedTimes counting in
        // onVideoRender for delivery to start.
        animView?.setLoop(bean.showTimes)
        animView?.startPlay(bean.resource)
    }

    private var playedTimes: Int = 0

    /**
     * Glide callback that turns a downloaded file into a VapAnimBean carrying the gift parameters
     * of one showGift call.
     */
    class GiftFileListener constructor(
        private val giftImage: String,
        private val aniEft: Int,
        private val showTimes: Int,
        private val receiverUserIds: List<Long>?,
        private val view: GiftAnimPlayView,
        private val animUrl: String,
        private val popup: BaseGiftPopup?
    ) : RequestListener<File> {

        override fun onResourceReady(
            resource: File?,
            model: Any?,
            target: Target<File>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            resource?.let {
                LogUtils.d("GiftAnimPlayView", "startPlay")
                val vapAnimBean =
                    VapAnimBean(
                        giftImage = giftImage,
                        aniEft = aniEft,
                        resource = it,
                        showTimes = showTimes,
                        receiverUserIds = receiverUserIds,
                    )
                // isRunning decides between playing now and queueing. A second gift arriving
                // mid-play waits until onVideoComplete or onFailed polls it.
                if (view.animView?.isRunning() == true) {
                    LogUtils.d("GiftAnimPlayView", "queue offer $animUrl")
                    view.queue.offer(vapAnimBean)
                } else {
                    view.playBean(vapAnimBean, popup)
                }
            }
            // Returning false lets Glide finish its normal handling of the result.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<File>?,
            isFirstResource: Boolean
        ): Boolean {
            // A failed download leaves the queue untouched and the view stays VISIBLE as set in
            // showGift.
            return false
        }
    }

    /**
     * Receives the visibility this view should take from the SVGA player.
     */
    interface VisibilityCallback {

        /**
         * Receives a View visibility constant, which the anonymous implementation in showGift
         * copies onto GiftAnimPlayView.
         */
        fun onVisibilityChange(visibility: Int)
    }
}
