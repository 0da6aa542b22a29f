package com.valvavia.sly.android.sdk.view

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseView
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.ConnectBean
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.popup.ConfigVirtualKeyPopup
import com.valvavia.sly.android.sdk.util.LogUtils
import org.webrtc.RendererCommon
import kotlin.experimental.inv
import kotlin.math.abs

class SlyVideoView : FrameLayout, View.OnGenericMotionListener, View.OnTouchListener, WebrtcVideoView.InputCallbacks, WebrtcVideoView.ConnectWebrtcCallback,
    RendererCommon.RendererEvents, BaseView {

    private var currentEditVk: VirtualKey? = null
    private var mConnectBean: ConnectBean? = null
    private lateinit var mCvkClose: ImageView
    private lateinit var mCvkCommon: TextView
    private lateinit var mCvkGamePad: TextView
    private lateinit var mCvkInfo: ImageView
    private lateinit var mCvkKeyboardMouse: TextView
    private lateinit var mCvkMouseRocker: TextView
    private lateinit var mCvkSave: TextView
    private var mEventObserver: EventObserver? = null
    private lateinit var mLeftRockerTouchView: RockerTouchView
    private var mMoreItems: Array<String>? = null
    private var mOpenLeftHalfScreenRocker: VirtualRockerView? = null
    private var mOpenRightHalfScreenRocker: VirtualRockerView? = null
    private lateinit var mRockerTouchView: RockerTouchView
    private var mStatus = 0
    private lateinit var mVideoView: WebrtcVideoView
    private var virtualViews = ArrayList<BaseFloatView>()
    private var mergeVkList = ArrayList<BaseFloatView>()
    private var type = 303

    // Click on a wheel view: opens its configuration popup unless the views are being merged
    private fun onVirtualWheelViewClick(
        virtualWheelView: VirtualWheelView,
        toolbarId: Int,
        wheelKeys: List<VirtualKey>,
        text: String?,
        firstFlag: Boolean,
        secondFlag: Boolean
    ) {
        if (mStatus == 3) {
            showToast("\u8f6e\u76d8\u6309\u952e\u4e0d\u652f\u6301\u5408\u5e76")
            return
        }
        // The config popup opens only while the wheel intercepts touches. Otherwise the click is
        // ignored.
        if (!virtualWheelView.isInterceptTouchEvent) {
            return
        }
        val configPopup = ConfigVirtualKeyPopup(
            context,
            toolbarId,
            virtualWheelView.sizeGear,
            virtualWheelView.keyPressBean,
            virtualWheelView.wheelVkList
        )
        // The listener is attached before show() so edits made in the popup reach this wheel.
        configPopup.onConfigVkListener = WheelVkListener(virtualWheelView, this, wheelKeys, text, firstFlag, secondFlag)
        kb.b.b(context)
            .T(false)
            .R(false)
            .o0(PopupAnimation.ScaleAlphaFromCenter)
            .r(configPopup).show()
    }

    private fun applyEvent() {
        LogUtils.i("wwj", "applyEvent")
        mVideoView.setOnGenericMotionListener(this)
        mVideoView.setOnTouchListener(this)
        mVideoView.setInputCallbacks(this)
        mVideoView.setRendererEvents(this)
        mVideoView.setConnectWebrtcCallback(this)
        mCvkClose.setOnClickListener { onCvkCloseClick(it) }
        mCvkMouseRocker.setOnClickListener { onCvkMouseRockerClick(it) }
        mCvkKeyboard.setOnClickListener { onCvkKeyboardClick(it) }
        mCvkKeyboardMouse.setOnClickListener { onCvkKeyboardMouseClick(it) }
        mCvkGamePad.setOnClickListener { onCvkGamePadClick(it) }
        mCvkCombinationKey.setOnClickListener { onCvkCombinationKeyClick(it) }
        mCvkKeyWheel.setOnClickListener { onCvkKeyWheelClick(it) }
        mCvkSave.setOnClickListener { onCvkSaveClick(it) }
        mCvkCommon.setOnClickListener { onCvkCommonClick(it) }
        mCvkInfo.setOnClickListener { onCvkInfoClick(it) }
        mCvkMore.setOnClickListener { onCvkMoreClick(it) }
        // Right half-screen rocker, sent as pad message type 303 with the Y axis inverted
        mRockerTouchView.setRockerViewChangeListener(object : RockerTouchView.RockerViewChangeListener {
            var oldLenX = 0
            var oldLenY = 0
            // This shadows the class field of the same name inside this listener.
            val type = 303

            override fun angle(angle: Double, lenX: Int, lenY: Int) {
                // Repeated positions are dropped so an unchanged stick sends no extra messages.
                if (lenX == oldLenX && lenY == oldLenY) {
                    return
                }
                LogUtils.i(
                    "wwj",
                    "type: $type, oldLenX: $oldLenX, oldLenY: $oldLenY, rRockerSensity: ${gameConfigInfo?.rRockerSensity}"
                )
                // Type 2 scales linearly by the sensitivity, which defaults to 1.0 when no config
                // is loaded. Any other type uses the curve below, with a default of 0.0.
                if (mConnectBean?.rSensityType == 2) {
                    val sensity = gameConfigInfo?.rRockerSensity ?: 1.0f
                    val x = (lenX * sensity).toInt().toShort()
                    // inv() is a bitwise NOT, giving −y−1 rather than −y. For example 100 becomes
                    // −101 and 0 becomes −1.
                    val y = (lenY * sensity).toInt().toShort().inv()
                    sendPadRockerMessage(type, x, y)
                    LogUtils.i("wwj", "type: $type, lenX: $lenX, lenY: $lenY, $x, $y")
                } else {
                    val sensity = gameConfigInfo?.rRockerSensity ?: 0.0f
                    val factor = 1 - sensity
                    val max = 32768f
                    // With sensity s the output is (|l|·(1−s)/32768 + s)·l. For s = 0.5 and lenX =
                    // 16384 that gives (0.25 + 0.5)·16384 = 12288, and for s = 0 it becomes
                    // l·|l|/32768, so small deflections shrink most.
                    val x = ((abs(lenX) * factor / max + sensity) * lenX).toInt().toShort()
                    val y = ((abs(lenY) * factor / max + sensity) * lenY).toInt().toShort().inv()
                    sendPadRockerMessage(type, x, y)
                    LogUtils.i("wwj", "type: $type, lenX: $lenX, lenY: $lenY, $x, $y")
                }
                // The last position is stored only after a send, so a skipped duplicate never
                // updates it.
                oldLenX = lenX
                oldLenY = lenY
            }

            // Sends a centred stick and resets the last position, so the next drag's first
            // position is never dropped as a duplicate.
            override fun onFinish() {
                sendPadRockerMessage(type, 0, 0)
                oldLenX = 0
                oldLenY = 0
                mOpenRightHalfScreenRocker?.visibility = View.VISIBLE
            }

            // The toggle rocker is hidden for the duration of a drag, and onFinish shows it again.
            override fun onStart() {
                mOpenRightHalfScreenRocker?.visibility = View.GONE
                vibrate()
            }
        })
        // Left half-screen rocker, sent as pad message type 302 with the Y axis inverted
        mLeftRockerTouchView.setRockerViewChangeListener(object : RockerTouchView.RockerViewChangeListener {
            var oldLenX = 0
            var oldLenY = 0
            val type = 302

            override fun angle(angle: Double, lenX: Int, lenY: Int) {
                if (lenX == oldLenX && lenY == oldLenY) {
                    return
                }
                LogUtils.i(
                    "wwj",
                    "type: $type, oldLenX: $oldLenX, oldLenY: $oldLenY, rRockerSensity: ${gameConfigInfo?.rRockerSensity}"
                )
                // This uses the same conversion as the right rocker, differing only in message
                // type 302.
                if (mConnectBean?.rSensityType == 2) {
                    val sensity = gameConfigInfo?.rRockerSensity ?: 1.0f
                    sendPadRockerMessage(
                        type,
                        (lenX * sensity).toInt().toShort(),
                        (lenY * sensity).toInt().toShort().inv()
                    )
                } else {
                    val sensity = gameConfigInfo?.rRockerSensity ?: 0.0f
                    val factor = 1 - sensity
                    val max = 32768f
                    sendPadRockerMessage(
                        type,
                        ((abs(lenX) * factor / max + sensity) * lenX).toInt().toShort(),
                        ((abs(lenY) * factor / max + sensity) * lenY).toInt().toShort().inv()
                    )
                }
                oldLenX = lenX
                oldLenY = lenY
            }

            // Sends a centred stick and resets the last position, so the next drag starts fresh.
            override fun onFinish() {
                sendPadRockerMessage(type, 0, 0)
                oldLenX = 0
                oldLenY = 0
                mOpenLeftHalfScreenRocker?.visibility = View.VISIBLE
            }

            override fun onStart() {
                mOpenLeftHalfScreenRocker?.visibility = View.GONE
                vibrate()
            }
        })
    }

    // Either merges the selected keys into a wheel or saves the virtual keys
    private fun onCvkSaveClick(view: View) {
        // The button label decides the action, so the label text must match exactly for the merge
        // branch to run.
        if (TextUtils.equals(mCvkSave.text, "\u5408\u5e76\u4e3a\u6309\u952e\u8f6e\u76d8")) {
            if (mergeVkList.size < 2) {
                showToast("\u5408\u5e76\u6309\u952e\u4e0d\u53ef\u4ee5\u5c11\u4e8e2\u4e2a\u54e6")
            } else {
                currentEditVk = null
                for (floatView in mergeVkList) {
                    removeAjView(floatView)
                }
                // convertMergeVkListView() runs before mergeVkList.clear(). Swapping those two
                // steps would build the wheel from an empty list.
                addVirtualWheelView(400, convertMergeVkListView())
                mergeVkList.clear()
                setMStatus(2)
                initCvHeadView()
                mCvkSave.text = "\u4fdd\u5b58"
                setCvkMode()
            }
        } else if (virtualViews.size > 100) {
            showToast("\u81ea\u5b9a\u4e49\u6309\u952e\u6700\u591a\u4e0d\u53ef\u4ee5\u5927\u4e8e100\u4e2a\u54e6")
        } else {
            // The button is disabled while saving so repeated taps cannot start a second save.
            mCvkSave.isEnabled = false
            mCvkSave.text = "\u6b63\u5728\u4fdd\u5b58\u4e2d"
            saveVirtualKey()
        }
    }

    // Merges the selected keys into a toolbar
    private fun onCvkCommonClick(view: View) {
        // Between 2 and 6 keys, inclusive, can be merged into a toolbar.
        if (mergeVkList.size < 2) {
            showToast("\u5408\u5e76\u6309\u952e\u4e0d\u53ef\u4ee5\u5c11\u4e8e2\u4e2a\u54e6")
        } else if (mergeVkList.size > 6) {
            showToast("\u5408\u5e76\u5de5\u5177\u680f\u6309\u952e\u4e0d\u53ef\u4ee5\u591a\u4e8e6\u4e2a\u54e6")
        } else {
            // The edited key is cleared first because the merged views are removed from the
            // layout.
            currentEditVk = null
            for (floatView in mergeVkList) {
                removeAjView(floatView)
            }
            addVirtualToolbarView(600, convertMergeVkListView())
            mergeVkList.clear()
            setMStatus(2)
            initCvHeadView()
            mCvkSave.text = "\u4fdd\u5b58"
            setCvkMode()
        }
    }

    private fun onCvkInfoClick(view: View) {
        mEventObserver?.onShowWheelToolbarInfo()
    }

    // Shows the "more" menu attached to the clicked view
    private fun onCvkMoreClick(view: View) {
        kb.b.b(context)
            .S(false)
            .T(false)
            .R(false)
            .F(view)
            .m0(-resources.getDimensionPixelSize(R.dimen.cvk_more_offset_x))
            .n0(resources.getDimensionPixelSize(R.dimen.cvk_more_offset_y))
            .d(
                mMoreItems,
                null,
                { _, text -> moreItemClick(text) },
                R.layout.attach_recycler_view,
                R.layout.attach_recycler_item_view
            ).show()
    }
}
