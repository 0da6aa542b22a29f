/*
 * Full-screen overlay that walks through a sequence of guide layouts, one per tap, and points each
 * one at an on-screen rectangle taken from args.second. onCreate inflates the first layout. Each
 * tap on the container advances guideIndex, swaps in the next layout and repositions its tip once
 * layout has run. After the last step it stores false in the disk cache under TAG4 and dismisses.
 * currentPopup tracks the instance being shown, so showPopup can close an earlier one first.
 */
package com.valvavia.sly.android.dialog.room

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.BaseFullScreenPopupView
import java.lang.ref.WeakReference
import com.lxj.xpopup.XPopup

/**
 * 用户身份引导气泡
 */
class RoomDetailGuidePopup(
    val hostActivity: Activity,
    val args: Pair<Int, List<Rect>>
) : BaseFullScreenPopupView(hostActivity, false) {

    companion object {
        const val TAG4 = "RoomDetailGuidePopup"
        /**
         * Set in doAfterShow and cleared in doAfterDismiss. The weak reference does not by itself
         * keep the popup, or its activity, from being collected.
         */
        var currentPopup: WeakReference<RoomDetailGuidePopup>? = null
    }

    /**
     * Index into guides. It only ever increases, so each tap moves one step forward and no step is
     * shown twice.
     */
    private var guideIndex: Int = 0
    private var guideContainer: FrameLayout? = null

    /**
     * Four steps when args.first is 1, otherwise two. A layout's position in this list also picks
     * which Rect in args.second its tip is placed on.
     */
    private val guides by lazy {
        mutableListOf<Int>().apply {
            add(R.layout.guide_room_portrait_01)
            add(R.layout.guide_room_portrait_02)
            if (args.first == 1) add(R.layout.guide_room_portrait_03)
            if (args.first == 1) add(R.layout.guide_room_portrait_04)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_room_detail_guide

    override fun doAfterShow() {
        super.doAfterShow()
        currentPopup = WeakReference(this)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        currentPopup = null
    }

    override fun onCreate() {
        super.onCreate()
        val guideContainer = findViewById<FrameLayout>(R.id.guide_room_container)
        inflateGuide(guideContainer)
        guideContainer.setOnClickListener {
            onGuideClick(guideContainer, it)
        }
        // Stored before positionTipDelayed is called, because that method posts through this field
        // and does nothing while it is null.
        this.guideContainer = guideContainer
        positionTipDelayed()
    }

    fun positionTipDelayed() {
        // 在布局重绘之后再获取布局位置
        guideContainer?.post {
            positionTip()
        }
    }

    /**
     * With attachToRoot set to true, inflate adds the layout to container and returns container
     * itself, not the inflated layout's root.
     */
    fun inflateGuide(container: ViewGroup): View {
        val guideResId = guides[guideIndex % guides.size]
        val guideRoot = LayoutInflater.from(context).inflate(guideResId, container, true)
        return guideRoot
    }

    private fun onGuideClick(guideContainer: FrameLayout, guideRoot: View) {
        // With two steps, the second tap makes guideIndex 2, so the popup closes instead of
        // inflating another layout.
        guideIndex++
        if (guideIndex >= guides.size) {
            CacheDiskStaticUtils.put(TAG4, false)
            dismiss()
            return
        }

        // 清空布局，重新布局
        Log.i(TAG4, "index = $guideIndex")
        // The previous step's views are removed first; otherwise findViewById in positionTip could
        // match the old tip_border and tip.
        guideContainer.removeAllViews()
        inflateGuide(guideContainer)
        positionTipDelayed()
    }

    private fun positionTip() {
        val index = guideIndex % guides.size
        val borderId = guides[index]

        val border = findViewById<View>(R.id.tip_border)
        val loc = IntArray(2)
        // This is the border's screen position before any move, and the tip is shifted by the gap
        // between it and the target.
        border.getLocationOnScreen(loc)


        val tipMessage = findViewById<TextView>(R.id.tip_message)
        tipMessage?.apply {
            if (borderId == R.layout.guide_room_portrait_02) {
                setText(
                    if (args.first == 1)
                        "管理麦位用户游戏控制权"
                    else "可向房主申请游戏控制权，参与游戏互动"
                )
            }
            if (borderId == R.layout.guide_room_portrait_03) {
                text = "房间信息可在此处设置~"
            }
            if (borderId == R.layout.guide_room_portrait_04) {
                if (args.first == 1) text = "可对排麦、房管、禁言用户进行管理"
                else if (args.first == 2) text = "可对排麦、禁言用户进行管理"
            }
        }

        val tip = findViewById<View>(R.id.tip)
        tip?.apply {
            // The step's position selects the Rect, for example step three uses element 2. A
            // missing element gives null and falls through to an empty Rect. The apply blocks
            // change the Rect inside args.second in place.
            val target: Rect = when (borderId) {
                R.layout.guide_room_portrait_01 -> args.second.getOrNull(0)
                R.layout.guide_room_portrait_02 -> {
                    args.second.getOrNull(1)?.apply {
                        // This moves the target up by half the border's extra height so the border
                        // sits vertically centred on it; with a 120 px border and an 80 px rect,
                        // top moves up 20.
                        top -= (border.height - height()) / 2
                    }
                }

                R.layout.guide_room_portrait_03 -> {
                    args.second.getOrNull(2)?.apply {
                        // This is the horizontal counterpart: a 200 px wide border over a 160 px
                        // rect moves left by 20, centring the border on it.
                        left -= (border.width - width()) / 2
                    }
                }

                R.layout.guide_room_portrait_04 -> {
                    args.second.getOrNull(3)?.apply {
                        left -= (border.width - width()) / 2
                    }
                }

                else -> null
            } ?: Rect()

            if (target.isEmpty) {
                Log.e(TAG4, "rect empty")
                // This returns from positionTip, not just from apply, so the tip stays where the
                // layout put it and its alpha is left unchanged.
                return
            }

            Log.i(
                TAG4, "index = $guideIndex. ${guides.size},,, 身份${args.first}      " +
                        "loc = ${loc.joinToString(",")}, rect = $target, border = $border"
            )

            // For example, target left 300 and border x 100 give moveX 200, which is added to the
            // tip's existing start margin.
            val moveX = target.left - loc[0]
            val moveY = target.top - loc[1]


            val lp = layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.marginStart += moveX
                lp.topMargin += moveY
                layoutParams = lp
                // The tip is made fully opaque only here, after its new margins have been applied.
                alpha = 1f
            }
        }
    }


    fun showPopup() {
        // An earlier guide that is still showing is closed first, so two guides never stack.
        currentPopup?.get()?.dismiss()

        XPopup.Builder(hostActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(this)
            .show()
    }
}
