/*
 * A draggable floating badge is added to the host activity's window decor, above the page content,
 * anchored to the bottom-right corner. The init block inflates the badge and then wires its touch
 * and close handlers, so those views exist before listeners are bound. Taps on the badge and
 * clicks on its close button both go to one ClickListener, which can tell them apart by the view
 * passed. Drags move the badge by translation; on release it springs back horizontally and its
 * vertical offset is kept in a process-wide memory cache so restoreTranslationY can reapply it
 * later.
 */
package com.valvavia.sly.android.view.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import app.listener.ClickListener
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.view.webp.WebPDrawable
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Holds the activity weakly; once the reference is cleared or collected, every method that reads
 * it does nothing.
 */
class H5FloatingWidget(val hostActivity: WeakReference<SlyActivity>) : View.OnClickListener {

    private var container: FrameLayout? = null
    private var floatView: FrameLayout? = null
    private var gameIcon: ImageView? = null
    private var closeButton: ImageView? = null

    /**
     * Touch state captured on ACTION_DOWN and read on ACTION_UP to tell a tap from a drag.
     */
    private var downTime: Long = 0
    private var downY: Float = 0f
    private var downX: Float = 0f
    /**
     * Accumulated translation of the badge, carried across gestures rather than reset on each
     * press.
     */
    private var offsetY: Float = 0f
    private var offsetX: Float = 0f
    private var viewDownX: Float = 0f
    private var viewDownY: Float = 0f
    private var dragging: Boolean = false
    private var bounceAnimator: ValueAnimator? = null
    private var clickListener: ClickListener? = null
    private var imageUrl: String? = null

    init {
        attachFloatView()
        bindTouchListener()
        bindCloseButton()
    }

    fun attachFloatView() {
        container = hostActivity.get()?.window?.decorView as? FrameLayout?
        // Drop any floating view left over from an earlier instance
        container?.children?.filter {
            it.id == R.id.h5_floating
        }?.forEach {
            container?.removeView(it)
        }

        // If the activity is gone, the inflater is null and every view below stays null, so the
        // later null-safe calls become no-ops.
        val inflater = hostActivity.get()?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        floatView = inflater?.inflate(R.layout.layout_float_h5, null) as? FrameLayout
        gameIcon = floatView?.findViewById(R.id.civ_game)
        closeButton = floatView?.findViewById(R.id.iv_game_close)
        floatView?.findViewById<ImageView>(R.id.h5_game_playing).apply {
            this?.setImageDrawable(
                WebPDrawable.fromResource(
                    hostActivity.get() ?: return@apply,
                    R.drawable.h5_floating
                )
            )
        }

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.BOTTOM or Gravity.END
        params.bottomMargin = SizeUtils.dp2px(170f)
        container?.addView(floatView, params)
    }

    fun bindCloseButton() {
        closeButton?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindTouchListener() {
        // Returning true consumes every event, so this listener sees the whole gesture from down
        // to up.
        floatView?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    bounceAnimator?.cancel()
                    downTime = System.currentTimeMillis()
                    downX = event.x
                    downY = event.y
                    viewDownX = v.x
                    viewDownY = v.y
                }

                MotionEvent.ACTION_MOVE -> {
                    dragging = true
                    // event.x is relative to the view, which already moved by the earlier deltas,
                    // so each difference is only the motion since the last applied translation and
                    // is summed.
                    offsetX += (event.x - downX)
                    offsetY += (event.y - downY)
                    v.translationX = offsetX
                    v.translationY = offsetY
                    v.bringToFront()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                    // A cancelled gesture is never treated as a tap, even if it was short and
                    // still.
                    if (event.action == MotionEvent.ACTION_UP && isClickGesture(v.x, v.y)) {
                        onClick(gameIcon)
                    } else {
                        // Keep the view vertically inside the container
                        if (v.y < 0) {
                            offsetY += abs(v.y)
                            v.translationY = offsetY
                        }

                        // Example: container height 2000 and view height 100 allow y up to 1900;
                        // at v.y = 1950, offsetY drops by 50.
                        if (v.y > (container!!.height - v.height)) {
                            offsetY -= abs(v.y - (container!!.height - v.height))
                            v.translationY = offsetY
                        }
                        // Bounce back to the original horizontal position
                        val animator = ValueAnimator.ofInt(v.translationX.toInt(), 0)
                        animator.duration = 1000
                        animator.repeatCount = 0
                        animator.interpolator = BounceInterpolator()
                        animator.addUpdateListener {
                            offsetX = (it.animatedValue as Int).toFloat()
                            v.translationX = offsetX
                        }
                        bounceAnimator = animator
                        animator.start()
                        CacheMemoryStaticUtils.put("app_h5_fb_translation_y", offsetY)
                    }
                }
            }

            true
        }
    }

    fun removeFloatView() {
        // Posting runs the removal on the UI thread, and clearState runs only after the view is
        // detached.
        container?.post {
            container?.removeView(floatView)
            clearState()
        }
    }

    fun hide() {
        floatView?.post { floatView?.visibility = View.GONE }
    }

    fun show() {
        floatView?.post { floatView?.visibility = View.VISIBLE }
    }

    fun clearState() {
        container = null
        floatView = null
        gameIcon = null
        closeButton = null
        clickListener = null
        hostActivity.clear()
    }

    fun setOnMyClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Returns true only when the URL differs from the stored one; the stored URL is updated even
     * when no activity is available to load the image.
     */
    fun updateImageUrl(imageUrl: String?): Boolean {
        if (!TextUtils.equals(imageUrl, this.imageUrl)) {
            hostActivity.get()?.let {
                GlideImageLoader.getInstance().loadImage(it, imageUrl, gameIcon)
            }
            this.imageUrl = imageUrl
            return true
        }

        return false
    }

    fun restoreTranslationY() {
        val translationY = CacheMemoryStaticUtils.get("app_h5_fb_translation_y", -1f)
        // -1f marks that no offset was cached; the restore is skipped mid-drag so it does not jump
        // the view under the finger.
        if (!dragging && (translationY != -1f && translationY != offsetY)) {
            offsetY = translationY
            floatView?.post { floatView?.translationY = offsetY }
        }
    }

    /**
     * A tap must finish within 150 ms and leave the view's position within 15 px on each axis of
     * where it was at ACTION_DOWN.
     */
    fun isClickGesture(currentX: Float, currentY: Float): Boolean {
        return System.currentTimeMillis() - downTime < CLICK_TIME_THRESHOLD
                && abs(currentX - viewDownX) < 15f && abs(currentY - viewDownY) < 15f
    }

    companion object {
        const val CLICK_TIME_THRESHOLD = 150
    }
}
