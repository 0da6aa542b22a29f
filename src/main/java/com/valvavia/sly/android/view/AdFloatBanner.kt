/*
 * Builds a floating banner from a layout and attaches it to the activity's decor view at the
 * bottom-end corner, raised above the navigation bar when that bar is visible. Dragging only works
 * once setupDragListener has been called. It then moves the banner with the finger and treats a
 * short press with little movement as a click. On release it keeps the banner inside the root's
 * height and bounces its horizontal offset back to zero. The final vertical offset is stored in an
 * in-memory cache, and restorePosition reads it back. Close-button taps and click gestures both go
 * to the one ClickListener.
 */
package com.valvavia.sly.android.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.GravityCompat
import app.listener.ClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.BarUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import kotlin.math.abs

class AdFloatBanner(val activity: Activity) : View.OnClickListener {
    private var rootView: FrameLayout? = null
    var bannerView: FrameLayout? = null
    private var animView: AnimViewWrapper? = null
    private var closeButton: ImageView? = null
    /**
     * Time and pointer position of the last ACTION_DOWN. The pointer position is relative to the
     * view.
     */
    private var downTime: Long = 0L
    private var downX: Float = 0.0f
    private var downY: Float = 0.0f
    /**
     * Running offsets that are copied onto the view's translation.
     */
    private var translationX = 0.0f
    private var translationY = 0.0f
    /**
     * The view's position at ACTION_DOWN, used only for the click test.
     */
    private var startX: Float = 0.0f
    private var startY: Float = 0.0f
    /**
     * True between a move and the release. While it is true, restorePosition does nothing.
     */
    private var dragging = false
    private var bounceAnimator: ValueAnimator? = null
    private var clickListener: ClickListener? = null

    init {
        addBannerToWindow()
        setupCloseButton()
    }

    private fun addBannerToWindow() {
        this.rootView = this.activity.window.decorView as FrameLayout
        val inflater = this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("ResourceType") val itemView: FrameLayout? =
            inflater
                .inflate(R.layout.ad_float_ball_banner_view, null) as FrameLayout?
        this.bannerView = itemView
        this.closeButton = itemView?.findViewById(R.id.ad_close)
        // -2 is WRAP_CONTENT for both width and height.
        val layoutParams =
            FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = GravityCompat.END or Gravity.BOTTOM
        // The margin is the party-room dimension inside PartyRoomActivity and the default one
        // elsewhere, plus the nav bar height when the bar is shown.
        layoutParams.bottomMargin = this.activity.resources.run {
            this.getDimensionPixelSize(if (activity is PartyRoomActivity) R.dimen.room_ad_banner_party_margin_bottom else R.dimen.room_ad_banner_margin_bottom) + (if (BarUtils.isNavBarVisible(
                    activity
                )
            ) BarUtils.getNavBarHeight() else 0)
        }

        this.rootView?.addView(this.bannerView, layoutParams)
    }

    fun restorePosition() {
        // -1.0f means nothing was stored. The view is only touched when the cached value differs
        // from the current offset.
        val tmp = CacheMemoryStaticUtils.get("app_ad_fb_translation_y", -1.0f)
        if (!dragging && tmp != -1.0f && tmp != translationY) {
            translationY = tmp!!
            bannerView?.translationY = translationY
        }
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        clickListener = onClickListener
    }


    private fun setupCloseButton() {
        this.closeButton?.setOnClickListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupDragListener() {
        bannerView?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops a running bounce so its updates don't overwrite translationX during
                    // the new drag.
                    bounceAnimator?.cancel()
                    downTime = System.currentTimeMillis()
                    downX = event.x
                    downY = event.y
                    startX = v.x
                    startY = v.y
                }
                MotionEvent.ACTION_MOVE -> {
                    dragging = true
                    // event.x is relative to the view, and the view moves with each update. For
                    // example, down at x=20 and a move to x=25 adds 5, which puts the finger back
                    // at x=20 in view terms. Each delta therefore adds to the offset.
                    translationX = translationX + event.x - downX
                    translationY = translationY + event.y - downY
                    v.translationX = translationX
                    v.translationY = translationY
                    v.bringToFront()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                    Log.i("jdoe", "initDrag: ${v.translationX}, ${v.translationY}")
                    // Only ACTION_UP can count as a click. ACTION_CANCEL always takes the settle
                    // path.
                    if (event.action == MotionEvent.ACTION_UP && isClickGesture(v.x, v.y)) {
                        Log.i("jdoe", "initDrag: isOnClickEvent")
                        onClick(animView)
                    } else {
                        // If the top edge is above the root, the overshoot is added back. For
                        // example, y=-30 adds 30, so y becomes 0.
                        if (v.y < 0) {
                            translationY += abs(v.y)
                            v.translationY = translationY
                        }
                        // With a root height of 2000 and a view height of 200, maxY is 1800. A y
                        // of 1850 then pulls translationY back by 50.
                        val maxY = (rootView!!.height - v.height).toFloat()
                        if (v.y > maxY) {
                            translationY -= abs(v.y - maxY)
                            v.translationY = translationY
                        }
                        // Animates the X offset, truncated to an Int, back to 0 with a bounce over
                        // 1000 ms. The next ACTION_DOWN cancels it through bounceAnimator.
                        val animator = ValueAnimator.ofInt(v.translationX.toInt(), 0)
                        animator.duration = 1000
                        animator.repeatCount = 0
                        animator.interpolator = BounceInterpolator()
                        animator.addUpdateListener {
                            translationX = (it.animatedValue as Int).toFloat()
                            v.translationX = translationX
                        }
                        bounceAnimator = animator
                        animator.start()
                        // Only Y is cached, because X always returns to zero.
                        CacheMemoryStaticUtils.put("app_ad_fb_translation_y", translationY)
                    }
                }
                else -> {
                }

            }
            // Every event is consumed, so the view's own click handling never runs.
            true
        }
    }

    /**
     * A click needs a press under 150 ms and a movement under 15 px on each axis. A 100 ms press
     * that moved 10 px qualifies; one that moved 20 px does not.
     */
    private fun isClickGesture(endX: Float, endY: Float): Boolean {
        (System.currentTimeMillis() - downTime < CLICK_DURATION_MS &&
                abs(endX - startX) < 15 &&
                abs(endY - startY) < 15).let {
            return it
        }

    }

    fun removeBanner() {
        rootView?.removeView(bannerView)
    }

    fun showBanner() {
        bannerView?.visibility = View.VISIBLE
    }

    fun hideBanner() {
        bannerView?.visibility = View.GONE
    }

    companion object {
        private const val CLICK_DURATION_MS: Int = 150

    }

    /**
     * Does nothing if no listener has been set.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }
}
