/*
 * Shows a room list either as a draggable bottom sheet or as a side drawer, chosen by one flag in
 * the companion object that every instance shares. The init block looks up the container for that
 * mode and, for drawers, inflates the content right away; initPopupContent then sets the
 * container's close and drag listeners. Showing opens the container. dismiss marks the popup
 * Dismissing and closes it, and the container's onClose then runs beforeDismiss, the callback and
 * doAfterDismiss. A DismissReceiver is registered only while the view is attached and can close
 * the popup at any time.
 */
package com.valvavia.sly.android.dialog

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.listener.ViewClickListener
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.enums.PopupStatus
import com.lxj.xpopup.util.KeyboardUtils
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.widget.PopupDrawerLayout
import com.lxj.xpopup.widget.SmartDragLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.DismissReceiver

/*
 * 房间列表弹窗基类，以底部弹窗或抽屉弹窗的形式展示
 */
abstract class BaseRoomListPopup(
    val mHostActivity: BaseActivity,
    val mListType: Int,
    val mRoomId: String
) :
    BasePopupView(mHostActivity), View.OnClickListener, DismissReceiver.DismissListener {
    var mShowTab = 0
    /**
     * Compared with the current user's uid by isHostUser; it stays 0 until a caller sets it.
     */
    var mRoomHostId = 0L
    var isRoomManager = false
    var isMikeQueueEnable = false
    var isGuestOnMike = false // 是否上麦
    var isMikeEmpty = false
    @Deprecated("use mRoomType")
    var isRoomPk = false // 是否正在PK
    @Deprecated("use mRoomType")
    var isRoomRace = false
    var mRoomType = 0
    /**
     * Last drag fraction reported by the drawer; dispatchDraw blends the status bar strip by this
     * value.
     */
    var mFraction = 0f
    /**
     * Built on the first drawer draw from the width at that moment, then reused on later draws.
     */
    var shadowRect: Rect? = null
    var currColor = 0
    var defaultColor = 0
    var mClickFastListener: ViewClickListener? = null

    fun isListTypeOne() = mListType == 1

    /**
     * Created in onCreate, so it is null before then, and the attach and detach calls skip it.
     */
    private var dismissReceiver: DismissReceiver<DismissReceiver.DismissListener>? = null
    /**
     * Called by the receiver; it goes through dismiss, so the same Dismissing guard and close
     * animation apply.
     */
    override fun onDismiss2() {
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        dismissReceiver = DismissReceiver(this, context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregister in onDetachedFromWindow, so the receiver is registered only while
        // the popup is attached to a window.
        dismissReceiver?.register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissReceiver?.unregister()
    }

    var paint = Paint()
    var argbEvaluator = ArgbEvaluator()
    open fun addInnerContent() {
        // Only bottom mode adds content here. Drawer content is inflated in init, so in drawer
        // mode the base version adds nothing.
        if (bottomMode) {
            val contentView =
                LayoutInflater.from(context).inflate(
                    implLayoutId, bottomPopupContainer, false
                )
            bottomPopupContainer!!.addView(contentView)
        }
    }

    /**
     * The getter rewrites every key from the current fields on each read and returns the same
     * Bundle, so a Bundle taken earlier also sees later values, and any other keys put into it
     * stay.
     */
    val mArgs: Bundle = Bundle()
        get() {
            field.putString("roomId", mRoomId)
            field.putLong("hostId", mRoomHostId)
            field.putBoolean("isHost", isHostUser())
            field.putBoolean("isGuestOnMike", isGuestOnMike)
            field.putBoolean("isMikeQueueEnable", isMikeQueueEnable)
            field.putBoolean("isRoomManager", isRoomManager)
            return field
        }


    override fun dismiss() {
        if (bottomMode) {
            if (popupInfo == null) return
            if (popupInfo.enableDrag) {
                // A second call while the popup is already Dismissing returns at once, so the
                // close runs only once.
                if (popupStatus === PopupStatus.Dismissing) return
                popupStatus = PopupStatus.Dismissing
                if (popupInfo.autoOpenSoftInput) KeyboardUtils.hideSoftInput(this)
                clearFocus()
                // Closing the drag layout fires the onClose listener set in initPopupContent, and
                // that listener finishes the dismiss.
                bottomPopupContainer!!.close()
            } else {
                super.dismiss()
            }
        } else {
            if (popupInfo == null) return
            if (popupStatus === PopupStatus.Dismissing) {
                return
            }
            popupStatus = PopupStatus.Dismissing
            if (popupInfo.autoOpenSoftInput) KeyboardUtils.hideSoftInput(this@BaseRoomListPopup)
            clearFocus()
            // Fades the status bar strip out while the drawer closes.
            doStatusBarColorTransform(false)
            drawerLayout!!.close()
        }

    }

    /**
     * Drawer mode does nothing here because dismiss already closes the drawer itself.
     */
    override fun doDismissAnimation() {
        if (bottomMode) {
            if (popupInfo == null) return
            if (popupInfo.enableDrag) {
                if (popupInfo.hasBlurBg && blurAnimator != null) blurAnimator.a()
                bottomPopupContainer!!.close()
            } else {
                super.doDismissAnimation()
            }
        }
    }

    override fun doShowAnimation() {
        if (bottomMode) {
            if (popupInfo == null) return
            if (popupInfo.enableDrag) {
                if (popupInfo.hasBlurBg && blurAnimator != null) blurAnimator.b()
                bottomPopupContainer!!.open()
            } else {
                super.doShowAnimation()
            }
        } else {
            // The drawer animates itself open, and the status bar strip fades in at the same time.
            drawerLayout!!.open()
            doStatusBarColorTransform(true)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Only drawers paint the strip. It is drawn after the children, so it sits on top of them.
        if (!bottomMode) {
            if (popupInfo == null) return
            if (popupInfo!!.hasStatusBarShadow) {
                if (shadowRect == null) {
                    shadowRect = Rect(0, 0, measuredWidth, com.blankj.utilcode.util.BarUtils.getStatusBarHeight())
                }
                // Example: with mFraction 0.5, defaultColor 0 (fully transparent) and an opaque
                // statusBarBgColor, the strip gets about half alpha.
                paint.color = argbEvaluator.evaluate(mFraction, defaultColor, statusBarBgColor) as Int
                canvas.drawRect(shadowRect!!, paint)
            }
        }
    }

    /**
     * do final actions after dismiss. called when [SmartDragLayout] or [PopupDrawerLayout] is closed
     */
    override fun doAfterDismiss() {
        if (bottomMode) {
            if (popupInfo == null) return
            if (popupInfo.enableDrag) {
                if (popupInfo.autoOpenSoftInput) KeyboardUtils.hideSoftInput(this)
                // Removing the task before posting it keeps at most one pending run. The zero
                // delay moves the run to a later message on the view's handler instead of running
                // it inside the close callback.
                handler.removeCallbacks(doAfterDismissTask)
                handler.postDelayed(doAfterDismissTask, 0)
            } else {
                super.doAfterDismiss()
            }
        } else {
            if (popupInfo != null && popupInfo.autoOpenSoftInput) KeyboardUtils.hideSoftInput(this)
            handler.removeCallbacks(doAfterDismissTask)
            handler.postDelayed(doAfterDismissTask, 0)
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()
        if (bottomMode) {
            bottomPopupContainer!!.run {
                // The init block adds nothing in bottom mode, so content is added on the first
                // call; later calls leave a non-empty container as it is.
                if (childCount == 0) addInnerContent()
                setDuration(animationDuration)
                enableDrag(popupInfo.enableDrag)
                if (popupInfo.enableDrag) {
                    // With drag on, the drag layout moves the content itself, so the popup
                    // animation is cleared.
                    popupInfo.popupAnimation = null

                }
                dismissOnTouchOutside(popupInfo.isDismissOnTouchOutside)
                isThreeDrag(popupInfo.isThreeDrag)

                popupImplView.translationX = popupInfo.offsetX.toFloat()
                popupImplView.translationY = popupInfo.offsetY.toFloat()
                // Applies the max and fixed sizes; when no max width is set, getMaxWidth supplies
                // the app width.
                XPopupUtils.applyPopupSize(
                    popupContentView as ViewGroup, maxWidth, maxHeight,
                    popupWidth, popupHeight, null
                )
                setOnCloseListener(object : SmartDragLayout.OnCloseListener {
                    override fun onClose() {
                        // Same order as the drawer listener: beforeDismiss, then the outside
                        // callback, then the deferred final step.
                        beforeDismiss()
                        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this@BaseRoomListPopup)
                        doAfterDismiss()
                    }

                    override fun onOpen() {}
                    override fun onDrag(value: Int, percent: Float, isScrollUp: Boolean) {
                        if (popupInfo == null) return
                        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDrag(
                            this@BaseRoomListPopup,
                            value,
                            percent,
                            isScrollUp
                        )

                        // do shadow
                        if (popupInfo.hasShadowBg && !popupInfo.hasBlurBg) {
                            this@BaseRoomListPopup.setBackgroundColor(shadowBgAnimator.h(percent))
                        }
                    }

                })
                // A click on the container view dismisses the popup through the same guarded path.
                setOnClickListener {
                    dismiss()
                }
            }
        } else {
            // In drawer mode the base addInnerContent adds nothing, since init already inflated
            // the content; this call matters only to overrides.
            addInnerContent()
            drawerLayout!!.isDismissOnTouchOutside = popupInfo.isDismissOnTouchOutside
            drawerLayout!!.setOnCloseListener(object : PopupDrawerLayout.OnCloseListener {
                override fun onOpen() {}
                override fun onClose() {
                    beforeDismiss()
                    if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this@BaseRoomListPopup)
                    doAfterDismiss()
                }

                override fun onDrag(x: Int, fraction: Float, isToLeft: Boolean) {
                    if (popupInfo == null) return
                    if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDrag(
                        this@BaseRoomListPopup,
                        x,
                        fraction,
                        isToLeft
                    )
                    // Stored for dispatchDraw; the postInvalidate below redraws the strip at the
                    // new fraction.
                    mFraction = fraction
                    if (popupInfo.hasShadowBg) {
                        shadowBgAnimator.g(fraction)
                    }
                    postInvalidate()
                }
            })

            popupImplView.translationX = popupInfo.offsetX.toFloat()
            popupImplView.translationY = popupInfo.offsetY.toFloat()

            // drawer position
            drawerLayout!!.setDrawerPosition(popupInfo!!.popupPosition ?: PopupPosition.Left)
            drawerLayout!!.enableDrag = popupInfo.enableDrag
        }
    }

    override fun getInnerLayoutId(): Int {
        // The chosen frame layout holds the containers that the init block looks up, so the ids it
        // finds depend on this choice.
        return if (bottomMode) R.layout._xpopup_bottom_popup_view else R.layout._xpopup_drawer_popup_view
    }

    override fun onClick(v: View?) {
        // Does nothing when no listener is set.
        mClickFastListener?.onClick(v)
    }

    /**
     * Animates currColor from 0 to statusBarBgColor on show, and back on hide, over
     * animationDuration, invalidating on every frame. It does nothing unless the status bar shadow
     * is on.
     */
    fun doStatusBarColorTransform(isShow: Boolean) {
        if (popupInfo == null) return
        if (popupInfo.hasStatusBarShadow) {
            val anim = ValueAnimator.ofObject(
                argbEvaluator,
                if (isShow) 0 else statusBarBgColor,
                if (isShow) statusBarBgColor else 0
            )
            anim.addUpdateListener { animation: ValueAnimator ->
                currColor = animation.animatedValue as Int
                postInvalidate()
            }
            anim.setDuration(animationDuration.toLong()).start()
        }
    }

    /**
     * Declared before the init block so their null defaults are set first; if they came after it,
     * they would overwrite what init found.
     */
    var drawerLayout: PopupDrawerLayout? = null
    var bottomPopupContainer: SmartDragLayout? = null
    var drawerContentContainer: FrameLayout? = null
    /**
     * bottomMode is read here at construction and again by every override, so setBottomMode must
     * be called before a popup is created and left unchanged while it exists.
     */
    init {
        if (bottomMode) {
            bottomPopupContainer = findViewById(R.id.bottomPopupContainer)
        } else {
            drawerLayout = findViewById(R.id.drawerLayout)
            drawerContentContainer = findViewById(R.id.drawerContentContainer)
            // Drawer content is inflated here instead of in addInnerContent; getPopupImplView
            // later returns this view as the container's first child.
            val contentView = LayoutInflater.from(context)
                .inflate(implLayoutId, drawerContentContainer, false)
            drawerContentContainer?.addView(contentView)
        }
    }

    /**
     * False when there is no current user; otherwise true only when that user's uid equals
     * mRoomHostId.
     */
    fun isHostUser(): Boolean =
        AppUtil.getCurrentUser()?.let { mRoomHostId == it.uid } ?: false

    override fun getPopupImplView(): View {
        // In drawer mode the content view is the first child of drawerContentContainer, the view
        // added in init.
        return if (bottomMode) super.getPopupImplView() else drawerContentContainer!!.getChildAt(0)
    }


    override fun getMaxWidth(): Int {
        var maxWidth = popupInfo.maxWidth
        // Here 0 means no width was set. Bottom mode then uses XPopupUtils.getAppWidth(context); drawer mode
        // returns 0.
        if (maxWidth == 0) {
            if (bottomMode) maxWidth = XPopupUtils.getAppWidth(context)
        }
        return maxWidth
    }


    companion object {
        // true 为底部弹窗，false 为抽屉弹窗
        private var bottomMode = true

        /**
         * The flag is shared by every popup of every subclass, so setting it changes the mode of
         * all popups created afterwards.
         */
        fun setBottomMode(mode: Boolean) {
            bottomMode = mode
        }

        fun isBottomMode(): Boolean {
            return bottomMode
        }
    }
}
