/*
 * Plays a full-screen network check. A Lottie animation runs first, then a timed sequence reveals
 * a delay number, a result message, an action button and up to seven game cover images. Every
 * reveal step is a message posted to one main-looper Handler with a fixed delay; Lottie's start
 * and end callbacks schedule these messages. Each revealed image gets an endlessly repeating
 * vertical bob animator, and these animators are collected in bobAnimators. On detach, pending
 * messages are dropped and the bobs are cancelled; on reattach, the bobs are started again.
 */
package com.valvavia.sly.android.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.listener.ClickListener
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.NumberAnimTextView
import com.lxj.xpopup.XPopup

/**
 * games supplies cover images for img_01 to img_07 in list order. A null or empty list leaves all
 * seven views without a loaded image, but the reveal sequence still runs.
 */
class NetworkMonitorPopup(context: Context, private val games: List<SectionGameBean.Game>?) :
    FullScreenPopupView(context),
    View.OnClickListener, LoadingRequestListener {

    private var myClickListener: ClickListener? = null

    /**
     * Holds every infinite bob animator created by the image steps. Because of this list,
     * onDetachedFromWindow can cancel them and onAttachedToWindow can restart them.
     */
    private val bobAnimators = mutableListOf<ObjectAnimator>()

    /**
     * Shared by close_img and network_btn. Either one forwards the view to myClickListener, if
     * set, and always dismisses.
     */
    override fun onClick(v: View?) {
        myClickListener?.onClick(v)
        dismiss()
    }

    // Runs the staged reveal animations, one message per step
    private val handler = @SuppressLint("HandlerLeak")
    /**
     * Bound to the main looper, so every step below runs on the UI thread and can touch views
     * directly. Each message code selects one step.
     */
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SHOW_TOP_TEXT -> {
                    findViewById<View>(R.id.top_text).visibility = View.VISIBLE
                }

                MSG_SHOW_NUMBER -> {
                    findViewById<View>(R.id.number_ll).visibility = View.VISIBLE
                    val numberAnimTextView = findViewById<NumberAnimTextView>(R.id.number_anim)
                    numberAnimTextView.setDuration(600)
                    // The cached value must parse as a Long, because toLong throws otherwise; when
                    // nothing is cached, the value is 48.
                    val oldNumber =
                        CacheDiskStaticUtils.getString("game_start_guide_max_delay", "48")
                            .toLong()
                    val newNumber = GameManager.getInstance().getNetworkDelay()
                    // The larger value is always passed first. For example, with a cache of 48 and
                    // a delay of 30 the call is ("48", "30"), and with a delay of 60 it is ("60",
                    // "48").
                    if (oldNumber > newNumber) {
                        numberAnimTextView.setNumberString(oldNumber.toString(), newNumber.toString())
                    } else {
                        numberAnimTextView.setNumberString(newNumber.toString(), oldNumber.toString())
                    }
                    val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(
                        numberAnimTextView,
                        "scaleX",
                        1f,
                        1.5f,
                        0.8f
                    )
                    val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(
                        numberAnimTextView,
                        "scaleY",
                        1f,
                        1.5f,
                        0.8f
                    )
                    // The pulse waits 680 ms, close to the end of the 600 ms number animation set
                    // above. It then grows the number to 1.5x and settles at 0.8x over 240 ms, so
                    // the number stays at 0.8x afterwards.
                    val animatorSet = AnimatorSet()
                    animatorSet.setDuration(240)
                    animatorSet.setStartDelay(680)
                    animatorSet.playTogether(scaleX, scaleY)
                    animatorSet.start()
                }

                MSG_SHOW_NETWORK_BOTTOM -> {
                    findViewById<View>(R.id.network_bottom).visibility = View.VISIBLE
                    // Fades the bottom area in over 160 ms. It is made visible first so the fade
                    // can be seen.
                    val alpha = ObjectAnimator.ofFloat(
                        findViewById<View>(R.id.network_bottom),
                        "alpha",
                        0f,
                        1f
                    )
                    alpha.setDuration(160)
                    alpha.start()
                }

                MSG_SHOW_NETWORK_BUTTON -> {
                    findViewById<View>(R.id.network_btn).visibility = View.VISIBLE
                }

                MSG_SHOW_NETWORK_DELAY -> {
                    val netDelay = findViewById<View>(R.id.network_delay)
                    netDelay.visibility = View.VISIBLE
                    // Starts from scale 0, so the view pops in from nothing. It then overshoots to
                    // 1.3, dips to 1, bounces to 1.2 and ends at normal size within 520 ms.
                    val delayScaleX: ObjectAnimator = ObjectAnimator.ofFloat(
                        netDelay,
                        "scaleX",
                        0f,
                        1.3f,
                        1f,
                        1.2f,
                        1f
                    )
                    val delayScaleY: ObjectAnimator = ObjectAnimator.ofFloat(
                        netDelay,
                        "scaleY",
                        0f,
                        1.3f,
                        1f,
                        1.2f,
                        1f
                    )
                    val delayAnimatorSet = AnimatorSet()
                    delayAnimatorSet.setDuration(520)
                    delayAnimatorSet.playTogether(delayScaleX, delayScaleY)
                    delayAnimatorSet.start()
                }

                MSG_SHOW_NETWORK_MESSAGE -> {
                    val text = findViewById<TextView>(R.id.network_message)
                    text.text = "检测完成"
                    val drawable = text.resources.getDrawable(R.drawable.network_complete)
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first. Without this, the drawable would draw nothing.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    text.setCompoundDrawables(drawable, null, null, null)
                }

                MSG_SHOW_IMAGE_1 -> {
                    // Images 1 to 3 scale in over 160 ms before bobbing. Images 4 to 7 only become
                    // visible and bob. Each bob moves the view up 10 px and back every 700 ms,
                    // repeating forever in reverse mode.
                    findViewById<View>(R.id.img_01).apply {
                        visibility = View.VISIBLE
                        scaleInView(this)
                        val animator1 =
                            ObjectAnimator.ofFloat(this, "translationY", 0f, -10f)
                        animator1.setDuration(700)
                        animator1.repeatCount = -1
                        animator1.repeatMode = ValueAnimator.REVERSE
                        // The 760 ms start delay counts from when this message runs. Since
                        // MSG_SHOW_IMAGE_1 is posted 40 ms after the Lottie end, bobbing starts
                        // about 800 ms after that end.
                        animator1.startDelay = 760
                        animator1.start()
                        bobAnimators.add(animator1)
                    }
                }

                MSG_SHOW_IMAGE_2 -> {
                    findViewById<View>(R.id.img_02).apply {
                        visibility = View.VISIBLE
                        scaleInView(this)
                        val animator1 =
                            ObjectAnimator.ofFloat(this, "translationY", 0f, -10f)
                        animator1.setDuration(700)
                        animator1.repeatCount = -1
                        animator1.repeatMode = ValueAnimator.REVERSE
                        // The MSG_SHOW_IMAGE_2 message is posted 160 ms after the Lottie end, so
                        // bobbing starts about 1120 ms after the end.
                        animator1.startDelay = 960
                        animator1.start()
                        bobAnimators.add(animator1)
                    }
                }

                MSG_SHOW_IMAGE_3 -> {
                    findViewById<View>(R.id.img_03).apply {
                        visibility = View.VISIBLE
                        scaleInView(this)
                        val animator1 =
                            ObjectAnimator.ofFloat(this, "translationY", 0f, -10f)
                        animator1.setDuration(700)
                        animator1.repeatCount = -1
                        animator1.repeatMode = ValueAnimator.REVERSE
                        animator1.startDelay = 1200
                        animator1.start()
                        bobAnimators.add(animator1)
                    }
                }

                MSG_SHOW_IMAGE_4 -> {
                    findViewById<View>(R.id.img_04).apply {
                        visibility = View.VISIBLE
                        val animator1 =
                            ObjectAnimator.ofFloat(this, "translationY", 0f, -10f)
                        animator1.setDuration(700)
                        animator1.repeatCount = -1
                        animator1.repeatMode = ValueAnimator.REVERSE
                        // Posted 320 ms after the Lottie end, so this image starts bobbing about
                        // 1640 ms after it. The later images follow the same pattern with growing
                        // delays, which keeps the images bobbing out of step with one another.
                        animator1.startDelay = 1320
                        animator1.start()
                        bobAnimators.add(animator1)
                    }
                }

                MSG_SHOW_IMAGE_5 -> {
                    findViewById<View>(R.id.img_05).apply {
                        visibility = View.VISIBLE
                        val animator1 =
                            ObjectAnimator.ofFloat(this, "translationY", 0f, -10f)
                        animator1.setDuration(700)
                        animator1.repeatCount = -1
                        animator1.repeatMode = ValueAnimator.REVERSE
                        animator1.startDelay = 1480
                        animator1.start()
                        bobAnimators.add(animator1)
                    }
                }

                MSG_SHOW_IMAGE_6 -> {
                    findViewById<View>(R.id.img_06).apply {
                        visibility = View.VISIBLE
                        val animator1 =
                            ObjectAnimator.ofFloat(this, "translationY", 0f, -10f)
                        animator1.setDuration(700)
                        animator1.repeatCount = -1
                        animator1.repeatMode = ValueAnimator.REVERSE
                        animator1.startDelay = 1520
                        animator1.start()
                        bobAnimators.add(animator1)
                    }
                }

                MSG_SHOW_IMAGE_7 -> {
                    findViewById<View>(R.id.img_07).apply {
                        visibility = View.VISIBLE
                        val animator1 =
                            ObjectAnimator.ofFloat(this, "translationY", 0f, -10f)
                        animator1.setDuration(700)
                        animator1.repeatCount = -1
                        animator1.repeatMode = ValueAnimator.REVERSE
                        animator1.startDelay = 1680
                        animator1.start()
                        bobAnimators.add(animator1)
                    }
                }
            }
        }
    }

    /**
     * Only indexes 0 to 6 have a target view, so any game past the seventh is ignored. The loads
     * are started here and do not wait for the image's reveal message.
     */
    private fun loadGameImages() {
        this.games?.let {
            for ((index, game) in it.withIndex()) {
                when (index) {
                    0 -> {
                        GlideImageLoader.getInstance().loadImage(context, game.imageVertical, findViewById<ImageView>(R.id.img_01))
                    }

                    1 -> {
                        GlideImageLoader.getInstance().loadImage(context, game.imageVertical, findViewById<ImageView>(R.id.img_02))
                    }

                    2 -> {
                        GlideImageLoader.getInstance().loadImage(context, game.imageVertical, findViewById<ImageView>(R.id.img_03))
                    }

                    3 -> {
                        GlideImageLoader.getInstance().loadImage(context, game.imageVertical, findViewById<ImageView>(R.id.img_04))
                    }

                    4 -> {
                        GlideImageLoader.getInstance().loadImage(context, game.imageVertical, findViewById<ImageView>(R.id.img_05))
                    }

                    5 -> {
                        GlideImageLoader.getInstance().loadImage(context, game.imageVertical, findViewById<ImageView>(R.id.img_06))
                    }

                    6 -> {
                        GlideImageLoader.getInstance().loadImage(context, game.imageVertical, findViewById<ImageView>(R.id.img_07))
                    }
                }
            }
        }
    }

    /**
     * Grows the view from nothing to full size on both axes together in 160 ms. It is used by the
     * first three image steps.
     */
    private fun scaleInView(view: View) {
        val animationX: ObjectAnimator = ObjectAnimator.ofFloat(
            view,
            "scaleX",
            0f,
            1f
        )
        val animationY: ObjectAnimator = ObjectAnimator.ofFloat(
            view,
            "scaleY",
            0f,
            1f
        )
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(160)
        animatorSet.playTogether(animationX, animationY)
        animatorSet.start()
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.close_img).setOnClickListener(this)
        findViewById<ImageView>(R.id.network_btn).setOnClickListener(this)
        // Timed steps are split between the two callbacks. The number, delay badge and message
        // follow the start of the Lottie animation at 1440, 2640 and 3160 ms. Everything else is
        // counted from its end.
        findViewById<LottieAnimationView>(R.id.lottie_network).apply {
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    LogUtils.d("NetworkMonitorPopup", "onAnimationStart")
                    handler.sendEmptyMessageDelayed(MSG_SHOW_NUMBER, 1440)
                    handler.sendEmptyMessageDelayed(MSG_SHOW_NETWORK_DELAY, 2640)
                    handler.sendEmptyMessageDelayed(MSG_SHOW_NETWORK_MESSAGE, 3160)
                }

                override fun onAnimationEnd(animation: Animator) {
                    LogUtils.d("NetworkMonitorPopup", "onAnimationEnd")
                    // Swaps the start layout for the end layout and shows the close button. The
                    // end-layout children are then revealed by the messages below, starting with
                    // the bottom area, which is posted with no delay.
                    findViewById<View>(R.id.start_fl).visibility = View.GONE
                    findViewById<View>(R.id.end_fl).visibility = View.VISIBLE
                    findViewById<View>(R.id.close_img).visibility = View.VISIBLE
                    handler.sendEmptyMessage(MSG_SHOW_NETWORK_BOTTOM)
                    handler.sendEmptyMessageDelayed(MSG_SHOW_TOP_TEXT, 280)
                    handler.sendEmptyMessageDelayed(MSG_SHOW_NETWORK_BUTTON, 480)
                    // Images are released in pairs: 1 at 40 ms, 2 and 3 at 160 ms, 4 and 5 at 320
                    // ms, and 6 and 7 at 480 ms.
                    handler.sendEmptyMessageDelayed(MSG_SHOW_IMAGE_1, 40)
                    handler.sendEmptyMessageDelayed(MSG_SHOW_IMAGE_2, 160)
                    handler.sendEmptyMessageDelayed(MSG_SHOW_IMAGE_3, 160)
                    handler.sendEmptyMessageDelayed(MSG_SHOW_IMAGE_4, 320)
                    handler.sendEmptyMessageDelayed(MSG_SHOW_IMAGE_5, 320)
                    handler.sendEmptyMessageDelayed(MSG_SHOW_IMAGE_6, 480)
                    handler.sendEmptyMessageDelayed(MSG_SHOW_IMAGE_7, 480)
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogUtils.d("NetworkMonitorPopup", "onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    LogUtils.d("NetworkMonitorPopup", "onAnimationRepeat")
                }
            })
        }
        // Image loading begins right after the Lottie is started, well before any image is made
        // visible.
        loadGameImages()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_network_monitor;
    }

    /**
     * On the first attach the list is still empty, because bobs are only created by later
     * messages. Bobs already created are started again if the view is reattached after a detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bobAnimators.forEach { it.start() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing with null removes every pending step, so no delayed message runs against a
        // detached view. The bobs repeat forever, so they must be cancelled here or they would
        // keep running.
        handler.removeCallbacksAndMessages(null)
        bobAnimators.forEach { it.cancel() }
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.myClickListener = onClickListener
    }

    /**
     * Outside touches and back presses are ignored, so the popup closes only through close_img or
     * network_btn. The popup is also allowed to show while the app is in the background and is
     * destroyed when dismissed.
     */
    fun showPopup() {
        XPopup.Builder(context)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .enableShowWhenAppBackground(true)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    companion object {
        /**
         * Codes for the handler's steps. Every value is distinct, so each posted message reaches
         * exactly one branch.
         */
        const val MSG_SHOW_TOP_TEXT = 10
        const val MSG_SHOW_NETWORK_BOTTOM = 11
        const val MSG_SHOW_NETWORK_BUTTON = 12
        const val MSG_SHOW_NETWORK_DELAY = 13
        const val MSG_SHOW_NETWORK_MESSAGE = 14
        const val MSG_SHOW_NUMBER = 20
        const val MSG_SHOW_IMAGE_1 = 1
        const val MSG_SHOW_IMAGE_2 = 2
        const val MSG_SHOW_IMAGE_3 = 3
        const val MSG_SHOW_IMAGE_4 = 4
        const val MSG_SHOW_IMAGE_5 = 5
        const val MSG_SHOW_IMAGE_6 = 6
        const val MSG_SHOW_IMAGE_7 = 7
    }
}
