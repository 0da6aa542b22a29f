/*
 * Lets the user long-press the menu, without moving past touch slop, to unlock horizontal
 * dragging, then slide it sideways by changing translationX. onInterceptTouchEvent runs the
 * long-press timer and, once drag mode is on, takes over move events so onTouchEvent can apply
 * each horizontal step. On release the position is pushed back inside a 60dp left margin or the
 * screen's right edge, saved through SharedPreferenceUtil, and drag mode ends a second later
 * unless a new press cancels that exit. The saved offset is reapplied once, on the first layout.
 */
package com.valvavia.sly.android.view.game

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.util.SharedPreferenceUtil
import kotlin.math.abs

class DragQuickMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        LogUtils.d("DragQuickMenuLayout", "onInterceptTouchEvent")
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = ev.rawX
                lastRawY = ev.rawY
                // A press within the one-second exit window keeps drag mode on, so consecutive
                // drags need no new long press.
                if (isDragMode) {
                    removeCallbacks(exitDragModeRunnable)
                } else {
                    isDragMode = false
                    // Drag mode starts only if this runnable survives the long-press timeout
                    // without a move past slop, a release or a cancel.
                    postDelayed(
                        enterDragModeRunnable,
                        ViewConfiguration.getLongPressTimeout().toLong()
                    )
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Measured from the press position, so total movement past touch slop on either
                // axis cancels the pending long press.
                if (abs(ev.rawX - lastRawX) > ViewConfiguration.get(context).scaledTouchSlop || abs(
                        ev.rawY - lastRawY
                    ) > ViewConfiguration.get(context).scaledTouchSlop
                ) {
                    removeCallbacks(enterDragModeRunnable)
                }
                if (isDragMode) {
                    // 更新 X 坐标，只允许在横向移动
                    lastRawX = ev.rawX
                    // Returning true diverts the rest of the gesture to onTouchEvent; lastRawX was
                    // just updated, so its first delta starts from this point.
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(enterDragModeRunnable)
                isDragMode = false
            }
        }
        return false
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragMode) {
                    // 计算 X 轴移动距离
                    val deltaX = event.rawX - lastRawX
                    // Only X changes; vertical finger movement is ignored while dragging.
                    translationX += deltaX
                    lastRawX = event.rawX
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(enterDragModeRunnable)
                val screenWidth = ScreenUtils.getAppScreenWidth().toFloat()
                
                // 计算当前 View 的右边缘和左边缘的位置
                val viewLeft = left + translationX
                val viewRight = viewLeft + width
                
                // 如果超出左边界
                translationX = if (viewLeft < SizeUtils.dp2px(60F)) {
                    // Example with 60dp as 165px: left 20 and translationX -30 give viewLeft -10,
                    // dx 175 and a new translationX of 145, placing the left edge at 165.
                    val dx = -viewLeft + SizeUtils.dp2px(60F)  // 向右移动距离
                    // 更新 translationX
                    translationX + dx
                } else if (viewRight > screenWidth) {
                    // 如果超出右边界
                    val dx = screenWidth - right
                    // The translation becomes screenWidth minus right, aligning the right edge
                    // with the screen: right 1000 on a 1080-wide screen gives 80, whatever the
                    // previous value.
                    dx
                } else {
                    // 如果没有越界，保持原来的 translationX
                    translationX
                }
                // Saved on every release that reaches this method, including one when drag mode is
                // off.
                SharedPreferenceUtil.dragQuickMenuTranslationX = translationX
                // Drag mode lasts one more second, so a quick follow-up press in
                // onInterceptTouchEvent can cancel the exit.
                postDelayed(exitDragModeRunnable,1000)
            }
        }
        // Consuming every event it receives makes the following moves and the release reach this
        // method too.
        return true
    }

    private var lastRawX: Float = 0f
    private var lastRawY: Float = 0f
    private var isDragMode: Boolean = false  // 拖动模式标识

    private val enterDragModeRunnable = object : Runnable {
        override fun run() {
            isDragMode = true  // 进入拖动模式
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            onEnterDragMode?.invoke()
        }
    }

    private val exitDragModeRunnable = object : Runnable {
        override fun run() {
            isDragMode = false  // 退出拖动模式
            onExitDragMode?.invoke()
        }
    }

    var onEnterDragMode: (() -> Unit)? = null
    var onExitDragMode: (() -> Unit)? = null

    private var hasRestoredPosition = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        LogUtils.d("DragQuickMenuLayout", "onLayout hasRestoredPosition=${hasRestoredPosition}, ${SharedPreferenceUtil.dragQuickMenuTranslationX}")
        // Restores only on the first layout, so later layouts don't overwrite a position the user
        // has dragged to.
        if (!hasRestoredPosition) {
            hasRestoredPosition = true
            var savedTranslationX = SharedPreferenceUtil.dragQuickMenuTranslationX
            // A stored value of 0 is treated as no saved position and leaves translationX
            // unchanged.
            if (savedTranslationX != 0f) {
                translationX = savedTranslationX
            }
        }
    }

}
