/*
 * Shows a full-screen, step-by-step guide over the activity, one GuideBean per step. Each step
 * stores the bean's outline and rect, sets the tip text, and posts positionTip so the tip is
 * placed after layout. onDraw dims the whole view except a rounded hole over the target rect, then
 * strokes an accent border around it. Taps on the container advance the step, and the popup
 * dismisses itself after the last step, because back and outside taps are switched off.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GuideBean
import com.valvavia.sly.android.util.ViewUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import kotlin.math.max

/**
 * 新手引导
 */
class GuidePopup(val hostActivity: Activity, val guides: List<GuideBean>) : BaseFullScreenPopupView(hostActivity, false) {

    /**
     * Cleared on dismiss and on detach. isShow ORs this flag with the base state.
     */
    var mShowing = false

    override fun beforeDismiss() {
        mShowing = false
        super.beforeDismiss()
    }
    override fun onDetachedFromWindow() {
        mShowing = false
        super.onDetachedFromWindow()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_guide

    override fun isShow(): Boolean = super.isShow() || mShowing

    /**
     * Builds the XPopup with no animation and a 50 ms duration, and blocks outside-touch and back
     * dismissal so only stepping through the guides closes it. It returns this so calls can be
     * chained.
     */
    fun showPopup(callback: XPopupCallback? = null) : GuidePopup {
        XPopup.Builder(hostActivity)
            .animationDuration(50)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .setPopupCallback(callback)
            .shadowBgColor(resources.getColor(R.color.black_1))
            .asCustom(this)
            .show()
        return this
    }

    /**
     * One Paint is shared by both draw passes. onDraw resets its mode, color, width and style at
     * the start of every frame.
     */
    private val mPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }
    /**
     * Index 0 is the dimming fill and index 1 is the border stroke around the target.
     */
    private val mColors by lazy {
        listOf(
            resources.getColor(R.color.black_80),
            resources.getColor(R.color.colorAccent)
        )
    }
    /**
     * Corner radius used when Outline's radius can't be read (below API 24).
     */
    private val mDefaultRadius: Float by lazy {
        SizeUtils.dp2px(8f).toFloat()
    }
    /**
     * Stroke width of the accent border drawn around the target.
     */
    private val mDefaultW: Float by lazy {
        SizeUtils.dp2px(2f).toFloat()
    }

    /**
     * The container click is wired before the first updateContent, so the first step is already
     * shown when taps start advancing it.
     */
    override fun onCreate() {
        super.onCreate()
        Log.i(TAG3, "onCreate guides=${guides.map { item ->item.tipMsg }.joinToString("\n")}")
        mContainer = findViewById<FrameLayout?>(R.id.container)?.also {
            it.setOnClickListener(::onNextClick)
        }

        updateContent()
    }

    /**
     * Tap target that advances the guide, via onNextClick.
     */
    private var mContainer: FrameLayout? = null

    /**
     * These hold the current step's shape and bounds. onDraw reads them for the cutout, and
     * positionTip reads mRect for the margins.
     */
    private var mOutline: Outline? = null
    private var mRect: Rect? = null

    /**
     * Index of the current step, advanced only by onNextClick.
     */
    private var mIndex = 0
    fun updateContent() {
        // The modulo wraps the index into the list. A null item clears mOutline and mRect, so
        // onDraw then skips the cutout and border.
        val item = guides.getOrNull(mIndex % guides.size)
        mOutline = item?.outline
        mRect = item?.rect
        Log.i(TAG3, "updateContent mRect=$mRect, orientationInt=${item?.orientationInt}")
        val tipMessage = findViewById<TextView?>(R.id.tip_message)
        if (tipMessage != null) {
            // A null tipMsg keeps the previous step's text.
            item?.tipMsg?.let {
                tipMessage.text = it
            }
            tipMessage.invalidate()
        }
        // Relayout lets the tip be measured with its new text before it is positioned.
        requestLayout()

        // Posting defers positionTip until after that layout pass, so getGlobalVisibleRect sees
        // the tip's new size.
        mContainer?.post {
            positionTip(item)
        }
    }

    /**
     * The index is incremented before the check. With 3 guides, taps move to steps 1 and 2, and
     * the third tap reaches 3 and dismisses without redrawing.
     */
    private fun onNextClick(v: View) {
        if (++mIndex >= guides.size) {
            dismiss()
            return
        }
        Log.i(TAG3, "index = $mIndex")
        updateContent()
    }

