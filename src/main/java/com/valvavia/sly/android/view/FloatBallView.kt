/*
 * Attaches an inflated floating ad ball, holding an image and a close button, to the bottom-right
 * of a host activity's decor view or a fragment's root view. Dragging moves it by accumulated
 * translation offsets. A short, nearly still press counts as an image click. Any other release
 * clamps the ball vertically inside the parent, bounces its horizontal translation back to zero
 * and caches the vertical offset for restoreTranslationY. Both kinds of click reach one
 * ClickListener.
 */
package com.valvavia.sly.android.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.listener.ClickListener
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import java.lang.ref.WeakReference
import kotlin.math.abs

class FloatBallView : View.OnClickListener {

    private var parentLayout: FrameLayout? = null
    private var ballLayout: FrameLayout? = null
    private var adImage: AnimViewWrapper? = null
    private var closeButton: ImageView? = null
    /**
     * Only one of activityRef and fragmentRef is set, by whichever constructor ran; once the host
     * is collected, lookups through it yield null.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var args: Bundle? = null
    private var fragmentRef: WeakReference<Fragment>? = null
    private var clickListener: ClickListener? = null

    companion object {

        private const val CLICK_TIME_LIMIT = 150        // 判定为点击的最长按下时间（毫秒） 越小 ACTION_UP 时间要求越严格
    }

    /**
     * initView must run before the two setup calls, because ballLayout and closeButton stay null
     * until inflation.
     */
    constructor(host: Activity, args: Bundle? = null) {
        activityRef = WeakReference(host)
        this.args = args

        initView()
        setupTouchListener()
        setupCloseClick()
    }

    constructor(host: Fragment, args: Bundle? = null) {
        fragmentRef = WeakReference(host)
        this.args = args

        initView()
        setupTouchListener()
        setupCloseClick()
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        clickListener = onClickListener
    }

    private fun initView() {
        // The cast yields null when the decor or fragment view is not a FrameLayout, or when the
        // fragment has no view yet; the ball is then never attached.
        parentLayout =
            (activityRef?.get()?.window?.decorView ?: fragmentRef?.get()?.view) as? FrameLayout
        // requireActivity throws if the fragment is not attached to an activity.
        val layoutInflater =
            (activityRef?.get()?: fragmentRef?.get()?.requireActivity())?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        ballLayout = layoutInflater?.inflate(R.layout.ad_float_ball_view, null) as? FrameLayout
        adImage = ballLayout?.findViewById(R.id.ad_img)
        closeButton = ballLayout?.findViewById(R.id.ad_close)

        // 设置悬浮球在父布局中的位置（右下角）
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            // The default applies when no args were passed or args carry no "bottomMargin" key.
            bottomMargin = args?.getInt("bottomMargin", SizeUtils.dp2px(156f)) ?: SizeUtils.dp2px(156f)
        }

        parentLayout?.addView(ballLayout, params)

