/*
 * A guided tutorial in which touch drags act like a trackpad, moving an on-screen pointer relative
 * to the finger. The tutorial runs through steps 1 to 4, stored in mStepIndex. In step 1, a tap
 * while the pointer sits fully inside targetRect moves to step 2. In step 2, an external
 * toggleKeyboard call slides the keyboard up and moves to step 3. Two taps on the N key move to
 * step 4, and a tap on the blank area closes the keyboard and fires onNextStep. initData must run
 * first, because it captures the laid-out positions that touch handling and reset() depend on.
 */
package com.valvavia.sly.android.view.game

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import app.listener.ViewClickListener

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.GuideKeyboardViewBinding
import com.valvavia.sly.android.view.VbFrameLayout

import kotlin.math.abs

/**
 * 引导键盘输入视图
 */
class GuideKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<GuideKeyboardViewBinding>(
    context,
    attrs
) {


    // 当前步骤索引
    private var mStepIndex = 0

    /**
     * Holds the endlessly repeating cursor blink so onDetachedFromWindow can cancel it.
     */
    private var alphaAnimator: ObjectAnimator? = null

    // 光标位置与上次触摸位置
    private var pointerX = 0f
    /**
     * pointerX/pointerY are the pointer's position in this view's coordinates, built up from touch
     * deltas rather than copied from the touch point, so the finger can be anywhere on the view.
     */
    private var pointerY = 0f
    /**
     * The previous event position, used to compute each ACTION_MOVE delta.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Position and time of ACTION_DOWN, read only by isTapWithinSlop.
     */
    private var downViewX = 0f
    private var downViewY = 0f
    private var downTime = 0L

    // 标记是否在目标区域内
    private var inTargetRect = false

    // 保存初始位置
    private var initialX = 0f
    /**
     * Captured once after the first layout; resetPointerState moves the pointer back here.
     */
    private var initialY = 0f


    // 步骤切换回调
    var onStepChanged: ((Int, String) -> Unit)? = null

    /**
     * The layout position of clickAnim; the step-4 and N-key placements move it, and
     * restorePointerPosition puts it back here for step 2.
     */
    private var resetX = 0f
    private var resetY = 0f

    companion object {
        val TAG = "GuideKeyboardView"

        /**
         * Upper bound, exclusive, on the press duration for a touch to count as a tap.
         */
        private const val CLICK_TIME = 150 // 毫秒
    }

    /**
     * 更新UI显示
     */
    private fun updateUIByStep(stepIndex: Int) {
        // A call with the current step does nothing, which is why reset() sets mStepIndex to 0
        // before asking for step 1.
        if (mStepIndex == stepIndex) {
            return
        }
        mStepIndex = stepIndex

        LogUtils.d("$TAG -> updateUIByStep(), mStepIndex:$mStepIndex")
        // Any index outside 1 to 4 is stored but changes no UI.
        when (mStepIndex) {
            1 -> {
                // 步骤1：拉起键盘
                viewBinding?.viewCursor?.isVisible = false
                viewBinding?.blankView?.isVisible = false
                onStepChanged?.invoke(R.drawable.icon_guide_step1, "点击输入区域")
                viewBinding?.messageFl?.text = "将鼠标移动至输入区域，进行点击"
            }

            2 -> {
                // 步骤2：进行输入
                viewBinding?.blankView?.isVisible = false

                onStepChanged?.invoke(R.drawable.icon_guide_step2, "唤起键盘")
                viewBinding?.messageFl?.text = "点击屏幕右上方唤起键盘，进行输入"


                // 隐藏光标
                viewBinding?.pointer?.isInvisible = true
                // The pointer is hidden from here on, so its stale hit state is cleared.
                inTargetRect = false

                // 显示输入光标
                viewBinding?.viewCursor?.isVisible = true
                // 使用Lottie的click动画
                restorePointerPosition()
                viewBinding?.clickAnim?.isVisible = true
                viewBinding?.clickAnim?.playAnimation()
            }

            3 -> {
                // 步骤3：点击n键
                viewBinding?.blankView?.isVisible = false
                onStepChanged?.invoke(R.drawable.icon_guide_step3, "输入内容")
                viewBinding?.messageFl?.text = "点击屏幕中的n进行输入"
            }

            4 -> {
                // 步骤4：收起键盘
                viewBinding?.blankView?.isVisible = true
                onStepChanged?.invoke(R.drawable.icon_guide_step4, "收起键盘")
                viewBinding?.messageFl?.text = "点击空白区域收起键盘"
                // Places the click hint beside the target and plays it.
                showClickAnimAtTarget()
            }
        }
    }

    private fun showClickAnimAtTarget() {
        // For example, with a target at window x=100 and width 200, the parent at window x=0 and 2
        // px per dp: targetX = 100+200+20 = 320, and clickAnim.x = 320+80 = 400.
        viewBinding?.targetView?.let { targetView ->
            viewBinding?.clickAnim?.let { clickAnim ->
                targetView.post {
                    // 获取目标视图在屏幕中的位置
                    val location = IntArray(2)
                    targetView.getLocationInWindow(location)
                    // A point 10dp to the right of the target's right edge, vertically centred, in
                    // window coordinates.
                    val targetX = location[0].toFloat() + targetView.width + SizeUtils.dp2px(10f)
                    val targetY = location[1] + targetView.height / 2f

                    // 获取父容器位置
                    val parentLocation = IntArray(2)
                    (clickAnim.parent as View).getLocationInWindow(parentLocation)

                    // 计算相对位置 (考虑动画自身宽高)
                    val animWidth =
                        if (clickAnim.width > 0) clickAnim.width else clickAnim.layoutParams.width
                    val animHeight =
                        if (clickAnim.height > 0) clickAnim.height else clickAnim.layoutParams.height

                    // Subtracting the parent's window location converts the point into the
                    // parent's space, because View.x is relative to the parent.
                    clickAnim.x = targetX - parentLocation[0] + SizeUtils.dp2px(40f)
                    clickAnim.y = targetY - parentLocation[1] - animHeight / 2f + SizeUtils.dp2px(5f)

                    clickAnim.isVisible = true
                    clickAnim.playAnimation()
                }
            }
        }
    }

    /**
     * The intended keyboard state; toggleKeyboard flips it at once instead of waiting for the
     * slide to end.
     */
    private var keyboardVisible = false

    /**
     * The target's bounds in this view's coordinates, the same space as pointerX/pointerY; the
     * rect stays empty until layout fills it, so no pointer counts as inside before then.
     */
    private val targetRect: Rect by lazy { Rect() }

    /**
     * Cancelling and rewinding to progress 0 makes the hint replay from its first frame.
     */
    private fun showClickAnimAtBtnKeyN() {
        LogUtils.d("$TAG -> showClickAnimAtBtnKeyN(), mStepIndex:$mStepIndex")

        viewBinding?.btnKeyN?.let { btnKeyN ->
            viewBinding?.clickAnim?.let { clickAnim ->
                clickAnim.cancelAnimation()

                clickAnim.progress = 0f

                // Posted so the button's position is read after the keyboard area has been laid
                // out.
                btnKeyN.post {
                    // 获取目标视图在屏幕中的位置
                    val location = IntArray(2)
                    btnKeyN.getLocationInWindow(location)
                    val targetX = location[0] + btnKeyN.width / 2f
                    val targetY = location[1] + btnKeyN.height / 2f

                    // 获取父容器位置
                    val parentLocation = IntArray(2)
                    (clickAnim.parent as View).getLocationInWindow(parentLocation)

                    // 计算相对位置 (考虑动画自身宽高)
                    val animWidth =
                        if (clickAnim.width > 0) clickAnim.width else clickAnim.layoutParams.width
                    val animHeight =
                        if (clickAnim.height > 0) clickAnim.height else clickAnim.layoutParams.height

                    // targetX is already the button centre, so adding half the width again lands
                    // on the right edge. For example, a button at x=50, width 60, anim width 100,
                    // parent at 0 and 2 px per dp gives 80-50+30+16 = 76.
                    clickAnim.x = targetX - parentLocation[0] - animWidth / 2f + btnKeyN.width / 2f + SizeUtils.dp2px(8f)
                    clickAnim.y = targetY - parentLocation[1] - animHeight / 2f + btnKeyN.height / 2f - SizeUtils.dp2px(5f)

                    clickAnim.isVisible = true
                    clickAnim.playAnimation()
                }
            }
        }
    }

    /**
     * Ignored before step 2. In step 2 it advances to step 3 and shows the N-key hint after the
     * slide-up; in later steps it only hides the hint and toggles the keyboard.
     */
    fun toggleKeyboard() {
        if (mStepIndex < 2) return

        // Read before updateUIByStep changes mStepIndex, so the end action below still knows this
        // call opened the keyboard from step 2.
        val isStepChanging = mStepIndex == 2
        if (isStepChanging) {
            // 消失之前停止动画
            viewBinding?.clickAnim?.cancelAnimation()
            // 进入下一步
            updateUIByStep(3)
        } else {
            viewBinding?.clickAnim?.isInvisible = true
            // 停止动画
            viewBinding?.clickAnim?.pauseAnimation()
        }

        viewBinding?.llKeyboardArea?.let { llKeyboard ->
            // 切换键盘区域显示
            if (keyboardVisible) {
                // 隐藏动画
                llKeyboard.animate()
                    .translationY(llKeyboard.height.toFloat())
                    .setDuration(250)
                    .withEndAction {
                        // Resetting translationY after hiding leaves the area at its resting
                        // offset for the next toggle.
                        llKeyboard.isVisible = false
                        llKeyboard.translationY = 0f
                    }
                    .start()
            } else {
                llKeyboard.isVisible = true
                // Starting one full height below its resting place makes the area slide up into
                // view.
                llKeyboard.translationY = llKeyboard.height.toFloat()
                llKeyboard.animate()
                    .translationY(0f)
                    .setDuration(250)
                    .withEndAction {
                        if (isStepChanging) {
                            showClickAnimAtBtnKeyN()
                        }
                    }
                    .start()
            }
            // Flipped immediately, so a second call during a slide animates in the opposite
            // direction.
            keyboardVisible = !keyboardVisible
        }
    }

    /**
     * Fades the cursor from 1 to 0 over 530 ms and back again, forever, giving a blink period of
     * 1060 ms.
     */
    private fun startPulseAnimation() {
        viewBinding?.viewCursor?.let { view ->
            val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            animator.duration = 530
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.start()

            alphaAnimator = animator
        }
    }

    override fun onDetachedFromWindow() {
        // 确保在视图分离时停止动画，避免内存泄漏
        alphaAnimator?.cancel()
        alphaAnimator = null
        super.onDetachedFromWindow()
    }

    /**
     * Listeners, step 1 and the blink start first; geometry is captured either now or after the
     * next layout.
     */
    override fun initData() {
        setupClickListeners()

        updateUIByStep(1)
        startPulseAnimation()

        // Positions are read directly only when the view is laid out and no new layout is pending;
        // otherwise the values would still be zero.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            viewBinding?.let { binding ->
                binding.targetView?.let { targetView ->
                    targetRect.set(0, 0, targetView.width, targetView.height)
                    offsetDescendantRectToMyCoords(targetView, targetRect)
                }
            }
            pointerX = viewBinding?.pointer?.x ?: 0f
            pointerY = viewBinding?.pointer?.y ?: 0f

            initialX = pointerX
            initialY = pointerY

            viewBinding?.let { binding ->
                binding.clickAnim?.let { clickAnim ->
                    resetX = clickAnim.x
                    resetY = clickAnim.y
                }
            }

            LogUtils.d(TAG, "doOnLayout targetRect=$targetRect, pointerX=$pointerX, pointerY=$pointerY")
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself makes the capture happen once, so later layouts never
                    // overwrite the initial positions.
                    view.removeOnLayoutChangeListener(this)
                    viewBinding?.let { binding ->
                        binding.targetView?.let { targetView ->
                            targetRect.set(0, 0, targetView.width, targetView.height)
                            offsetDescendantRectToMyCoords(targetView, targetRect)
                        }
                    }
                    pointerX = viewBinding?.pointer?.x ?: 0f
                    pointerY = viewBinding?.pointer?.y ?: 0f

                    initialX = pointerX
                    initialY = pointerY

                    viewBinding?.let { binding ->
                        binding.clickAnim?.let { clickAnim ->
                            resetX = clickAnim.x
                            resetY = clickAnim.y
                        }
                    }

                    LogUtils.d(TAG, "doOnLayout targetRect=$targetRect, pointerX=$pointerX, pointerY=$pointerY")
                }

            })
        }
    }

    /**
     * Returning true whenever the binding and pointer exist keeps this view receiving MOVE and UP
     * after DOWN.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        viewBinding?.let { binding ->
            binding.pointer?.let { pointer ->
                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // DOWN also hides the pointer hint animation, which only resetPointerState
                        // shows again.
                        downTime = System.currentTimeMillis()
                        lastTouchX = event.x
                        lastTouchY = event.y

                        // Records the touch position.
                        // isTapWithinSlop compares it with the position at ACTION_UP.
                        downViewX = event.x
                        downViewY = event.y

                        // 停止动画
                        viewBinding?.pointerAnim?.pauseAnimation()
                        // 隐藏动画
                        viewBinding?.pointerAnim?.isInvisible = true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // 计算移动差值
                        val deltaX = event.x - lastTouchX
                        val deltaY = event.y - lastTouchY

                        // 更新鼠标位置
                        pointerX += deltaX
                        pointerY += deltaY

                        // 边界限制
                        pointerX = pointerX.coerceIn(
                            0f,
                            (width - pointer.width).toFloat()
                        )
                        pointerY = pointerY.coerceIn(
                            0f,
                            (height - pointer.height).toFloat()
                        )

                        // 应用新位置
                        pointer.x = pointerX
                        pointer.y = pointerY

                        // 判断光标是否在目标区域内
                        val pointerLeft = pointerX.toInt()
                        val pointerTop = pointerY.toInt()
                        val pointerRight = (pointerX + pointer.width).toInt()
                        val pointerBottom = (pointerY + pointer.height).toInt()

                        val pointerRect =
                            Rect(
                                pointerLeft,
                                pointerTop,
                                pointerRight,
                                pointerBottom
                            )

                        // 检查是否包含整个 pointer 矩形
                        val nowInTargetRect =
                            targetRect.contains(pointerRect)

                        // 只在状态变化时更新状态
                        if (inTargetRect != nowInTargetRect) {
                            inTargetRect = nowInTargetRect
                        }
                        // 更新最后触摸位置
                        lastTouchX = event.x
                        lastTouchY = event.y
                    }

                    // UP does not move the pointer, so inTargetRect still reflects the last MOVE;
                    // only step 1 reacts.
                    MotionEvent.ACTION_UP -> {
                        val currentX = event.x
                        val currentY = event.y

                        // 检查是否在目标区域内松手且有效点击
                        if (isTapWithinSlop(currentX, currentY) && inTargetRect) {
                            if (mStepIndex == 1) {
                                // 步骤1：点击目标区域进入步骤2
                                updateUIByStep(2)
                            }
                        }
                    }
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     *  检查是否在滑动范围内
     */
    private fun isTapWithinSlop(
        currentX: Float,
        currentY: Float,
    ): Boolean {
        // For example, a DOWN at (200,300) at t=1000 and an UP at (210,305) at t=1120 give
        // 120<150, 10<15 and 5<15, so it counts as a tap.
        val upTime = System.currentTimeMillis()

        return upTime - downTime < CLICK_TIME && abs(currentX - downViewX) < 15f && abs(
            currentY - downViewY
        ) < 15f
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): GuideKeyboardViewBinding = GuideKeyboardViewBinding.inflate(
        inflater,
        container,
        attachToParent
    )

    /**
     * The blank area acts only from step 4 on, where the keyboard is open, so toggleKeyboard
     * closes it before onNextStep fires.
     */
    private fun setupClickListeners() {
        viewBinding?.blankView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                if (mStepIndex >= 4) {
                    toggleKeyboard()

                    onNextStep?.invoke()
                }
            }
        })
        viewBinding?.btnKeyN?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // The first tap shows "n" and hides the hint; the second shows "nn" and advances
                // to step 4; after that the text has length 2, so further taps do nothing.
                val text = viewBinding?.tvContent?.text.toString()
                if (text.isEmpty()) {
                    viewBinding?.tvHint?.isGone = true
                    viewBinding?.tvContent?.text = "n"
                } else if (text.length <= 1) {
                    viewBinding?.tvContent?.text = "nn"

                    updateUIByStep(4)
                }
            }
        })
    }

    var onNextStep: (() -> Unit)? = null


    /**
     * Clearing mStepIndex first lets updateUIByStep(1) pass its same-step check.
     */
    fun reset() {
        mStepIndex = 0
        updateUIByStep(1)
        resetPointerState() // 重置指针状态

        // Stops any slide still running before the area is forced hidden, with keyboardVisible set
        // to match.
        viewBinding?.llKeyboardArea?.animate()?.cancel()
        viewBinding?.llKeyboardArea?.isVisible = false
        viewBinding?.llKeyboardArea?.translationY = 0f
        keyboardVisible = false

        viewBinding?.tvContent?.text = ""
        viewBinding?.tvHint?.isVisible = true

        viewBinding?.clickAnim?.isInvisible = true
        viewBinding?.clickAnim?.cancelAnimation()

        viewBinding?.viewCursor?.isVisible = false
    }

    // 恢复点击动画位置
    private fun restorePointerPosition() {
        // Moves clickAnim, not the pointer, back to the position captured after layout.
        viewBinding?.clickAnim?.let { clickAnim ->
            clickAnim.x = resetX
            clickAnim.y = resetY
        }
    }

    /**
     * Puts the pointer back at its captured start, shows it and replays the hint that ACTION_DOWN
     * hid.
     */
    private fun resetPointerState() {
        // 恢复光标到初始位置并重新显示
        pointerX = initialX
        pointerY = initialY
        viewBinding?.pointer?.x = initialX
        viewBinding?.pointer?.y = initialY
        viewBinding?.pointer?.isVisible = true

        viewBinding?.pointerAnim?.isVisible = true
        viewBinding?.pointerAnim?.playAnimation()
        inTargetRect = false
    }
}
