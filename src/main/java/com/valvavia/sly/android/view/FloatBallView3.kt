/*
 * Shows a draggable floating ball in the activity's content frame. It is pinned top-left by
 * margins and moved only through translationX/Y. A touch listener drags it, reports a short,
 * nearly still press as a click, keeps it vertically inside the parent on release, and then
 * bounces translationX back to zero. When the bounce ends, its listener posts MSG_HIDE with a
 * three-second delay; the main-looper handler then runs slideToEdge, which shifts the ball left by
 * half its width and fades it to 0.4 alpha. A new press cancels the bounce, restores full alpha
 * and drops any pending hide. avatarUrl decides whether the room avatar or the default image is
 * shown.
 */
package com.valvavia.sly.android.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import kotlin.math.abs

class FloatBallView3(private val activity: Activity) {

    companion object {
        const val MSG_HIDE = 1
        const val HIDE_DELAY_MS = 3000L
        /**
         * A press counts as a click only if it lasts under this many milliseconds and the view
         * moved less than 15 px on each axis.
         */
        const val CLICK_THRESHOLD_MS = 150
    }

    // Activity 根布局，LayoutParams 与父容器类型匹配（FrameLayout）
    private var rootLayout: FrameLayout? = null

    private val handler = FloatBallHandler(this, Looper.getMainLooper())

    var floatView: View? = null

    // 拖动状态
    private var transX = 0f
    private var transY = 0f
    /**
     * These are touch coordinates relative to the view at press time, used as the reference point
     * for move deltas.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * This is the view position at press time, compared against the position at release in
     * isClick.
     */
    private var startX = 0f
    private var startY = 0f
    private var pressTime = 0L
    /**
     * The running bounce is kept so that a new press can cancel it.
     */
    private var bounceAnimator: ValueAnimator? = null

    private var avatarUrl: String? = null
    private var clickListener: ClickListener? = null

    /**
     * setup attaches the touch listener to floatView, so it must run after initLayout has inflated
     * it.
     */
    init {
        initLayout()
        setup()
    }

    fun initLayout() {
        rootLayout = activity.findViewById<FrameLayout>(android.R.id.content)
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        floatView = inflater.inflate(R.layout.float_ball_left_view_v2, null)
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.TOP or Gravity.LEFT
        lp.topMargin = activity.resources.getDimensionPixelOffset(R.dimen.fb_right_top_margin)
        lp.leftMargin = activity.resources.getDimensionPixelOffset(R.dimen.fb_right_right_margin)
        rootLayout?.addView(floatView, lp)
    }

    /**
     * A hide is scheduled only when the ball is fully opaque; after slideToEdge (alpha 0.4) it
     * stays faded. Removing first leaves at most one pending MSG_HIDE.
     */
    fun show() {
        floatView?.visibility = View.VISIBLE
        if (floatView?.alpha == 1f) {
            handler.removeMessages(MSG_HIDE)
            handler.sendEmptyMessageDelayed(MSG_HIDE, HIDE_DELAY_MS)
        }
    }

