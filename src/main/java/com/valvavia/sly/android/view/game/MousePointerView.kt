/*
 * Emulates a mouse on a touch screen: a finger drag anywhere on this view moves a pointer image by
 * the same amount, and a quick lift counts as a click. After first layout it records the target
 * box and the pointer's start in this view's coordinates. Each move clamps the pointer, tests
 * whether it lies inside the target and updates selection and hint. A tap while selected plays a
 * click animation at the pointer, whose end calls onNextStep.
 */
package com.valvavia.sly.android.view.game

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.doOnLayout

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.AppUtil

import kotlin.jvm.JvmOverloads
import kotlin.math.abs

  /**
 *  鼠标模拟器
 */
class MousePointerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(
  context, attrs
) {

  private lateinit var clickAnim: LottieAnimationView
  private lateinit var pointerAnim: LottieAnimationView
  private lateinit var pointer: ImageView
  private var targetView: View? = null
  private var targetInfo: TextView? = null

  private var touchX = 0f
  private var touchY = 0f

  /**
   * Pointer's top-left in this view's coordinates; the image itself is positioned within its own
   * parent.
   */
  private var pointerX = 0f
  private var pointerY = 0f

  /**
   * Top-left of the pointer's parent in this view's coordinates, subtracted when writing pointer.x
   * and pointer.y.
   */
  private var offsetX = 0f
  private var offsetY = 0f

  private val targetRectLazy = lazy { Rect() }

  private val targetRect get() = targetRectLazy.value

  private var startX = 0f
  private var startY = 0f

  private var initialX = 0f
  private var initialY = 0f

  private var pressTime = 0L

  /**
   * Called every time the click animation ends, after it has been hidden.
   */
  var onNextStep: (() -> Unit)? = null

  init {
    initAttrs(attrs)
  }

  fun initAttrs(set: AttributeSet?) {
    val array = context.obtainStyledAttributes(set, R.styleable.StMousePointer, 0, 0)
    // Attribute index 0 sets the target container's top margin, defaulting to 0.
    val starTop = array.getDimensionPixelSize(0, 0)

    val root = LayoutInflater.from(context).inflate(R.layout.mp_target_view, this)
    val targetContainer = root.findViewById<View>(R.id.target_container)
    (targetContainer.layoutParams as LayoutParams).topMargin = starTop
    targetView = root.findViewById(R.id.target_view)
    targetInfo = root.findViewById(R.id.target_info)
    pointer = root.findViewById(R.id.pointer)
    pointerAnim = root.findViewById(R.id.pointer_anim)
    clickAnim = (root.findViewById<LottieAnimationView>(R.id.click_anim)).apply {
      addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          visibility = View.GONE
          onNextStep?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

      })
    }

    // Sizes and positions exist only after layout, so the target box and pointer origin are
    // measured here rather than right after inflation.
    doOnLayout {
      targetView?.let { target ->
        targetRect.set(
          0,
          0,
          target.width,
          target.height
        )
        // Moves the target's own bounds into this view's coordinates so they compare directly with
        // the pointer rect.
        offsetDescendantRectToMyCoords(target, targetRect)
      }
      val pointerParent: View = pointer.parent as View
      val rect = Rect(0, 0, pointerParent.width, pointerParent.height)
      offsetDescendantRectToMyCoords(pointerParent, rect)
      offsetX = rect.left.toFloat()
      offsetY = rect.top.toFloat()
      pointerX = offsetX + pointer.x
      pointerY = offsetY + pointer.y
      initialX = pointerX
      initialY = pointerY
      LogUtils.d("MousePointerView", "doOnLayout targetRect=$targetRect, pointerX=$pointerX, pointerY=$pointerY")
    }
    array.recycle()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    // Returning true for every event keeps MOVE and UP coming after DOWN.
    when (event?.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        pressTime = System.currentTimeMillis()
        touchX = event.x
        touchY = event.y
        startX = event.x
        startY = event.y
        pointerAnim.pauseAnimation()
        pointerAnim.visibility = INVISIBLE
      }
      MotionEvent.ACTION_MOVE -> {
        // Applies the finger's delta since the last event rather than its position, so the drag
        // can start anywhere.
        val dx = event.x - touchX
        val dy = event.y - touchY
        pointerX += dx
        pointerY += dy
        // Keeps the whole image inside this view, e.g. width 1080 and pointer width 60 limit
        // pointerX to 0..1020.
        pointerX = pointerX.coerceIn(0f, (width - pointer.width).toFloat())
        pointerY = pointerY.coerceIn(0f, (height - pointer.height).toFloat())
        pointer.x = pointerX - offsetX
        pointer.y = pointerY - offsetY
        val pointerRect = Rect(
          pointerX.toInt(),
          pointerY.toInt(),
          (pointerX + pointer.width).toInt(),
          (pointerY + pointer.height).toInt()
        )
        // Counts as a hit only when the pointer lies wholly inside the target; partial overlap
        // does not.
        val hit = targetRect.contains(pointerRect)
        LogUtils.d("MousePointerView", "onTouchEvent ACTION_MOVE hit=$hit, $targetRect, $pointerRect")
        // Selection and hint change only on entering or leaving the target.
        if (targetView?.isSelected != hit) {
          targetView?.isSelected = hit
          targetInfo?.text = if (hit) "点击屏幕任意区域即可模拟鼠标左键单击" else "单指滑动鼠标至虚线内"
        }
        touchX = event.x
        touchY = event.y
      }
      MotionEvent.ACTION_UP -> {
        if (isTap(x = event.x, y = event.y)) {
          if (targetView?.isSelected == true) {
            AppUtil.vibrateShort()
            val location = IntArray(2)
            // Window coordinates put the pointer centre and the animation's parent in one frame;
            // subtracting the parent's position places the animation's top-left at the pointer
            // centre.
            pointer.getLocationInWindow(location)
            val clickX = location[0] + pointer.width / 2f
            val clickY = location[1] + pointer.height / 2f

            val offset = IntArray(2)
            (clickAnim.parent as View).getLocationInWindow(offset)
            val animatorWidth = if (clickAnim.width > 0) clickAnim.width else clickAnim.layoutParams.width
            val animatorHeight = if (clickAnim.height > 0) clickAnim.height else clickAnim.layoutParams.height

            clickAnim.x = clickX - offset[0]
            clickAnim.y = clickY - offset[1]
            clickAnim.visibility = VISIBLE
            clickAnim.playAnimation()
          }
        }
      }
    }
    return true
  }

  fun reset() {
    // Restarts the idle animation that ACTION_DOWN paused and hid.
    pointerAnim.playAnimation()
    pointerAnim.visibility = VISIBLE
    targetView?.isSelected = false
    targetInfo?.text = "单指滑动鼠标至虚线内"
    // Clearing translation returns the image to its layout position, and pointerX/pointerY go back
    // to the values recorded after layout.
    pointer.translationX = 0f
    pointer.translationY = 0f
    pointerX = initialX
    pointerY = initialY
  }

  /**
   * Tap means released within 150 ms of DOWN and under 15 px away on each axis; down at (100,100),
   * up at (110,104) after 90 ms is a tap, up at (120,100) is not.
   */
  fun isTap(x: Float, y: Float): Boolean {
    return System.currentTimeMillis() - pressTime < clickTimeout && abs(x - startX) < 15 && abs(y - startY) < 15
  }

  companion object {
    const val clickTimeout = 150
  }
}