        Log.i("AppAdFloatBall2", "initView ${parentLayout}, ${fragmentRef?.get()}")
    }

    /**
     * offsetX and offsetY hold the total translation across drags and are written back to
     * translationX/Y, so they must stay in step with the view.
     */
    private var offsetY = 0f

    private var offsetX = 0f
    private var pressTime = 0L
    /**
     * The down position is in view-local coordinates, and the view follows the finger. Pressing at
     * 20 and moving 5 px right reads 25, adding 5 to offsetX.
     */
    private var downX = 0f
    private var downY = 0f

    private var startX = 0f
    private var startY = 0f
    /**
     * Set on the first move and cleared on release; restoreTranslationY does nothing while it is
     * true.
     */
    private var dragging = false
    private var bounceAnimator: ValueAnimator? = null


    private fun setupTouchListener() {
        ballLayout?.setOnTouchListener{ v, event -> handleTouch(v, event)}
    }

    // 拖动悬浮球；松手时短按视为点击，否则纵向限制在父布局内并横向回弹
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN ->{
                // Stops a running bounce so its update listener cannot overwrite offsetX during
                // the new drag.
                bounceAnimator?.cancel()
                pressTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y

                startX = view.x
                startY = view.y
            }

            MotionEvent.ACTION_MOVE ->{
                    dragging = true
                    offsetX = offsetX + event.x - downX
                    offsetY = offsetY + event.y - downY
                    view.translationX = offsetX
                    view.translationY = offsetY
                    view.bringToFront()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->{
                dragging = false
                Log.i("drag_debug", "initDrag: ${view.translationX}, ${view.translationY}")
                // Only ACTION_UP can count as a click; view.x and view.y include translation and
                // are compared with the position saved at ACTION_DOWN.
                if (event.action == MotionEvent.ACTION_UP && isClickEvent(view.x, view.y)) {
                    Log.i("drag_debug", "initDrag: isOnClickEvent")
                    onClick(adImage)
                } else {
                    // With parent height 1000 and ball height 100, a y of 950 is 50 past 900, so
                    // offsetY drops by 50; a y of -30 raises it by 30.
                    if (view.y < 0) {
                        offsetY += abs(view.y)
                        view.translationY = offsetY
                    }
                    if (view.y > (parentLayout!!.height - view.height)) {
                        offsetY -= abs(view.y - (parentLayout!!.height - view.height))
                        view.translationY = offsetY
                    }
                    // Bounces translationX back to 0 over one second, returning the ball to its
                    // end-edge anchor.
                    bounceAnimator = getViewAnimator(view).apply {
                        duration = 1000
                        repeatCount = 0
                        interpolator = BounceInterpolator()
                        start()
                    }
                    // Only non-click releases save the offset; restoreTranslationY reads this key.
                    CacheMemoryStaticUtils.put("app_ad2_fb_translation_y", offsetY)
                }
            }
        }
        return true
    }

    private fun isClickEvent(x: Float, y: Float): Boolean {
        // All three must hold: a press under 150 ms and under 15 px of movement on each axis.
        return (System.currentTimeMillis() - pressTime < CLICK_TIME_LIMIT &&
                abs(x - startX) < 15 &&  // 位移小于 15 像素
                abs(y - startY) < 15)
    }


    private fun getViewAnimator(view: View): ValueAnimator {
        val valueAnimator = ValueAnimator.ofInt(view.translationX.toInt(), 0)
        valueAnimator.addUpdateListener { animation ->
            offsetX = (animation.animatedValue as Int).toFloat()
            view.translationX = offsetX
        }
        return valueAnimator
    }

    private fun setupCloseClick() {
        closeButton?.setOnClickListener(this)
    }

    /**
     * Receives close-button clicks with closeButton and touch clicks with adImage, so listeners
     * tell them apart by the view.
     */
    override fun onClick(view: View?) {
        clickListener?.onClick(view)
    }

    fun restoreTranslationY() {
        // -1f marks an absent entry, so a stored offset of exactly -1f is ignored.
        val translationY = CacheMemoryStaticUtils.get("app_ad2_fb_translation_y", -1f)
        if (!dragging && translationY != -1f && translationY != offsetY) {
            offsetY = translationY!!
            ballLayout?.translationY = offsetY
        }
    }

    fun loadImage(url: String?) {
        GlideImageLoader.getInstance().loadImage(adImage, activityRef?.get()?: fragmentRef?.get()?.context, url,
            0)
    }

    fun show() {
        ballLayout?.visibility = View.VISIBLE
    }

    fun hide() {
        ballLayout?.visibility = View.GONE
    }

    fun showAdIfAvailable() {
        // Visibility changes only when args carry an ad_url string.
        if (args?.getString("ad_url") != null) {
            show()
        }
    }

    fun hideAdIfAvailable() {
        if (args?.getString("ad_url") != null) {
            hide()
        }
    }

    fun removeFromParent() {
        parentLayout?.removeView(ballLayout)
    }

}
