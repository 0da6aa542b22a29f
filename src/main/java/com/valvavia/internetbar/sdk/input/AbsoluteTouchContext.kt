package com.valvavia.internetbar.sdk.input

import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import com.valvavia.sly.android.sdk.view.WebrtcVideoView

/**
 * A finger used as an absolute mouse: the first finger moves the remote cursor to where it
 * touches, pressing the left button while down; a quick tap of the second finger is a right click.
 * Positions are scaled from the surface to the video size [videoWidth] x [videoHeight].
 */
class AbsoluteTouchContext(
    private val actionIndex: Int,
    private val videoWidth: Float,
    private val videoHeight: Float,
    private val view: WebrtcVideoView
) : TouchContext {

    private var cancelled = false
    private var leftDown = false
    private var pointerCount = 0
    private var downTime = 0L

    override fun getActionIndex(): Int = actionIndex

    override fun setPointerCount(pointerCount: Int) {
        this.pointerCount = pointerCount
    }

    override fun touchDownEvent(eventX: Int, eventY: Int, eventTime: Long, isNewFinger: Boolean): Boolean {
        cancelled = false
        downTime = eventTime
        if (actionIndex == 0) {
            moveTo(eventX, eventY)
            button(1, true)
        }
        return true
    }

    override fun touchUpEvent(eventX: Int, eventY: Int, eventTime: Long) {
        if (cancelled) return
        if (actionIndex == 0) {
            moveTo(eventX, eventY)
            button(1, false)
        } else if (eventTime - downTime < TAP_TIME) {
            button(2, true)
            button(2, false)
        }
    }

    override fun touchMoveEvent(eventX: Int, eventY: Int, eventTime: Long): Boolean {
        if (!cancelled && actionIndex == 0 && pointerCount == 1) {
            moveTo(eventX, eventY)
        }
        return true
    }

    override fun cancelTouch() {
        cancelled = true
        if (leftDown) button(1, false)
    }

    override fun isCancelled(): Boolean = cancelled

    private fun moveTo(eventX: Int, eventY: Int) {
        val x = (AppUtils.getCalculateX(eventX, view) * (videoWidth / view.getSurfaceViewWidth())).toInt().toShort()
        val y = (AppUtils.getCalculateY(eventY, view) * (videoHeight / view.getSurfaceViewHeight())).toInt().toShort()
        view.sendDcMessage(NetworkByteOrderUtils.sendMouseMessage(MOUSE, 2, 0, x, y, 0, 0))
    }

    private fun button(button: Byte, down: Boolean) {
        if (button == 1.toByte()) leftDown = down
        view.sendDcMessage(NetworkByteOrderUtils.sendMouseMessage(MOUSE, 1, button, 0, 0, 0, (if (down) 1 else 0).toByte()))
    }

    private companion object {
        const val MOUSE = 2097419
        const val TAP_TIME = 300L
    }
}
