/*
 * Adds a draggable floating ball to the activity's content frame, anchored top-left or top-right
 * by margins, and tucks it half off the edge after a period with no touches. Touches on the ball
 * area move the whole root view by translation. On release the ball is clamped vertically, bounced
 * back horizontally, its enabled menu rows are reshown, and a delayed MSG_HIDE is posted.
 * AutoHideHandler runs that message on the main thread, hiding the background and rows and calling
 * tuckBall, which slides the ball and fades it to 0.4 alpha. A new press removes any pending
 * MSG_HIDE and restores alpha 1, and show() treats alpha 1 as "not tucked".
 */
package com.valvavia.sly.android.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.format.DateUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.SharedPreferenceUtil
import kotlin.math.abs
import listener.OnMyClickListener

/**
 * 可拖动的悬浮球，无操作一段时间后自动收缩到边缘
 */
class FloatBallRightView(private val activity: Activity, private val isLeftBall: Boolean = false) : View.OnClickListener {

    /**
     * These three lists are parallel: updateItem finds a row's position in ids and uses the same
     * index to pick its icon and name view ids.
     */
    val ids: List<Int> by lazy { listOf(R.id.item_ll1, R.id.item_ll2) }
    val idsIcon: List<Int> by lazy { listOf(R.id.item_icon1, R.id.item_icon2) }
    val idsName: List<Int> by lazy { listOf(R.id.item_name1, R.id.item_name2) }
    /**
     * Hold the accumulated drag offset; the view's translationY is only ever set from
     * translationY, while translationX is reread from the view on each press.
     */
    private var translationX = 0f
    private var translationY = 0f
    var rootView: View? = null
    private var container: FrameLayout? = null
    private var downRawX = 0f // 按下时触点在视图内的坐标
    private var downRawY = 0f // 按下时触点在视图内的坐标

    /**
     * Position of the root view at press time, compared with its position at release by isTapAt.
     */
    private var downViewX = 0f    // 按下时视图的X位置
    private var downViewY = 0f
    var item1Enabled: Boolean = false   //菜单1是否可用
    var item2Enabled: Boolean = false   //菜单2是否可用

    private var downTime = 0L

    /**
     * Kept so the next press can cancel a bounce still running; otherwise its updates would keep
     * overwriting translationX during the new drag.
     */
    private var bounceAnimator: ValueAnimator? = null

    /**
     * Bound to the main looper, so the hide work touches views on the UI thread.
     */
    private val handler = AutoHideHandler(this, Looper.getMainLooper())

    private var onMyClickListener: OnMyClickListener? = null

    /**
     * inflateView must run first because the other two look up children of rootView; setupTouch
     * returns early if rootView is null.
     */
    init {
        inflateView()
        setupTouch()
        bindClickListeners()
    }

    fun setOnMyClickListener(onClickListener: OnMyClickListener) {
        onMyClickListener = onClickListener
    }

