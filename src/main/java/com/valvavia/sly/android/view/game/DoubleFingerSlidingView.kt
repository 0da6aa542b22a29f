/*
 * Shows a scrollable content panel with a looping two-finger hint animation on top, and scrolls
 * that panel only through two-finger vertical drags, because every touch is intercepted before the
 * ScrollView can see it. The first two-finger press marks the view active and removes the hint;
 * each move then shifts the ScrollView by twice the change in the fingers' midpoint. A view-tree
 * scroll listener, registered while attached, checks after each scroll whether the bottom is
 * visible and, once per activation, rewinds the panel and calls onNextStep half a second later.
 * reset and setVisibility(VISIBLE) clear that once-only state so the step can fire again.
 */
package com.valvavia.sly.android.view.game

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView
import com.airbnb.lottie.LottieAnimationView
import com.valvavia.sly.android.R

class DoubleFingerSlidingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var scrollView: ScrollView? = null
    private var lastTouchY = 0f
    private var isDoubleFingerScrolling = false
    private var hasReachedBottom = false // 标记是否已到达底部
    /**
     * Set only by a two-finger press, so reaching the bottom before the user has made the gesture
     * never triggers onNextStep.
     */
    private var isActive = false

    /**
     * Fires for any scroll in this window's view tree, not just the ScrollView, so checkScrollEnd
     * re-measures positions each time.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        scrollView?.let { checkScrollEnd(it, this) }
    }

    private val doubleFingerAnim by lazy {
        LottieAnimationView(context).apply {
            setAnimation(R.raw.lottie_double_finger_anim)
            // A repeat count of -1 makes the hint loop until it is removed from the layout.
            repeatCount = -1
            playAnimation()
        }
    }

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.StMousePointer,
            0, 0
        )
        // Reads the first attribute of the StMousePointer styleable as the content's top offset,
        // defaulting to 0 when unset.
        val contentTopMargin = typedArray.getDimensionPixelSize(0, 0)
        // 加载滚动内容布局
        val scrollContent = LayoutInflater.from(context)
            .inflate(R.layout.double_finger_sliding_view, null)
        
        // 获取 ScrollView 实例
        scrollView = scrollContent.findViewById(R.id.target_sv)

        // 添加滚动内容到布局
        val scrollParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = contentTopMargin
        }
        addView(scrollContent, scrollParams)

        // 初始化并添加手指动画
        val animParams = LayoutParams(
            typedArray.resources.getDimensionPixelSize(R.dimen.dimen_160),
            typedArray.resources.getDimensionPixelSize(R.dimen.dimen_110)
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = typedArray.resources
                .getDimensionPixelSize(R.dimen.double_finger_sliding_top_dimen)
            leftMargin = typedArray.resources
                .getDimensionPixelSize(R.dimen.double_finger_sliding_left_dimen)
        }
        // The first access of the lazy property here creates the animation and starts it playing.
        addView(doubleFingerAnim, animParams)
        typedArray.recycle()
    }

    // 检查是否到达底部
    private fun checkScrollEnd(scroll: ScrollView, slidingView: DoubleFingerSlidingView) {
        val scrollY = scroll.scrollY
        val height = scroll.height
        // Relies on the ScrollView having a child; with height 600 and content 1000, for example,
        // the bottom counts as reached once scrollY is at least 400.
        val contentHeight = scroll.getChildAt(0).height
        
        // 检查是否滚动到底部
        if (scrollY + height >= contentHeight) {
            if (slidingView.isActive && !slidingView.hasReachedBottom) { // 只在未触发时执行
                slidingView.hasReachedBottom = true
                // The scroll back to the top inside this block fires the listener again, but
                // hasReachedBottom stays true, so it cannot re-trigger until reset or
                // setVisibility(VISIBLE).
                slidingView.postDelayed({
                    // 使用 postDelayed 延迟执行
                    scroll.scrollTo(0, 0)
                    slidingView.onNextStep?.invoke()
                }, 500)
            }
        }
    }

    fun reset(){
        scrollView?.scrollTo(0,0)
        hasReachedBottom = false
        isActive = false
        isDoubleFingerScrolling = false
        // The hint is removed on the first two-finger press, so it is re-added with the same
        // layout as in initView before playback restarts.
        if (doubleFingerAnim.parent==null){
            val animParams = LayoutParams(
                resources.getDimensionPixelSize(R.dimen.dimen_160),
                resources.getDimensionPixelSize(R.dimen.dimen_110)
            ).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = resources
                    .getDimensionPixelSize(R.dimen.double_finger_sliding_top_dimen)
                leftMargin = resources
                    .getDimensionPixelSize(R.dimen.double_finger_sliding_left_dimen)
            }
            addView(doubleFingerAnim, animParams)
        }
        doubleFingerAnim.playAnimation()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> { // 双指触摸
                // Only exactly two pointers start the gesture; a third finger going down does not
                // re-start it.
                if (event.pointerCount == 2) {
                    // 记录双指中心点的初始位置
                    lastTouchY = (event.getY(0) + event.getY(1)) / 2
                    isDoubleFingerScrolling = true
                    isActive = true
                    removeView(doubleFingerAnim)
                }
            }

            MotionEvent.ACTION_MOVE -> {

                if (event.pointerCount == 2 && isDoubleFingerScrolling) {
                    // 计算双指中心点的移动距离
                    val currentY = (event.getY(0) + event.getY(1)) / 2
                    // Example: the midpoint moving from 400 to 350 gives deltaY -100, so scrollY
                    // grows by 100 and the content follows the fingers upward.
                    val deltaY = ((currentY - lastTouchY) * scrollScale).toInt()
                    
                    // 向上滑动（手指向上移动）时，scrollY应该增加
                    val newScrollY = ((scrollView?.scrollY ?: 0) - deltaY).coerceAtLeast(0)
                    
                    // 滚动ScrollView
                    scrollView?.scrollTo(0, newScrollY)
                    
                    // Storing the midpoint makes each move relative to the previous event rather
                    // than to the gesture start.
                    lastTouchY = currentY
                }
            }

            // Lifting any finger ends the gesture; scrolling resumes only after a new
            // second-finger press.
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDoubleFingerScrolling = false
            }
        }
        // Consuming every event keeps the moves and pointer events of the gesture arriving here.
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 设置 ScrollView 滚动监听器
        viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onDetachedFromWindow()
    }

    /**
     * Because this always returns true, children including the ScrollView never receive touches
     * and move only through the scrollTo calls in this class.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true  // 总是拦截事件
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // Showing the view again re-arms the bottom check, but unlike reset it neither rewinds
            // the scroll nor restores the hint animation.
            hasReachedBottom = false
            isActive = false
        }
    }

    var onNextStep:(()->Unit)?=null

    /**
     * Multiplier on finger movement, so the content scrolls twice as far as the fingers travel.
     */
    private val scrollScale = 2f
}