    /**
     * Both animators start from fixed values (translationX 0, alpha 1), whatever the view's
     * current state. The pack-up drawable is set only when no avatar is shown.
     */
    fun slideToEdge(view: View) {
        val set = AnimatorSet()
        set.duration = 300
        set.interpolator = DecelerateInterpolator()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (!avatarUrl.isNullOrEmpty())return
                val img = floatView?.findViewById<ImageView>(R.id.myself_img)
                img?.setImageResource(R.drawable.fbl_myself_pack_up)
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // For example, a 60 px fb_ball_width gives -30 px, pushing half the ball past its laid-out
        // left edge.
        val travelDistance = -activity.resources.getDimension(R.dimen.fb_ball_width)/2
        set.playTogether(
            ObjectAnimator.ofFloat(view, "translationX", 0f, travelDistance),
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0.4f)
        )
        set.start()
    }

    /**
     * An empty or null url falls back to myself_img. The drawable is chosen by alpha so it matches
     * the faded state left by slideToEdge.
     */
    fun setAvatar(url: String? = null) {
        this.avatarUrl = url
        if (!url.isNullOrEmpty()) {
            floatView?.findViewById<View>(R.id.room_fl)?.visibility = View.VISIBLE
            floatView?.findViewById<ImageView>(R.id.myself_img)?.visibility = View.GONE
            val imageLoader = GlideImageLoader.getInstance()
            val imageView = floatView?.findViewById<ImageView>(R.id.room_avatar)
            imageLoader.loadImage(activity, url, imageView)
        } else {
            floatView?.findViewById<View>(R.id.room_fl)?.visibility = View.GONE
            floatView?.findViewById<ImageView>(R.id.myself_img)?.also {
                it.visibility = View.VISIBLE
                if (floatView?.alpha == 1f) {
                    it.setImageResource(R.drawable.fbl_myself_expand)
                } else {
                    it.setImageResource(R.drawable.fbl_myself_pack_up)
                }
            }
        }
    }

    fun setOnMyClickListener(listener: ClickListener) {
        this.clickListener = listener
    }

    fun removeHideMessages() {
        handler.removeMessages(MSG_HIDE)
    }

    fun hide() {
        floatView?.visibility = View.GONE
    }

    /**
     * Only VISIBLE counts. INVISIBLE, GONE or a null floatView all report false.
     */
    val isShowing: Boolean
        get() = floatView?.visibility == View.VISIBLE

    @SuppressLint("ClickableViewAccessibility")
    fun setup() {
        floatView?.setOnTouchListener { view, motion ->
            onTouch(view, motion)
        }
    }

    /**
     * Always returns true, so the view receives the whole gesture and click detection happens here
     * rather than in a click listener.
     */
    private fun onTouch(view: View, motion: MotionEvent): Boolean {
        when (motion.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // On a running animator, cancel also fires onAnimationEnd, which posts MSG_HIDE.
                // The removeMessages at the end of this branch clears that message again.
                bounceAnimator?.cancel()
                pressTime = System.currentTimeMillis()
                downX = motion.x
                downY = motion.y
                startX = view.x
                startY = view.y
                // This picks up a translation left mid-bounce or by slideToEdge (for example -30),
                // so the drag continues from where the ball is drawn.
                transX = view.translationX
                view.alpha = 1f
                if (avatarUrl.isNullOrEmpty()) {
                    view.findViewById<ImageView>(R.id.myself_img)
                        .setImageResource(R.drawable.fbl_myself_expand)
                }
                handler.removeMessages(MSG_HIDE)
            }
            MotionEvent.ACTION_MOVE -> {
                // motion.x is relative to the already moved view, so the difference is the
                // movement since the last event. Example: downX 20, the finger moves 5 px,
                // motion.x is 25, transX grows by 5, and the next event reads about 20 again.
                transX += (motion.x - downX)
                transY += (motion.y - downY)
                view.translationX = transX
                view.translationY = transY
                view.bringToFront()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // ACTION_CANCEL never reports a click but still clamps and bounces.
                if (motion.actionMasked == MotionEvent.ACTION_UP && isClick(view.x, view.y)) {
                    clickListener?.onClick(view)
                }

                // Example: view.y -12 adds 12 to transY, which puts the top edge at 0.
                if (view.y < 0f) {
                    transY += abs(view.y)
                    view.translationY = transY
                }
                // rootLayout must be non-null here. Example: root height 1000 and ball height 100
                // give maxY 900, so y 950 subtracts 50 from transY.
                val maxY = (rootLayout!!.height - view.height).toFloat()
                if (view.y > maxY) {
                    transY -= abs(view.y - maxY)
                    view.translationY = transY
                }

                // The start value is truncated to Int (for example, -30.7 becomes -30). The
                // animation ends at translationX 0, the laid-out position.
                val animator = ValueAnimator.ofInt(view.translationX.toInt(), 0)
                animator.duration = 800
                animator.repeatCount = 0
                animator.interpolator = BounceInterpolator()
                animator.addUpdateListener { updateTranslationX(view, it) }
                animator.addListener(FloatBallAnimListener(this))
                bounceAnimator = animator
                animator.start()
            }
        }
        return true
    }

    /**
     * transX is kept in step with each frame of the bounce.
     */
    private fun updateTranslationX(view: View, animator: ValueAnimator) {
        transX = (animator.animatedValue as Int).toFloat()
        view.translationX = transX
    }

    /**
     * Compares view positions, not finger positions. Example: a 100 ms press with 10 px of travel
     * is a click; a 200 ms press is not.
     */
    fun isClick(x: Float, y: Float): Boolean {
        val dt = System.currentTimeMillis() - pressTime
        val dx = abs(x - startX)
        val dy = abs(y - startY)
        return dt < CLICK_THRESHOLD_MS && dx < 15f && dy < 15f
    }

    /**
     * onAnimationEnd also runs after cancel, so a cancelled bounce still posts a hide. ACTION_DOWN
     * removes it afterwards.
     */
    class FloatBallAnimListener(private val owner: FloatBallView3) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            owner.handler.sendEmptyMessageDelayed(MSG_HIDE, HIDE_DELAY_MS)
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Runs on the main looper, so slideToEdge touches views on the UI thread.
     */
    class FloatBallHandler(private val owner: FloatBallView3, looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_HIDE) {
                owner.floatView?.let { owner.slideToEdge(it) }
            }
        }
    }
}