    /**
     * Row clicks all go through onClick to onMyClickListener, which is read at click time, so the
     * listener may be set after construction.
     */
    private fun bindClickListeners() {
        rootView?.findViewById<View>(R.id.item_ll)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.item_ll1)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.item_ll2)?.setOnClickListener(this)
    }

    private fun inflateView() {
        container = activity.findViewById(android.R.id.content)
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the params built below decide placement; addView puts the
        // ball last in the content frame, drawing it above existing children.
        rootView = inflater.inflate(R.layout.float_ball_right_view, null)

        // 创建 FrameLayout.LayoutParams 并设置 gravity
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        if (isLeftBall) {
            params.gravity = Gravity.TOP or Gravity.LEFT
            params.topMargin = activity.resources.getDimensionPixelOffset(R.dimen.fb_right_top_margin)
            // The left ball reuses the right-margin dimension, so both sides sit the same distance
            // from their edge.
            params.leftMargin = activity.resources.getDimensionPixelOffset(R.dimen.fb_right_right_margin)
        } else {
            params.gravity = Gravity.TOP or Gravity.RIGHT
            params.topMargin = activity.resources.getDimensionPixelOffset(R.dimen.fb_right_top_margin)
            params.rightMargin = activity.resources.getDimensionPixelOffset(R.dimen.fb_right_right_margin)
        }
        // The live badge is shown and its Lottie animation looped forever only when hosted by a
        // BaseRoomActivity.
        if(activity is BaseRoomActivity){
            rootView?.findViewById<View>(R.id.float_live_fl)?.visibility = View.VISIBLE
            rootView?.findViewById<LottieAnimationView>(R.id.float_live_lottie)?.apply {
                repeatCount = ValueAnimator.INFINITE
                playAnimation()
            }
        }else{
            rootView?.findViewById<View>(R.id.float_live_fl)?.visibility = View.GONE
        }
        container?.addView(rootView, params)
    }

    /**
     * The bounce animator yields Int values, so the ball returns in whole-pixel steps; the field
     * is updated too so it matches the view.
     */
    private fun updateTranslation(rootView:View, animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        this.translationX = value.toFloat()
        rootView.translationX = translationX
    }

    fun loadGameLogo(url:String?) {
        GlideImageLoader.getInstance().loadImage(activity, url, rootView?.findViewById(R.id.game_logo_img))
    }

    private class AutoHideHandler(
        private val owner: FloatBallRightView,
        loop: Looper
    ) : Handler(loop) {
        override fun handleMessage(msg: Message) {
            // Rows hidden here are reshown at the end of the next release bounce, but only if
            // item1Enabled or item2Enabled is set.
            if (msg.what == FloatBallRightView.MSG_HIDE) {
                owner.rootView?.let { root ->
                    root.findViewById<View>(R.id.float_ball_bg)?.visibility = View.GONE
                    val vis1 = root.findViewById<View>(R.id.item_ll1)?.isVisible ?: false
                    if (vis1) root.findViewById<View>(R.id.item_ll1)?.visibility = View.GONE
                    val vis2 = root.findViewById<View>(R.id.item_ll2)?.isVisible ?: false
                    if (vis2) root.findViewById<View>(R.id.item_ll2)?.visibility = View.GONE
                    owner.tuckBall(root)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouch() {
        val root = rootView ?: return
        // Only the ball area starts drags; returning true consumes every event so the whole
        // gesture reaches this listener.
        root.findViewById<View>(R.id.ball_fl)?.let { ballFl ->
            ballFl.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        bounceAnimator?.cancel()
                        downTime = System.currentTimeMillis()
                        downRawX = event.x
                        downRawY = event.y
                        downViewX = root.x
                        downViewY = root.y
                        // Reread because tuckBall animates the view's translationX without
                        // touching the field; without this the first move would jump back.
                        translationX = root.translationX
                        root.alpha = 1f
                        // Removing the pending hide keeps the ball from tucking mid-drag; release
                        // schedules a fresh one.
                        handler.removeMessages(MSG_HIDE)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val x = event.x
                        val y = event.y
                        // event.x is local to the moving view, so x - downRawX is the movement
                        // since the last shift: press at 20, finger moves 10 right gives x=30 and
                        // +10; the view moves 10, so the same finger position next reads 20 and
                        // adds 0.
                        translationX = translationX + x - downRawX
                        translationY = translationY + y - downRawY
                        root.translationX = translationX
                        root.translationY = translationY
                        root.bringToFront()    // 触摸时拉到前面
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        Log.i("FloatBallView", "initDrag: downX:$downViewX, downY:$downViewY, x:${root.x}, y:${root.y}")
                        // ① 点击/拖动判定
                        if (event.actionMasked == MotionEvent.ACTION_UP && isTapAt(root.x, root.y)) {
                            onMyClickListener?.onClick(ballFl)
                        }
                        /** 将Y限制在容器范围内 */
                        if (root.y < 0) {
                            translationY += abs(root.y)
                            root.translationY = translationY
                        }
                        if (root.y > container!!.height - root.height) {
                            translationY -= abs(root.y - (container!!.height - root.height))
                            root.translationY = translationY
                        }
                        /** X轴回弹归位 */
                        val animator = ValueAnimator.ofInt(root.translationX.toInt(), 0)
                        animator.duration = 800
                        animator.repeatCount = 0    // 重复次数，0 表示不重复
                        animator.interpolator = BounceInterpolator()  // 设置弹性效果插值器
                        animator.addUpdateListener { updateTranslation(root, it) }
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                // The background is reshown only together with a row, so with both
                                // items disabled it stays hidden.
                                if (item1Enabled && rootView?.findViewById<View>(R.id.item_ll1)?.visibility == View.GONE) {
                                    rootView?.findViewById<View>(R.id.float_ball_bg)?.visibility = View.VISIBLE
                                    rootView?.findViewById<View>(R.id.item_ll1)?.visibility = View.VISIBLE
                                }
                                if (item2Enabled && rootView?.findViewById<View>(R.id.item_ll2)?.visibility == View.GONE) {
                                    rootView?.findViewById<View>(R.id.float_ball_bg)?.visibility = View.VISIBLE
                                    rootView?.findViewById<View>(R.id.item_ll2)?.visibility = View.VISIBLE
                                }
                                handler.sendEmptyMessageDelayed(MSG_HIDE, AUTO_HIDE_DELAY_MS)
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        bounceAnimator = animator
                        animator.start()
                    }
                }
                true
            }
        }
    }

    /**
     * Only stops a pending tuck; a ball already tucked stays tucked.
     */
    fun cancelAutoHide(){
        handler.removeMessages(MSG_HIDE)
    }

    // 暴露开启/关闭小球
    fun show() {
        rootView?.visibility = View.VISIBLE
        // A ball left at 0.4 alpha by tuckBall stays tucked here and starts no new timer.
        if (rootView?.alpha == 1f) {
            handler.sendEmptyMessageDelayed(MSG_HIDE, AUTO_HIDE_DELAY_MS)
        }
    }

    fun hide() {
        // Any pending MSG_HIDE is not removed, so it can still run and tuck the hidden ball.
        rootView?.visibility = View.GONE
    }

    fun isShowing(): Boolean {
        return rootView?.visibility == View.VISIBLE
    }

      /**
       * Reads keys iconResId, iconName and iconEnable. The enabled flag follows iconEnable for
       * either id. The ids, icons and names lists are matched by index.
       */
      fun updateItem(resId: Int, params: Bundle?) {
          // A null Bundle changes nothing; missing keys read as 0, null and false, which disables
          // the row.
          params?.apply {
            val iconResId: Int = getInt("iconResId")
            val iconName: String? = getString("iconName")
            val iconEnable: Boolean = getBoolean("iconEnable")
            when (resId) {
                R.id.item_ll1 -> item1Enabled = iconEnable
                R.id.item_ll2 -> item2Enabled = iconEnable
            }

            // An id not in ids gives -1, so no view is touched, and neither enabled flag changes.
            val index = ids.indexOf(resId)
            if (index > -1 && rootView != null) {
                rootView?.findViewById<View>(resId)?.let { itemLl ->
                    itemLl.visibility = if (iconEnable) View.VISIBLE else View.GONE
                    // Icon and name change whether the ball is fully shown or tucked.
                    run {
                        if (iconEnable) {
                            // 根据 id 设置
                            idsIcon.getOrNull(index)?.let { iconId ->
                                itemLl.findViewById<ImageView>(iconId)?.setImageResource(iconResId)
                            }
                            idsName.getOrNull(index)?.let { nameId ->
                                itemLl.findViewById<TextView>(nameId)?.text = iconName
                            }
                            // The tag keeps the icon resource id of the last enabled update;
                            // disabling leaves the old tag in place.
                            itemLl.tag = iconResId
                        }else{
                            // When disabled the row is already GONE, so only the icon's activated
                            // state is cleared.
                            idsIcon.getOrNull(index)?.let { iconId ->
                                itemLl.findViewById<ImageView>(iconId)?.isActivated = false
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Always starts from translationX 0 and alpha 1; with a ball width of 120 px the right ball
     * ends at +60 and the left one at -60, half outside its edge.
     */
    private fun tuckBall(view: View) {
        val anim = AnimatorSet()
        val tuck = if (isLeftBall) {
            val width = activity.resources.getDimension(R.dimen.fb_ball_width)
            -width / 2
        } else {
            val width = activity.resources.getDimension(R.dimen.fb_ball_width)
            width / 2
        }

        anim.duration = 300
        anim.interpolator = DecelerateInterpolator()
        anim.playTogether(
            ObjectAnimator.ofFloat(view, "translationX", 0f, tuck),
            ObjectAnimator.ofFloat(view, "alpha",        1f, 0.4f))
        anim.start()
    }

    fun triggerHide() {
        // Posts the hide at once; any delayed MSG_HIDE already queued is not removed and will tuck
        // again later.
        handler.sendEmptyMessage(MSG_HIDE)
    }

    private fun animateReveal(view: View) {
        val anim = AnimatorSet()
        val base = -activity.resources.getDimension(R.dimen.fb_ball_width) / 2

        anim.duration = 300
        anim.interpolator = DecelerateInterpolator()
        anim.playTogether(
            ObjectAnimator.ofFloat(view, "translationX", base, 0f),
            ObjectAnimator.ofFloat(view, "alpha",        0.4f, 1f))
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                handler.sendEmptyMessageDelayed(MSG_HIDE, AUTO_HIDE_DELAY_MS)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.start()
    }

    override fun onClick(v: View?) {
        // v is the clicked row, or ball_fl for a tap on the ball; for rows, the tag set by
        // updateItem carries the icon id.
        onMyClickListener?.onClick(v)
    }

    /**
     * Compares view positions, not finger positions: press at 1000 ms, release at 1120 ms after
     * moving 5 px is a tap; releasing at 1200 ms, or after 15 px on either axis, is not.
     */
    private fun isTapAt(x: Float, y: Float): Boolean {
        return System.currentTimeMillis() - downTime < CLICK_TIMEOUT_MS
                && abs(x - downViewX) < 15
                && abs(y - downViewY) < 15
    }

    fun refreshAdLabel(userId: Long) {
        // The label shows only when the sign is available and the stored click time is not today,
        // so one click hides it until the next day.
        if (SharedPreferenceUtil.isGamePopupSignAvailable(userId) && !DateUtils.isToday(SharedPreferenceUtil.getClickFbLabelTime(userId))) {
            rootView?.findViewById<View>(R.id.ad_label_img)?.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<View>(R.id.ad_label_img)?.visibility = View.GONE
        }
    }

    fun hideAdLabel(userId: Long) {
        rootView?.let {
            val labelImg = it.findViewById<View>(R.id.ad_label_img)
            // The time is saved only while the label is visible, so repeated calls do not
            // overwrite the first click time.
            if (labelImg?.isVisible == true) {
                //记录点击时间，当天不再显示广告标志
                SharedPreferenceUtil.saveClickFbLabelTime(userId, System.currentTimeMillis())
                labelImg.visibility = View.GONE
            }
        }
    }

    companion object{
        private const val AUTO_HIDE_DELAY_MS = 3000L // 无操作 3s 后收缩
        private const val MSG_HIDE = 1               // 自动收缩消息
        private const val CLICK_TIMEOUT_MS = 150     // 点击阈值
    }
}
