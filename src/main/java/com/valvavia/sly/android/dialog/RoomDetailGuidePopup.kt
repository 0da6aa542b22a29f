/*
 * Shows a full-screen, step-by-step guide overlay that has two or four layouts depending on
 * args.first. onCreate inflates the first layout into a container whose click listener walks
 * through the rest. After each step, updateTip sets the step's text and shifts the tip view by its
 * margins so that its border lines up with the matching rectangle in args.second. A weak companion
 * reference tracks the shown instance so that showGuide can dismiss an earlier one first.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference

/**
 * 新手引导蒙层
 */
class RoomDetailGuidePopup(
    val hostActivity: Activity,
    val args: Pair<Int, List<Rect>>
) : BaseFullScreenPopupView(hostActivity, false) {

    /**
     * Value 1 gets four steps and any other value gets two, so step i maps to args.second[i].
     */
    internal val guides by lazy {
        mutableListOf<Int>().apply {
            this += R.layout.guide_room_portrait_01
            this += R.layout.guide_room_portrait_02
            if (args.first == 1) this += R.layout.guide_room_portrait_03
            if (args.first == 1) this += R.layout.guide_room_portrait_04
        }
    }

    /**
     * GuideClickListener increments this and dismisses the popup once it reaches guides.size.
     */
    internal var currentIndex = 0
    private var guideContainer: FrameLayout? = null

    internal fun inflateCurrentGuide(container: ViewGroup): View {
        val guideLayoutId = guides[currentIndex % guides.size]
        // attachToRoot is true, so the returned view is the container itself, not the inflated
        // layout's root.
        return LayoutInflater.from(context).inflate(guideLayoutId, container, true)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Cleared here so that showGuide does not dismiss a popup that is already gone.
        instance = null
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Held weakly so the static companion field does not keep this view alive.
        instance = WeakReference(this)
    }

    fun showGuide() {
        instance?.get()?.dismiss()
        XPopup.PopupBuilder(hostActivity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(this)
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        val container = findViewById<FrameLayout>(R.id.guide_room_container)
        inflateCurrentGuide(container)
        container.setOnClickListener(GuideClickListener(container, this))
        guideContainer = container
    }

    internal fun updateTip() {
        // Posted so the newly inflated views are laid out and have sizes and screen positions
        // before they are read.
        guideContainer?.post {
            val guideLayoutId = guides[currentIndex % guides.size]
            val borderView = findViewById<View>(R.id.tip_border)
            val loc = intArrayOf(0, 0)
            borderView.getLocationOnScreen(loc)
            var targetRect = Rect()
            val tipMsg = findViewById<TextView>(R.id.tip_message)
            if (tipMsg != null) {
                // The text depends on the step and, for steps 2 and 4, on args.first; on step 4
                // with any value other than 1 or 2, the layout's own text stays.
                if (guideLayoutId == R.layout.guide_room_portrait_02) {
                    if (args.first == 1) {
                        tipMsg.text = "管理麦位用户游戏控制权"
                    } else {
                        tipMsg.text = "可向房主申请游戏控制权，参与游戏互动"
                    }
                }
                if (guideLayoutId == R.layout.guide_room_portrait_03) {
                    tipMsg.text = "房间信息可在此处设置~"
                }
                if (guideLayoutId == R.layout.guide_room_portrait_04) {
                    if (args.first == 1) {
                        tipMsg.text = "可对排麦、房管、禁言用户进行管理"
                    } else if (args.first == 2) {
                        tipMsg.text = "可对排麦、禁言用户进行管理"
                    }
                }
            }

            findViewById<View>(R.id.tip)?.let { targetView ->
                targetRect = when (guideLayoutId) {
                    R.layout.guide_room_portrait_01 -> {
                        args.second.getOrNull(0)
                    }
                    // The border is centred on the target: with a target height of 40 and a border
                    // height of 60, top moves up by 10. This changes the Rect stored in
                    // args.second itself.
                    R.layout.guide_room_portrait_02 -> {
                        args.second.getOrNull(1)?.apply {
                            top -= (borderView.height - height()) / 2
                        }
                    }
                    // Steps 3 and 4 centre the border horizontally instead, moving left by half
                    // the width difference.
                    R.layout.guide_room_portrait_03 -> {
                        args.second.getOrNull(2)?.apply {
                            left -= (borderView.width -  width()) / 2
                        }
                    }
                    R.layout.guide_room_portrait_04 -> {
                        args.second.getOrNull(3)?.apply {
                            left -= (borderView.width -  width()) / 2
                        }
                    }
                    else -> null
                } ?: Rect()

                // A missing or empty rectangle, including the else branch's Rect(), leaves the tip
                // unmoved and keeps its alpha unchanged.
                if (targetRect.isEmpty) {
                    Log.e("RoomDetailGuidePopup", "rect empty")
                    return@post
                }
                Log.i(
                        "RoomDetailGuidePopup",
                    "index = $currentIndex. ${guides.size},,, 身份${args.first}      loc = ${loc.joinToString(",")}, rect = ${targetRect}, border = $borderView"
                )
                // This is the offset from the border's screen position to the target. A target
                // left of 300 with the border at 280 gives dx 20, which is added to the existing
                // margin.
                val dx = targetRect.left - loc[0]
                val dy = targetRect.top - loc[1]
                (targetView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    this.marginStart += dx
                    this.topMargin += dy
                    targetView.layoutParams = this
                    // The tip becomes opaque only after it has moved; if its params are not margin
                    // params, it is neither moved nor shown.
                    targetView.alpha = 1f
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_detail_guide
    }

    companion object {
        /**
         * Set in doAfterShow and cleared in doAfterDismiss.
         */
        var instance: WeakReference<RoomDetailGuidePopup>? = null
        /**
         * Used both as the log tag and as the disk cache key that is written false when the guide
         * finishes.
         */
        const val TAG = "RoomDetailGuidePopup"
    }
}
