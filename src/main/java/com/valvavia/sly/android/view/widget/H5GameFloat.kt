/*
 * Overlays a draggable floating view on the host Activity's decor view, inflated from a layout
 * resource; its inner anim_view can show a WebP chosen through the args bundle. The touch listener
 * moves the view by raw-coordinate deltas and tells a tap from a drag by time and distance
 * thresholds. On release it clamps the view vertically inside the decor view and bounces
 * translationX back to 0. The WebP then plays, and after one second or when the WebP ends,
 * animate() tucks the view sideways with a rotation; a new touch cancels all of that pending work.
 * The final vertical offset goes into a static memory cache, from which restoreTranslationY() can
 * read it back.
 */
package com.valvavia.sly.android.view.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import app.listener.ClickListener

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.view.webp.WebPDrawable

import kotlin.math.abs

class H5GameFloat(
    private val host: Activity,
    @LayoutRes private val layoutRes: Int,
    private val layoutParams: ViewGroup.LayoutParams? = null,
    val args: Bundle? = null,
) : View.OnClickListener {
    private var decorView: FrameLayout? = null
    private var floatView: ViewGroup? = null
    /**
     * Inner view that carries the resting rotation, so the outer floatView can be reset to 0 after
     * each rotation animation.
     */
    private var animView: AnimViewWrapper? = null
    /**
     * Only set when args has srcType "webp"; otherwise it stays null and every start, stop and
     * callback call on it does nothing.
     */
    private var webpDrawable: WebPDrawable? = null

    /**
     * Set on ACTION_DOWN and used with downRawX/downRawY by both the move test and isClickAt, with
     * thresholds of 150 ms and 20 px.
     */
    private var downTime = 0L
    private var hasMoved = false
    /**
     * Position of the previous event, so each move adds only the delta since the last event, not
     * since the down.
     */
    private var lastRawY = 0f
    private var lastRawX = 0f
    /**
     * Accumulated offsets written to the view; translationX is re-read from the view on every down
     * because animations change it in between.
     */
    private var translationY = 0f
    private var translationX = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * True from the first move until up or cancel; restoreTranslationY does nothing while it is
     * set.
     */
    private var dragging = false
    private var bounceAnimator: ValueAnimator? = null

    private var clickListener: ClickListener? = null
    /**
     * Single Rect reused for every gesture-exclusion update.
     */
    private val systemGestureRect by lazy {
        listOf(Rect())
    }

    private fun inflateView() {
        // The cast requires the window's decor view to be a FrameLayout.
        decorView = (host.window.decorView as FrameLayout)
        val inflate =
            host.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the root's XML layout params are dropped; the root must be a
        // FrameLayout or the cast throws.
        floatView = inflate.inflate(layoutRes, null) as FrameLayout?
        floatView?.let {
            animView = it.findViewById<AnimViewWrapper>(R.id.anim_view)?.also {
                // For srcType "webp", the wrapper's inner view is treated as an ImageView and
                // given the WebP decoded from the drawableId resource.
                args?.let { b ->
                    when (b.getString("srcType")) {
                        "webp" -> {
                            (it.getView() as ImageView?)?.let { image ->
                                webpDrawable =
                                    WebPDrawable.fromResource(image.context, b.getInt("drawableId"))
                                image.setImageDrawable(webpDrawable)
                            }

                        }
                    }
                }

            }
        }
        // Without explicit layoutParams the view gets the container's default params.
        if (layoutParams != null) decorView?.addView(floatView, layoutParams) else decorView?.addView(floatView)
    }

    /**
     * Taps reach this listener through onClick, with animView as the clicked view.
     */
    fun setOnMyClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * The default -1f means nothing is cached, so a stored value of exactly -1f is also ignored.
     */
    fun restoreTranslationY() {
        val floatEndTranslationY = CacheMemoryStaticUtils.get("float_end_side_translation_y", -1f)
        if (!dragging && floatEndTranslationY != -1f && floatEndTranslationY != translationY) {
            translationY = floatEndTranslationY!!
            floatView?.translationY = translationY
        }
    }

    /**
     * Unregistering first stops a finishing WebP from starting the tuck animation on a detached
     * view.
     */
    fun remove() {
        webpDrawable?.unregisterAnimationCallback(animationCallback)
        decorView?.removeView(floatView)
    }

    /**
     * The view stays attached and keeps its position; show() makes it visible again.
     */
    fun hide() {
        webpDrawable?.unregisterAnimationCallback(animationCallback)
        floatView?.visibility = View.GONE
    }

    fun show() {
        floatView?.visibility = View.VISIBLE
    }

    /**
     * Order matters: setupDrag attaches its listener to floatView, so inflation must come first;
     * if inflation yields null, no touch handling is installed.
     */
    init {
        inflateView()
        setupDrag()
        init()
    }

    fun init() {
    }

    /**
     * Lets GlideImageLoader put a URL image into animView instead of, or over, the WebP.
     */
    fun loadImage(url: String?) {
        GlideImageLoader.getInstance().displayImage(animView, host, url)
    }

    /**
     * Bundle floats use Float.MIN_VALUE (the smallest positive float) as "absent", so only
     * strictly positive rotation, translationX or animDuration count; a rotation of 0 or a
     * negative translationX is ignored. Without a positive animDuration the values are applied at
     * once.
     */
    fun animate(bundle: Bundle? = null) {
        floatView?.let {
            val hasDuration = bundle?.getFloat("animDuration", Float.MIN_VALUE)?.let {
                it > Float.MIN_VALUE
            } ?: false

            val runBundle = Runnable {
                applyBundle(bundle, it)
            }

            if (hasDuration) {
                if (bundle?.getFloat("animDuration", Float.MIN_VALUE)!! > Float.MIN_VALUE) {
                    animator = it.animate().setDuration(
                        (bundle.getFloat("animDuration", Float.MIN_VALUE)).toLong()
                    )
                    // Tells the end action whether to hand the final rotation over to animView.
                    var hasRotation = false
                    bundle.getFloat("rotation", Float.MIN_VALUE).also { rotation ->
                        if (rotation > Float.MIN_VALUE) {
                            // 目标为315度且两个视图已处于对应角度时，不再重复旋转
                            if (rotation == 315f) {
                                if (animView?.rotation == 315f && it.rotation == 0f) {
                                    return@also
                                }
                                if (animView?.rotation == 0f && it.rotation == 315f) {
                                    return@also
                                }
                            }
                            // The current outer rotation moves into animView and the outer view
                            // restarts at 360, so a target of 315 animates 360→315, a 45°
                            // counter-clockwise turn.
                            animView?.rotation = it.rotation
                            it.rotation = 360f
                            hasRotation = true
                            animator = animator?.rotation(rotation)
                        }
                    }
                    bundle.getFloat(
                        "translationX",
                        Float.MIN_VALUE
                    ).also { translationX ->
                        if (translationX > Float.MIN_VALUE) {
                            animator = animator?.translationX((translationX).toFloat())
                        }
                    }
                    // Alpha uses -1f as its default, so an alpha of 0 can still be animated.
                    bundle.getFloat("alpha", -1f).also { alpha ->
                        if (alpha > -1f) {
                            animator = animator?.alpha(alpha)
                        }
                    }

                    // The end action copies the outer rotation into animView, zeroes the outer
                    // rotation and restarts the WebP if it is not already running.
                    animator?.withEndAction {
                        applyRotationEnd(hasRotation, this@H5GameFloat, it)
                    }?.start()


                }
            } else {
                runBundle.run()
                // 无动画时直接应用参数，旋转角度交给内部的 animView
                animView?.rotation = it.rotation
                it.rotation = 0f
            }
        }
    }

    /**
     * When the WebP animation ends, tuck the ball away: rotate to 315, shift by SizeUtils.dp2px(52f), over
     * 300 ms.
     */
    val animationCallback: Animatable2Compat.AnimationCallback =
        object : Animatable2Compat.AnimationCallback() {
            // Registered on every ACTION_DOWN, so this fires when the WebP started after release
            // finishes playing.
            override fun onAnimationEnd(drawable: Drawable?) {
                Bundle().apply {
                    putFloat("rotation", 315f)
                    putFloat("translationX", SizeUtils.dp2px(52f).toFloat())
                    putFloat("animDuration", 300f)
                }.also {
                    animate(it)
                }
            }
        }

    /**
     * Kept so ACTION_DOWN can cancel the running tuck animation.
     */
    var animator: ViewPropertyAnimator? = null

    /** 处理悬浮球的拖动、贴边与点击 */
    private fun setupDrag() {
        Log.i("wwj", "initDrag--- $floatView")
        // Returns true for every event, so the view consumes the whole gesture and nothing below
        // it gets touches.
        floatView?.setOnTouchListener { view, event ->
            when (event.action) {
                // A grab freezes the ball in place: the pending tuck, the bounce and the property
                // animation are cancelled and the WebP is stopped.
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    downRawX = event.rawX
                    downRawY = event.rawY
                    floatView?.removeCallbacks(animationEndRunnable)
                    bounceAnimator?.cancel()
                    animator?.cancel()
                    translationX = view.translationX
                    view.clearAnimation()
                    webpDrawable?.stop()
                    webpDrawable?.registerAnimationCallback(animationCallback)
                    hasMoved = false
                }

                MotionEvent.ACTION_MOVE -> {
                    dragging = true
                    translationX += event.rawX - lastRawX
                    translationY += event.rawY - lastRawY
                    // A drag starts after 150 ms, or after 20 px on either axis; e.g. 10 px after
                    // 200 ms counts. Until then the deltas build up without being applied, so the
                    // first visible move catches up all at once.
                    hasMoved =
                        System.currentTimeMillis() - downTime >= 150L || abs(event.rawX - downRawX) >= 20f || abs(
                            event.rawY - downRawY
                        ) >= 20f
                    if (hasMoved) {
                        view.translationX = translationX
                        view.translationY = translationY
                        view.alpha = 1f
                        animView?.rotation = 0f
                    }
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                }

                MotionEvent.ACTION_UP -> {
                    dragging = false
                    if (isClickAt(event.rawX, event.rawY)) {
                        Log.i("wwj", "initDrag: isOnClickEvent")
                        onClick(animView)
                    } else {
                        view.alpha = 1f
                        animView?.rotation = 0f
                        // A negative y means the view sticks out above the decor top; e.g. y = -30
                        // adds 30 to translationY.
                        if (view.y < 0) {
                            translationY += abs(view.y)
                            view.translationY = translationY
                        }
                        // E.g. a decor of 2000 and a view of 200 give maxY 1800; a view at y 1850
                        // moves up by 50.
                        val maxY = (decorView!!.height - view.height).toFloat()
                        if (view.y > maxY) {
                            translationY -= abs(view.y - maxY)
                            view.translationY = translationY
                        }
                        webpDrawable?.start()
                        // The tuck runs after one second even if the WebP has not ended by then.
                        floatView?.postDelayed(animationEndRunnable, 1000)

                        // Bounces translationX from its current whole-pixel value back to 0 over
                        // one second; the fractional part is dropped.
                        val animator = ValueAnimator.ofInt(view.translationX.toInt(), 0)
                        animator.duration = 1000
                        animator.repeatCount = 0
                        animator.interpolator = BounceInterpolator()
                        bounceAnimator = animator
                        animator.addUpdateListener { animation -> onAnimatorUpdate(view, animation) }
                        animator.start().run {
                            animator.addListener(GestureRectListener(view = view))
                        }
                        // Only stored after a drag, never after a tap.
                        CacheMemoryStaticUtils.put(
                            "float_end_side_translation_y",
                            translationY
                        )
                    }
                }

                // A cancelled gesture gets no clamping or bounce; it only restarts the WebP and
                // schedules the tuck.
                MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                    webpDrawable?.start()
                    floatView?.postDelayed(animationEndRunnable, 1000)
                }
            }
            true
        }
    }

    /**
     * Runs the same tuck as a WebP end, posted one second after release.
     */
    val animationEndRunnable = Runnable {
        animationCallback.onAnimationEnd(webpDrawable)
    }

    /**
     * Keeps the field in step with the bounce, so a drag that interrupts it continues from the
     * bounced position.
     */
    private fun onAnimatorUpdate(v: View, animation: ValueAnimator) {
        translationX = (animation.animatedValue as Int).toFloat()
        v.translationX = translationX
    }

    /**
     * The exact opposite of the move test: under 150 ms and under 20 px on both axes.
     */
    private fun isClickAt(rawX: Float, rawY: Float): Boolean {
        return ((System.currentTimeMillis() - downTime) < 150
                && (abs((rawX - downRawX)) < 20
                && abs((rawY - downRawY)) < 20))
    }

    override fun onClick(v: View?) {
        Log.i("wwj", "onClick $v")
        clickListener?.onClick(v)
    }

    /** 贴边动画结束后，把悬浮球所在区域排除出系统手势区域 */
    inner class GestureRectListener(private val view: View) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        /**
         * The rect is in the view's own coordinates and extends 50 px above and below it; a
         * 100×100 view gives (0, -50, 100, 150).
         */
        override fun onAnimationEnd(animation: Animator) {
            systemGestureRect.also { rects ->
                rects.getOrNull(0)?.also {
                    it.set(
                        0,
                        -50,
                        view.width,
                        view.height + 50
                    )
                }
                ViewCompat.setSystemGestureExclusionRects(view, rects)
            }
        }

        /**
         * Applied on cancel too, so an interrupted bounce still updates the excluded area.
         */
        override fun onAnimationCancel(animation: Animator) {
            systemGestureRect.also { rects ->
                rects.getOrNull(0)?.also {
                    it.set(
                        0,
                        -50,
                        view.width,
                        view.height + 50
                    )
                }
                ViewCompat.setSystemGestureExclusionRects(view, rects)
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    companion object {
        /**
         * Elevation, rotation and translationX apply only when strictly positive, while topMargin
         * (default Int.MIN_VALUE) accepts 0 and negative values. Reassigning layoutParams makes
         * the margin take effect.
         */
        private fun applyBundle(
            bundle: Bundle?,
            it: View
        ) {
            bundle?.getFloat("elevation", Float.MIN_VALUE)?.also { elevation ->
                if (elevation > Float.MIN_VALUE) {
                    it.elevation = elevation
                }
            }
            bundle?.getFloat("rotation", Float.MIN_VALUE)?.also { rotation ->
                if (rotation > Float.MIN_VALUE) {
                    it.rotation = rotation
                }
            }
            bundle?.getFloat("translationX", Float.MIN_VALUE)?.also { translationX ->
                if (translationX > Float.MIN_VALUE) {
                    it.translationX = translationX
                }
            }
            (it.layoutParams as? ViewGroup.MarginLayoutParams).also { lp ->
                bundle?.getInt("topMargin", Int.MIN_VALUE)?.also { topMargin ->
                    if (topMargin > Int.MIN_VALUE) {
                        lp?.topMargin = topMargin
                    }
                }
                it.layoutParams = lp
            }
        }

        /**
         * Kept static, so it receives the float instance explicitly.
         */
        private fun applyRotationEnd(
            hasRotation: Boolean,
            it: H5GameFloat,
            receiver: ViewGroup
        ) {
            if (hasRotation) {
                it.animView?.rotation = receiver.rotation
                receiver.rotation = 0f
            }
            // The check avoids restarting a WebP that is already playing.
            if (it.webpDrawable?.isRunning != true) {
                it.webpDrawable?.start()
            }
        }

    }
}