    /**
     * Reads the tip's current on-screen bounds, then, by orientationInt, rotates the arrow,
     * rewires its constraints against tip_message and sets the tip's start and top margins from
     * mRect. Any value other than 1 to 4 leaves the arrow and tip as they were. Margins use mRect
     * coordinates directly, with a 4dp gap.
     */
    private fun positionTip(item: GuideBean?) {
        val arrow = findViewById<View?>(R.id.tip_arrow)
        val tip = findViewById<ConstraintLayout?>(R.id.tip)
        tip?.let {
            val tipRect = Rect()
            tip.getGlobalVisibleRect(tipRect)
            Log.i(TAG3, "updateContent tipRect=$tipRect")
            val arrowLayoutParams = (arrow?.layoutParams as? ConstraintLayout.LayoutParams)
            val shift = SizeUtils.dp2px(4f)
            when (item?.orientationInt) {
                // 提示框位于目标下方
                4 -> {
                    arrow?.rotation = 180f
                    arrow?.let { ViewUtils.setMargins(it, 0, 0, tipRect.width() - (mRect?.width() ?: 0), 0) }
                    arrowLayoutParams?.bottomToTop = R.id.tip_message
                    arrowLayoutParams?.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.topToTop = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.endToEnd = R.id.tip_message
                    arrowLayoutParams?.startToStart = R.id.tip_message
                    arrowLayoutParams?.startToEnd = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.endToStart = ConstraintLayout.LayoutParams.UNSET
                    ViewUtils.setMargins(
                        tip,
                            mRect?.left,
                        mRect?.let { it.bottom + shift },
                        0,
                        0,
                    )
                }

                // 提示框位于目标上方
                2 -> {
                    arrow?.rotation = 0f
                    arrow?.let { ViewUtils.setMargins(it, 0, 0, 0, 0) }
                    arrowLayoutParams?.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.topToBottom = R.id.tip_message
                    arrowLayoutParams?.topToTop = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.endToEnd = R.id.tip_message
                    arrowLayoutParams?.startToStart = R.id.tip_message
                    arrowLayoutParams?.startToEnd = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.endToStart = ConstraintLayout.LayoutParams.UNSET
                    //尽可能中间对齐
                    val maxWidth = (mRect?.right ?: 0) - tipRect.width()
                    val marginStart = mRect?.left ?: 0
                    // The centering subtracts the tip's current left edge. Example: target 100–300
                    // (width 200), tip at left 0 with width 120 gives 100 − 0 + 100 − 60 = 140.
                    // The cap 300 − 120 = 180 doesn't bind, so the tip spans 140–260, centred on
                    // 200. The result is floored at 0.
                    val marginStart2 = marginStart - tipRect.left + (mRect?.width() ?: 0) / 2 - tipRect.width() / 2
                    val marginStart3 = minOf(maxWidth, marginStart2)
                    ViewUtils.setMargins(
                        tip,
                        max(0, marginStart3),
                        (mRect?.top ?: 0) - shift - tipRect.height(),
                        0,
                        0,
                    )
                }

                // 提示框位于目标右侧
                3 -> {
                    arrow?.rotation = 90f
                    arrow?.let { ViewUtils.setMargins(it, 0, 0, 0, 0) }
                    arrowLayoutParams?.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.topToTop = R.id.tip_message
                    arrowLayoutParams?.bottomToBottom = R.id.tip_message
                    arrowLayoutParams?.startToStart = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.startToEnd = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.endToStart = R.id.tip_message
                    ViewUtils.setMargins(
                        tip,
                        mRect?.let { it.right + shift },
                        mRect?.let { it.top + it.height() / 2 - tipRect.height() / 2 },
                        0,
                        0,
                    )
                }

                // 提示框位于目标左侧
                1 -> {
                    arrow?.rotation = -90f
                    arrow?.let { ViewUtils.setMargins(it, -SizeUtils.dp2px(3f), 0, 0, 0) }
                    arrowLayoutParams?.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.topToTop = R.id.tip_message
                    arrowLayoutParams?.bottomToBottom = R.id.tip_message
                    arrowLayoutParams?.startToStart = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    arrowLayoutParams?.startToEnd = R.id.tip_message
                    arrowLayoutParams?.endToStart = ConstraintLayout.LayoutParams.UNSET
                    ViewUtils.setMargins(
                        tip,
                        mRect?.let { it.left - shift * 3 - tipRect.width() },
                        mRect?.let { it.top + it.height() / 2 - tipRect.height() / 2 },
                        0,
                        0,
                    )
                }
            }
            // Reassigning the params makes the changed constraints and margins take effect in the
            // next layout.
            arrow?.layoutParams = arrowLayoutParams
        }
    }

    /**
     * The fill pass draws everything except the target's rounded rect in the dim color. The stroke
     * pass then outlines that rect in the accent color. Both are skipped unless the current step
     * has both an outline and a rect.
     */
    override fun onDraw(canvas: Canvas) {
        mPaint.xfermode = null
        mPaint.color = mColors[0]
        mPaint.strokeWidth = 0f
        mPaint.style = Paint.Style.FILL
        val clipPath = mClipPath.apply {
            reset()
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        }
        mOutline?.let { outline ->
            mRect?.let { rect ->
                val radius = if (Build.VERSION.SDK_INT >= 24) {
                    outline.radius
                } else {
                    mDefaultRadius
                }
                canvas.drawPath(mRoundRectPath.apply {
                    reset()
                    addRoundRect(
                        rect.left.toFloat(), rect.top.toFloat(),
                        rect.right.toFloat(), rect.bottom.toFloat(),
                        radius, radius, Path.Direction.CW
                    )
                    // XOR with a full-view rectangle leaves the area outside the rounded rect,
                    // because the target lies inside the view. The Path copy leaves mClipPath
                    // unchanged.
                    op(Path(clipPath), Path.Op.XOR)
                }, mPaint)
                mPaint.xfermode = null
                mPaint.color = mColors[1]
                mPaint.strokeWidth = mDefaultW
                mPaint.style = Paint.Style.STROKE
                canvas.drawRoundRect(
                    rect.left.toFloat(), rect.top.toFloat(),
                    rect.right.toFloat(), rect.bottom.toFloat(),
                    radius, radius, mPaint
                )
            }
        }
        super.onDraw(canvas)
    }

    /**
     * Both paths are reset at the start of each use in onDraw.
     */
    private var mClipPath = Path()
    private var mRoundRectPath = Path()

    companion object {
        const val TAG3 = "GuidePopup"
    }
}
