package com.valvavia.internetbar.sdk.input

import com.valvavia.sly.android.sdk.bean.GameConfigInfo
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import com.valvavia.sly.android.sdk.view.WebrtcVideoView

/**
 * A finger used as a touchpad: moving the first finger moves the remote cursor by the distance
 * moved (times the game's mouse sensitivity); a quick tap that barely moves is a left click, or a
 * right click when made with the second finger.
 */
class RelativeTouchContext(
    private val actionIndex: Int,
    videoWidth: Float,
    videoHeight: Float,
    private val view: WebrtcVideoView,
    private val config: GameConfigInfo?
) : TouchContext {

    private var cancelled = false
    private var pointerCount = 0
    private var lastX = 0
    private var lastY = 0
    private var downX = 0
    private var downY = 0
    private var downTime = 0L
    private var tapPossible = false

    override fun getActionIndex(): Int = actionIndex

    override fun setPointerCount(pointerCount: Int) {
        this.pointerCount = pointerCount
    }

    override fun touchDownEvent(eventX: Int, eventY: Int, eventTime: Long, isNewFinger: Boolean): Boolean {
        cancelled = false
        lastX = eventX
        lastY = eventY
        downX = eventX
        downY = eventY
        downTime = eventTime
        // A finger that takes over from a lifted one continues a drag rather than starting a tap.
        tapPossible = isNewFinger
        return true
    }

    override fun touchUpEvent(eventX: Int, eventY: Int, eventTime: Long) {
        if (cancelled) return
        val moved = Math.abs(eventX - downX) + Math.abs(eventY - downY)
        if (tapPossible && eventTime - downTime < TAP_TIME && moved < TAP_DISTANCE) {
            val button: Byte = if (actionIndex == 0) 1 else 2
            if (actionIndex != 0 || pointerCount <= 1) {
                view.sendDcMessage(NetworkByteOrderUtils.sendMouseMessage(MOUSE, 1, button, 0, 0, 1, 1))
                view.sendDcMessage(NetworkByteOrderUtils.sendMouseMessage(MOUSE, 1, button, 0, 0, 1, 0))
            }
        }
    }

    override fun touchMoveEvent(eventX: Int, eventY: Int, eventTime: Long): Boolean {
        if (cancelled || actionIndex != 0) return true
        val sensitivity = config?.mouseSensity ?: 1f
        val dx = ((eventX - lastX) * sensitivity).toInt().toShort()
        val dy = ((eventY - lastY) * sensitivity).toInt().toShort()
        if (dx != 0.toShort() || dy != 0.toShort()) {
            view.sendDcMessage(NetworkByteOrderUtils.sendMouseMessage(MOUSE, 2, 0, dx, dy, 1, 0))
            lastX = eventX
            lastY = eventY
        }
        return true
    }

    override fun cancelTouch() {
        cancelled = true
    }

    override fun isCancelled(): Boolean = cancelled

    private companion object {
        const val MOUSE = 2097419
        const val TAP_TIME = 250L
        const val TAP_DISTANCE = 20
    }
}
